/*
 * Click handler that makes the third density button the only selected one among the density, undo
 * and reset buttons.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class DensityThreeListener implements View.OnClickListener {
    final HairdensityAnalyze activity;

    DensityThreeListener(HairdensityAnalyze hairdensityAnalyze) {
        this.activity = hairdensityAnalyze;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "density_dialog_3");
        this.activity.density1Button.setSelected(false);
        this.activity.density2Button.setSelected(false);
        this.activity.density3Button.setSelected(true);
        this.activity.undoButton.setSelected(false);
        this.activity.resetButton.setSelected(false);
        // Each later touch point in MeasureTouchListener adds 3 to densityCount and records 3 for
        // undo.
        this.activity.densityWeight = 3;
    }
}
