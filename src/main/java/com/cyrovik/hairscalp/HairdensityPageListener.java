/*
 * Keeps the pager's dot indicators matched to the selected hair density page by swapping which dot
 * is highlighted.
 */
package com.cyrovik.hairscalp;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.cyrovik.meter.R;

class HairdensityPageListener implements ViewPager.OnPageChangeListener {
	final Hairdensity density;

	HairdensityPageListener(Hairdensity density){
		this.density = density;
	}

	/**
	 * Scroll callbacks stay empty because only the final selection moves the highlight.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		Log.e("iMVR", String.valueOf(position));
		// The old dot is reset before pageIndex is overwritten, since pageIndex is what tells this
		// method which dot was lit; moving from page 0 to 2 resets dot 0 and lights dot 2.
		this.density.indicatorViews[density.pageIndex].setBackgroundResource(R.drawable.circle_2_ic);
		this.density.pageIndex = position;
		this.density.indicatorViews[density.pageIndex].setBackgroundResource(R.drawable.circle_ic);
	}
}
