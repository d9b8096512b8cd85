/*
 * Clears a hair density measurement when the reset button is clicked. It deselects the three
 * density buttons and undo, selects reset, calls faceCV.HairdensityCancel on the activity's output
 * image, and then decodes that image again into the background view. The count and its total label
 * are set to zero, the stored density values are cleared, and pos goes back to 0.
 */
package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.cf.ai.faceCV;
import com.cyrovik.meter.R;

class DensityResetListener implements View.OnClickListener{
    final HairdensityAnalyze activity;

    DensityResetListener(HairdensityAnalyze activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        Log.e("iMVR", "density_dialog_reset");
        activity.density1Button.setSelected(false);
        activity.density2Button.setSelected(false);
        activity.density3Button.setSelected(false);
        activity.undoButton.setSelected(false);
        activity.resetButton.setSelected(true);
        faceCV.HairdensityCancel(activity.outputPath);
        Bitmap bitmap;
        // The stored width and high are used only when both are positive; otherwise the image is
        // decoded at 1920x1440.
        if (activity.width>0 && activity.high>0)
        {
        	bitmap = activity.decodeScaledBitmap(activity.outputPath, activity.width, activity.high);
        }
        else
        {
        	bitmap = activity.decodeScaledBitmap(activity.outputPath, 1920, 1440);
        }
        activity.bgImage.setImageBitmap(bitmap);
        activity.densityCount = 0;
        String strDensity = String.valueOf(activity.densityCount);
        String strUnit = activity.getString(R.string.DensityUnit);
        activity.densityCountText.setText(strDensity+" "+strUnit);
        // The total shown is five times the count, which is zero after a reset. This is the same
        // product HairdensityAnalyzeOkClickListener saves as index.
        String strTotal = String.valueOf(activity.densityCount*5);
        String strTotalLabel = activity.getString(R.string.Total);
        String strEa = activity.getString(R.string.EA);
        activity.densityTotalText.setText("("+strTotalLabel+" "+strTotal+" "+strEa+")");
        // Only the first 50 entries are cleared, so densityValues must hold at least 50 elements.
        for (int i=0;i<50;i++)
            activity.densityValues[i] = 0;
        activity.pos = 0;
    }
}
