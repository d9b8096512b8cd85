/*
 * Click handler that starts Diagnosis from the program menu with an explicit intent built on the
 * held SelectProgram activity, then finishes that activity.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Opens Diagnosis, the full photo program, and finishes this screen.
 */
class SelectProgramTotalListener implements View.OnClickListener {
    final SelectProgram selectProgram;

    SelectProgramTotalListener(SelectProgram selectProgram) {
       this.selectProgram = selectProgram;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_diagnosis_select_start_total");
       Intent intent = new Intent();
       intent.setClass(this.selectProgram, Diagnosis.class);
       this.selectProgram.startActivity(intent);
       // Finishing after the start removes this menu, so pressing back in Diagnosis does not
       // return to this instance of it.
       this.selectProgram.finish();
    }
}
