/*
 * Page listener for the Scalpstatus pager. It moves the highlighted indicator dot to the newly
 * selected page and stores that page in pageIndex; scroll callbacks are ignored.
 */
package com.cyrovik.hairscalp;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.cyrovik.meter.R;

class ScalpstatusPageChangeListener implements ViewPager.OnPageChangeListener {
    final Scalpstatus activity;

    ScalpstatusPageChangeListener(Scalpstatus activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int currentPage, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int currentPage) {
    }

    @Override
    public void onPageSelected(int currentPage) {
        Log.e("iMVR", String.valueOf(currentPage));
        // pageIndex still holds the previous page here, so its dot is reset before pageIndex is
        // overwritten.
        this.activity.indicatorDots[this.activity.pageIndex].setBackgroundResource(R.drawable.circle_2_ic);
        this.activity.pageIndex = currentPage;
        this.activity.indicatorDots[currentPage].setBackgroundResource(R.drawable.circle_ic);
    }
}
