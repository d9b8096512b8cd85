package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.cf.ai.faceCV;

/**
 * This customer listener is used to rebuild canvas when undo button is pressed.
 * @see faceCV#HairthicknessDel(String)
 */
class HairthicknessAnalyzeUndoClickListener implements View.OnClickListener {
    /**
     * Pointer to an HairthicknessAnayzeOK object.
     */
    final HairthicknessAnayzeOK owner;

    HairthicknessAnalyzeUndoClickListener(HairthicknessAnayzeOK owner) {
        this.owner = owner;
    }

    /**
     * Responds to the button click an rebuild canvas by calling
     * the faceCV#HairthicknessDel(String) and reloading the image.
     * @see faceCV#HairthicknessDel(String)
     */
    @Override
    public void onClick(final View v) {
        Log.e("iMVR", "density_dialog_undo");
        // Undo and reset selection are kept mutually exclusive, and the reset listener mirrors
        // this.
        owner.undoButton.setSelected(true);
        owner.resetButton.setSelected(false);
        // HairthicknessDel runs first, so the bitmap below is read from thicknessImagePath after
        // it returns.
        faceCV.HairthicknessDel(owner.thicknessImagePath);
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
