package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.cf.ai.faceCV;

/**
 * This customer listener is used to rebuild canvas when reset button is pressed.
 * @see faceCV#HairthicknessCancel(String)
 */
class HairthicknessAnalyzeResetClickListener implements View.OnClickListener {
    /**
     * Pointer to an HairthicknessAnayzeOK object.
     */
    final HairthicknessAnayzeOK owner;

    HairthicknessAnalyzeResetClickListener(HairthicknessAnayzeOK owner) {
        this.owner = owner;
    }

    /**
     * Responds to the button click even then reset the measurement
     * by calling faceCV#HairthicknessCancel(String) and reloading the image.
     * @see faceCV#HairthicknessCancel(String)
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "density_dialog_reset");
        // Reset and undo selection are kept mutually exclusive, and the undo listener mirrors
        // this.
        owner.undoButton.setSelected(false);
        owner.resetButton.setSelected(true);
        // HairthicknessCancel runs first, so the bitmap below is read from thicknessImagePath after
        // it returns.
        faceCV.HairthicknessCancel(owner.thicknessImagePath);
        Bitmap image;
        // If either dimension is 10 or less, loading falls back to 1920x1440. Both sides of & are
        // always evaluated.
        if (owner.width > 10 & owner.height > 10) {
            image = owner.decodeScaledBitmap(owner.thicknessImagePath, owner.width, owner.height);
        } else {
            image = owner.decodeScaledBitmap(owner.thicknessImagePath, 1920, 1440);
        }
        owner.backgroundImage.setImageBitmap(image);
    }
}
