/*
 * Undo handler for the density screen that reverses one MeasureTouchListener step. It selects only
 * the undo button and asks faceCV to remove a mark from the file at outputPath. It then reloads
 * that file into bgImage and, if anything is counted, pops the newest weight from densityValues
 * and subtracts it from the count and the totals text.
 */
package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.cf.ai.faceCV;
import com.cyrovik.meter.R;

class DensityUndoListener implements View.OnClickListener {
    final HairdensityAnalyze activity;

    DensityUndoListener(HairdensityAnalyze hairdensityAnalyze) {
        this.activity = hairdensityAnalyze;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "density_dialog_undo");
        this.activity.density1Button.setSelected(false);
        this.activity.density2Button.setSelected(false);
        this.activity.density3Button.setSelected(false);
        this.activity.undoButton.setSelected(true);
        this.activity.resetButton.setSelected(false);
        faceCV.HairdensityDel(this.activity.outputPath);
        Bitmap decodeScaledBitmap;
        // Falls back to 1920x1440 when no positive size is stored, the same rule the touch handler
        // uses when reloading.
        if (this.activity.width <= 0 || this.activity.high <= 0) {
            decodeScaledBitmap = this.activity.decodeScaledBitmap(this.activity.outputPath, 1920, 1440);
        } else {
            decodeScaledBitmap = this.activity.decodeScaledBitmap(this.activity.outputPath, this.activity.width, this.activity.high);
        }
        this.activity.bgImage.setImageBitmap(decodeScaledBitmap);
        if (this.activity.densityCount > 0) {
        // pos points one past the newest stored weight, so pos - 1 is the entry to pop. For
        // example, after weights 1 then 3 the count is 4 and pos is 2, and one undo leaves a count
        // of 1 and pos 1.
        this.activity.densityCount -= this.activity.densityValues[this.activity.pos - 1];
        String countStr = String.valueOf(this.activity.densityCount);
        String densityUnit = this.activity.getString(R.string.DensityUnit);
        this.activity.densityCountText.setText(countStr + " " + densityUnit);
        String totalCountStr = String.valueOf(this.activity.densityCount * 5);
        String totalStr = this.activity.getString(R.string.Total);
        String eaStr = this.activity.getString(R.string.EA);
        this.activity.densityTotalText.setText("(" + totalStr + " " + totalCountStr + " " + eaStr + ")");
        this.activity.densityValues[this.activity.pos - 1] = 0;
        this.activity.pos--;
      Log.e("iMVR", "g_pos:" + this.activity.pos);
        }
    }
}
