/*
 * A click handler bound to one Register instance that takes the user back to the app's main
 * screen.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Opens MainActivity and finishes this screen.
 */
class RegisterHomeClickListener implements View.OnClickListener {
    final Register register;

    RegisterHomeClickListener(Register register) {
       this.register = register;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       intent.setClass(this.register, MainActivity.class);
       // startActivity comes before finish, so MainActivity is launched while Register still
       // exists; finishing then takes Register off the back stack.
       this.register.startActivity(intent);
       this.register.finish();
    }
}
