/*
 * Click handler that takes the user from the program menu back to MainActivity. It starts
 * MainActivity with an explicit intent built on the SelectProgram activity it holds, then finishes
 * that activity.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Opens MainActivity and finishes this screen.
 */
class SelectProgramHomeListener implements View.OnClickListener {
    final SelectProgram selectProgram;

    SelectProgramHomeListener(SelectProgram selectProgram) {
       this.selectProgram = selectProgram;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_main");
       Intent intent = new Intent();
       // The held SelectProgram activity serves as the Context for both the intent and the start
       // call, so it must be the live activity.
       intent.setClass(this.selectProgram, MainActivity.class);
       this.selectProgram.startActivity(intent);
       this.selectProgram.finish();
    }
}
