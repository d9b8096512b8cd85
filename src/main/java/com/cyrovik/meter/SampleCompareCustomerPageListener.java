/*
 * Keeps SampleCompare's customer dot indicator in step with a ViewPager, using customerPosition to
 * remember which dot is currently highlighted.
 */
package com.cyrovik.meter;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

class SampleCompareCustomerPageListener implements ViewPager.OnPageChangeListener {
    final SampleCompare sampleCompare;

    SampleCompareCustomerPageListener(SampleCompare samplecompare) {
       this.sampleCompare = samplecompare;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
       Log.e("iMVR", String.valueOf(i));
       // The dot at the old customerPosition is reset before the field is overwritten; swapping
       // these lines would leave the previous dot lit.
       this.sampleCompare.customerDots[this.sampleCompare.customerPosition].setBackgroundResource(R.drawable.circle_2_ic);
       this.sampleCompare.customerPosition = i;
       // customerDots needs an entry for every page the pager can select.
       this.sampleCompare.customerDots[i].setBackgroundResource(R.drawable.circle_ic);
    }
}
