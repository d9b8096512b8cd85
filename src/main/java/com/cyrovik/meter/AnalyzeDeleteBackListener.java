/*
 * Undoes the view swap made when an analysis or gray image is shown: the result image is hidden
 * and the pager returns with its page dots.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.view.View;

class AnalyzeDeleteBackListener implements View.OnClickListener {
    final Analyze analyze;

    AnalyzeDeleteBackListener(Analyze analyze) {
        this.analyze = analyze;
    }

    @Override
    public void onClick(View view) {
        Log.e("iMVR", "btn_delete_back");
        analyze.updateImage.setVisibility(View.GONE);
        analyze.pager.setVisibility(View.VISIBLE);
        analyze.indicatorLayout.setVisibility(View.VISIBLE);
    }
}
