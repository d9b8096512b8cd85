package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * This customer listener is used to switch to Hairthickness when close button is pressed.
 * @see Hairthickness
 */
class HairthicknessAnalyzeCloseClickListener implements View.OnClickListener {
    /**
     * Pointer to an HairthicknessAnayzeOK object.
     */
    final HairthicknessAnayzeOK owner;

    HairthicknessAnalyzeCloseClickListener(HairthicknessAnayzeOK owner) {
        this.owner = owner;
    }

    /**
     * Responds to the button click an implement a Intent between HairthicknessAnayzeOK
     * and Hairthickness.
     * @see Hairthickness
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "btn_close");
        // Leaves without setting confirmed or calling saveState, unlike the OK listener. finish
        // keeps this screen off the back stack.
        Intent it = new Intent();
        it.setClass(owner, Hairthickness.class);
        owner.startActivity(it);
        owner.finish();
    }
}
