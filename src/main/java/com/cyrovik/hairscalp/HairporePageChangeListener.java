/*
 * Keeps the pore screen's indicator dots in step with the ViewPager. Only page selection is
 * handled; both scroll callbacks are left empty.
 */
package com.cyrovik.hairscalp;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.cyrovik.meter.R;

class HairporePageChangeListener implements ViewPager.OnPageChangeListener{
    final Hairpore activity;

    HairporePageChangeListener(Hairpore activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state){
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
    }

    @Override
    public void onPageSelected(int position){
        Log.e("iMVR",String.valueOf(position));
        // imageIndex still names the old page here, so its dot is reset before imageIndex moves.
        // For example, going from page 0 to 2 resets dot 0 and highlights dot 2.
        activity.indicatorDots[activity.imageIndex].setBackgroundResource(R.drawable.circle_2_ic);
        activity.imageIndex = position;
        activity.indicatorDots[position].setBackgroundResource(R.drawable.circle_ic);
    }
}
