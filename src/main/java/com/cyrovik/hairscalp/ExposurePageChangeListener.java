/*
 * Keeps the dot indicators of the exposure photo pager in step with the selected page; the scroll
 * callbacks do nothing.
 */
package com.cyrovik.hairscalp;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.cyrovik.meter.R;

class ExposurePageChangeListener implements ViewPager.OnPageChangeListener {
    final Exposureofscalp activity;

    ExposurePageChangeListener(Exposureofscalp activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("iMVR", String.valueOf(position));
        // currentIndex still names the old page here, so its dot is reset before the field is
        // overwritten; e.g. moving from page 2 to 3 sets dot 2 to circle_2_ic, then dot 3 to
        // circle_ic.
        this.activity.indicatorViews[this.activity.currentIndex].setBackgroundResource(R.drawable.circle_2_ic);
        this.activity.currentIndex = position;
        this.activity.indicatorViews[position].setBackgroundResource(R.drawable.circle_ic);
    }
}
