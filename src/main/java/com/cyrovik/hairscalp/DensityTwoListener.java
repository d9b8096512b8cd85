/*
 * Click handler that makes the second density button the only selected one among the density, undo
 * and reset buttons.
 */
package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.View;

class DensityTwoListener implements View.OnClickListener {
    final HairdensityAnalyze activity;

    DensityTwoListener(HairdensityAnalyze hairdensityAnalyze) {
        this.activity = hairdensityAnalyze;
    }

    @Override
    public void onClick(View v) {
        Log.e("iMVR", "density_dialog_2");
        this.activity.density1Button.setSelected(false);
        this.activity.density2Button.setSelected(true);
        this.activity.density3Button.setSelected(false);
        this.activity.undoButton.setSelected(false);
        this.activity.resetButton.setSelected(false);
        // Each later touch point in MeasureTouchListener adds 2 to densityCount and records 2 for
        // undo.
        this.activity.densityWeight = 2;
    }
}
