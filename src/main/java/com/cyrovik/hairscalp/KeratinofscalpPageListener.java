/*
 * Keeps the pager's dot indicators matched to the selected scalp image by swapping which dot is
 * highlighted.
 */
package com.cyrovik.hairscalp;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.cyrovik.meter.R;

class KeratinofscalpPageListener implements ViewPager.OnPageChangeListener {
	final Keratinofscalp scalp;

	KeratinofscalpPageListener(Keratinofscalp scalp){
		this.scalp = scalp;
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
		// The old dot is reset before imageIndex is overwritten, since imageIndex is what tells
		// this method which dot was lit; moving from image 1 to 0 resets dot 1 and lights dot 0.
		this.scalp.indicatorViews[scalp.imageIndex].setBackgroundResource(R.drawable.circle_2_ic);
		this.scalp.imageIndex = position;
		this.scalp.indicatorViews[this.scalp.imageIndex].setBackgroundResource(R.drawable.circle_ic);
	}
}
