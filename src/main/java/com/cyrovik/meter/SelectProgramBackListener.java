package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Back from the program menu: opens MainActivity and finishes, as its back key does.
 */
class SelectProgramBackListener implements View.OnClickListener {
    final SelectProgram selectProgram;

    SelectProgramBackListener(SelectProgram selectProgram) {
       this.selectProgram = selectProgram;
    }

    @Override
    public void onClick(View view) {
       Log.e("iMVR", "btn_to_back");
       Intent intent = new Intent();
       intent.setClass(this.selectProgram, MainActivity.class);
       this.selectProgram.startActivity(intent);
       this.selectProgram.finish();
    }
}
