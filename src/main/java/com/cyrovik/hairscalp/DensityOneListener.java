/*
 * Click handler that makes the first density button the only selected one among the density, undo
 * and reset buttons.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class DensityOneListener implements View.OnClickListener {
    final HairdensityAnalyze activity;

    DensityOneListener(HairdensityAnalyze hairdensityAnalyze) {
        this.activity = hairdensityAnalyze;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "density_dialog_1");
        this.activity.density1Button.setSelected(true);
        this.activity.density2Button.setSelected(false);
        this.activity.density3Button.setSelected(false);
        this.activity.undoButton.setSelected(false);
        this.activity.resetButton.setSelected(false);
      // MeasureTouchListener adds this weight to densityCount on each later touch and records it
      // for undo.
      this.activity.densityWeight = 1;
    }
}
