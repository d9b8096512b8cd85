/*
 * Click handler that zeroes SelectProgram's four moisture and sebum pairs, its moistureAreaSelect
 * and confirm, stores them with saveMoisture(), then opens Moisture and finishes SelectProgram.
 */
package com.cyrovik.meter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class SelectProgramSkinTypeListener implements View.OnClickListener {
    final SelectProgram selectProgram;

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_to_main");
        selectProgram.moisture0 = 0;
        selectProgram.sebum0 = 0;
        selectProgram.moisture1 = 0;
        selectProgram.sebum1 = 0;
        selectProgram.moisture2 = 0;
        selectProgram.sebum2 = 0;
        selectProgram.moisture3 = 0;
        selectProgram.sebum3 = 0;
        selectProgram.moistureAreaSelect = 0;
        selectProgram.confirm = 0;
        // Called only after all ten fields are reset, so what gets saved is the all-zero state.
        selectProgram.saveMoisture();
        Intent intent = new Intent();
        intent.setClass(selectProgram, com.cyrovik.meter.Moisture.class);
        selectProgram.startActivity(intent);
        selectProgram.finish();
    }

    SelectProgramSkinTypeListener(SelectProgram selectprogram) {
        selectProgram = selectprogram;
    }
}
