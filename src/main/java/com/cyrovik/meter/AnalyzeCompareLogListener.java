/*
 * Click handler whose only effect is a log entry; nothing on the Analyze screen changes.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class AnalyzeCompareLogListener implements View.OnClickListener {
    final Analyze analyze;

    AnalyzeCompareLogListener(Analyze analyze) {
        this.analyze = analyze;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_campare2");
    }
}
