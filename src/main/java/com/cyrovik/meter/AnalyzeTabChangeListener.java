package com.cyrovik.meter;

import android.util.Log;
import android.widget.RadioGroup;

class AnalyzeTabChangeListener implements RadioGroup.OnCheckedChangeListener {
    final Analyze analyze;

    AnalyzeTabChangeListener(Analyze analyze) {
        this.analyze = analyze;
    }

    /**
     * Each tab sets tabIndex from 0 to 4 and loads folder tabIndex + 1. Both result texts
     * are reset to "0".
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i){
        // Example: the pore tab sets index 0 and loads folder 1. AnalyzeStartClickListener and
        // AnalyzeCompareNavListener read tabIndex. An id that matches no tab leaves the state
        // unchanged.
        if (R.id.tab_pore == i) {
            analyze.tabIndex = 0;
            analyze.loadImages(1);
            analyze.resultText.setText("0");
            analyze.resultAvgText.setText("0");
            Log.e("iMVR", "tab_pore btn");
        }

        if (R.id.tab_spots == i) {
            analyze.tabIndex = 1;
            analyze.loadImages(2);
            analyze.resultText.setText("0");
            analyze.resultAvgText.setText("0");
            Log.e("iMVR", "tab_spots btn");
        }

        if (R.id.tab_wrinkle == i) {
            analyze.tabIndex = 2;
            analyze.loadImages(3);
            analyze.resultText.setText("0");
            analyze.resultAvgText.setText("0");
            Log.e("iMVR", "tab_wrinkle btn");
        }

        if (R.id.tab_acne == i) {
            analyze.tabIndex = 3;
            analyze.loadImages(4);
            analyze.resultText.setText("0");
            analyze.resultAvgText.setText("0");
            Log.e("iMVR", "tab_acne btn");
        }

        if (R.id.tab_keratin == i) {
            analyze.tabIndex = 4;
            analyze.loadImages(5);
            analyze.resultText.setText("0");
            analyze.resultAvgText.setText("0");
            Log.e("iMVR", "tab_keratin btn");
        }
    }
}
