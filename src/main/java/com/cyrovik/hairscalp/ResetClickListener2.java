package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.cf.ai.faceCV;

/**
 * This customer listener is used to rebuild canvas when reset button is pressed.
 * @see faceCV#HairthicknessCancel(String)
 */
class ResetClickListener2 implements View.OnClickListener {
    /**
     * Pointer to an HairthicknessAnayzeOK object.
     */
    final HairthicknessAnayzeOK owner;

    ResetClickListener2(HairthicknessAnayzeOK owner) {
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
        // Reset and undo selection are kept mutually exclusive, and UndoClickListener mirrors
        // this.
        owner.undoButton.setSelected(false);
        owner.resetButton.setSelected(true);
        // HairthicknessCancel runs first, so the bitmap below is read from imagePath after it
        // returns.
        faceCV.HairthicknessCancel(owner.imagePath);
        Bitmap image;
        // If either dimension is 10 or less, loading falls back to 1920x1440. Both sides of & are
        // always evaluated.
        if (owner.imageWidth > 10 & owner.imageHeight > 10) {
            image = owner.loadBitmap(owner.imagePath, owner.imageWidth, owner.imageHeight);
        } else {
            image = owner.loadBitmap(owner.imagePath, 1920, 1440);
        }
        owner.imageView.setImageBitmap(image);
    }
}
