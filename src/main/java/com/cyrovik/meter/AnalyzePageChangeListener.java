/*
 * Keeps the page dots in step with the image pager and records the shown page as imageIndex, which
 * the analysis listeners read.
 */
package com.cyrovik.meter;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

class AnalyzePageChangeListener implements ViewPager.OnPageChangeListener {
    final Analyze analyze;

    AnalyzePageChangeListener(Analyze analyze) {
        this.analyze = analyze;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        Log.e("iMVR", String.valueOf(i));
        // The old dot is reset before imageIndex changes; swapping these steps would leave the
        // previous dot highlighted.
        analyze.indicatorDots[analyze.imageIndex].setBackgroundResource(R.drawable.circle_2_ic);
        analyze.imageIndex = i;
        analyze.indicatorDots[i].setBackgroundResource(R.drawable.circle_ic);
    }
}
