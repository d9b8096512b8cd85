package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * This customer listener is used to confirm the measurement and return to Hairthickness.
 * @see HairthicknessAnayzeOK#saveState()
 */
class HairthicknessAnalyzeOkClickListener implements View.OnClickListener {
    /**
     * Pointer to an HairthicknessAnayzeOK object.
     */
    final HairthicknessAnayzeOK owner;

    HairthicknessAnalyzeOkClickListener(HairthicknessAnayzeOK owner) {
        this.owner = owner;
    }

    /**
     * Responds to the button click even, marks the result as confirmed, saves it
     * and switches back to Hairthickness.
     * @see HairthicknessAnayzeOK#saveState()
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_ok");
        // confirmed is set before saveState, so it is already 1 when saveState writes it.
        owner.confirmed = 1;
        owner.saveState();
        Intent it = new Intent();
        it.setClass(owner, Hairthickness.class);
        owner.startActivity(it);
        // finish keeps this screen off the back stack after returning to Hairthickness.
        owner.finish();
    }
}
