/*
 * Main-screen button that switches to Register. It logs the click, starts Register by explicit
 * class and finishes MainActivity, so it is not left on the back stack.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class OpenRegisterListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    OpenRegisterListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Log.e("iMVR", "btn_start_to_crm");
        Intent intent = new Intent();
        intent.setClass(activity, Register.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
