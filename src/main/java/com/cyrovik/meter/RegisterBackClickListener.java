package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Back from registration: opens MainActivity and finishes, as Register's back key does.
 */
class RegisterBackClickListener implements View.OnClickListener {
    final Register register;

    RegisterBackClickListener(Register register) {
       this.register = register;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_back");
       Intent intent = new Intent();
       intent.setClass(this.register, MainActivity.class);
       this.register.startActivity(intent);
       this.register.finish();
    }
}
