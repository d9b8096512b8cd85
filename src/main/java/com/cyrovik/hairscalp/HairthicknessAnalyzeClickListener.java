package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

/**
 * This customer listener is used to do automatically analyze
 * @see Hairthickness#onAutoAnalyze(String)
 */
class HairthicknessAnalyzeClickListener implements View.OnClickListener {
    /**
     * Pointer to an Hairthickness object.
     */
    final Hairthickness owner;

    HairthicknessAnalyzeClickListener(Hairthickness owner) {
        this.owner = owner;
    }

    /**
     * Responds to the button click even and then do automatical analyze
     * of the currently shown image, if there is one.
     * @param v View param
     * @see Hairthickness#onAutoAnalyze(String)
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--analyze");
        // The guard keeps imagePaths.get from running when no image exists. currentPage is
        // expected to index the shown image in the static imagePaths list.
        if (owner.imageCount > 0) {
            owner.onAutoAnalyze(Hairthickness.imagePaths.get(owner.currentPage));
        }
    }
}
