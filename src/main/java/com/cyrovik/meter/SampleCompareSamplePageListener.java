/*
 * Keeps SampleCompare's sample pager, description text and dot indicator in step. The pager calls
 * onPageSelected with the new page index. The listener picks a string resource from compareId and
 * that index, writes it to descriptionText, then moves the highlight from the dot at
 * samplePosition to the new dot. compareId must be set before paging starts. samplePosition must
 * match the dot that is highlighted at start, or that dot is never reset.
 */
package com.cyrovik.meter;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

/**
 * On each page change, shows the description for the current compareId and page, then moves the
 * active dot.
 */
class SampleCompareSamplePageListener implements ViewPager.OnPageChangeListener {
    final SampleCompare sampleCompare;

    /**
     * Every page change reads and writes this activity's fields.
     */
    SampleCompareSamplePageListener(SampleCompare samplecompare) {
       this.sampleCompare = samplecompare;
    }

    /**
     * Scroll states and offsets need no handling; only the final selection updates the screen.
     */
    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
       Log.e("iMVR", String.valueOf(i));
       // compareId 0 to 4 selects the pore, spot, wrinkle, acne or keratin texts; pages 0 to 7
       // pick one of eight. Any other id or page leaves description null, which shows empty text.
       String description = null;
       // The five compareId blocks are separate ifs rather than else-ifs, but compareId holds one
       // value, so at most one block assigns.
       if(this.sampleCompare.compareId == 0) {
          // Inside a block each page test runs in turn, and only the one equal to i assigns.
          if(i == 0) {
             description = this.sampleCompare.getString(R.string.sample_pore_1);
          }

          if(i == 1) {
             description = this.sampleCompare.getString(R.string.sample_pore_2);
          }

          if(i == 2) {
             description = this.sampleCompare.getString(R.string.sample_pore_3);
          }

          if(i == 3) {
             description = this.sampleCompare.getString(R.string.sample_pore_4);
          }

          if(i == 4) {
             description = this.sampleCompare.getString(R.string.sample_pore_5);
          }

          if(i == 5) {
             description = this.sampleCompare.getString(R.string.sample_pore_6);
          }

          if(i == 6) {
             description = this.sampleCompare.getString(R.string.sample_pore_7);
          }

          if(i == 7) {
             description = this.sampleCompare.getString(R.string.sample_pore_8);
          }
       }

       if(this.sampleCompare.compareId == 1) {
          if(i == 0) {
             description = this.sampleCompare.getString(R.string.sample_spot_1);
          }

          if(i == 1) {
             description = this.sampleCompare.getString(R.string.sample_spot_2);
          }

          if(i == 2) {
             description = this.sampleCompare.getString(R.string.sample_spot_3);
          }

          if(i == 3) {
             description = this.sampleCompare.getString(R.string.sample_spot_4);
          }

          if(i == 4) {
             description = this.sampleCompare.getString(R.string.sample_spot_5);
          }

          if(i == 5) {
             description = this.sampleCompare.getString(R.string.sample_spot_6);
          }

          if(i == 6) {
             description = this.sampleCompare.getString(R.string.sample_spot_7);
          }

          if(i == 7) {
             description = this.sampleCompare.getString(R.string.sample_spot_8);
          }
       }

       if(this.sampleCompare.compareId == 2) {
          if(i == 0) {
             description = this.sampleCompare.getString(R.string.sample_wrinkle_1);
          }

          if(i == 1) {
             description = this.sampleCompare.getString(R.string.sample_wrinkle_2);
          }

          if(i == 2) {
             description = this.sampleCompare.getString(R.string.sample_wrinkle_3);
          }

          // For example, compareId 2 and page 3 skip the pore and spot blocks, enter this block
          // and end with sample_wrinkle_4, because pages count from zero and strings from one.
          if(i == 3) {
             description = this.sampleCompare.getString(R.string.sample_wrinkle_4);
          }

          if(i == 4) {
             description = this.sampleCompare.getString(R.string.sample_wrinkle_5);
          }

          if(i == 5) {
             description = this.sampleCompare.getString(R.string.sample_wrinkle_6);
          }

          if(i == 6) {
             description = this.sampleCompare.getString(R.string.sample_wrinkle_7);
          }

          if(i == 7) {
             description = this.sampleCompare.getString(R.string.sample_wrinkle_8);
          }
       }

       if(this.sampleCompare.compareId == 3) {
          if(i == 0) {
             description = this.sampleCompare.getString(R.string.sample_acne_1);
          }

          if(i == 1) {
             description = this.sampleCompare.getString(R.string.sample_acne_2);
          }

          if(i == 2) {
             description = this.sampleCompare.getString(R.string.sample_acne_3);
          }

          if(i == 3) {
             description = this.sampleCompare.getString(R.string.sample_acne_4);
          }

          if(i == 4) {
             description = this.sampleCompare.getString(R.string.sample_acne_5);
          }

          if(i == 5) {
             description = this.sampleCompare.getString(R.string.sample_acne_6);
          }

          if(i == 6) {
             description = this.sampleCompare.getString(R.string.sample_acne_7);
          }

          if(i == 7) {
             description = this.sampleCompare.getString(R.string.sample_acne_8);
          }
       }

       // A compareId above 4 or below 0 passes every block, so description stays null.
       if(this.sampleCompare.compareId == 4) {
          if(i == 0) {
             description = this.sampleCompare.getString(R.string.sample_keratin_1);
          }

          if(i == 1) {
             description = this.sampleCompare.getString(R.string.sample_keratin_2);
          }

          if(i == 2) {
             description = this.sampleCompare.getString(R.string.sample_keratin_3);
          }

          if(i == 3) {
             description = this.sampleCompare.getString(R.string.sample_keratin_4);
          }

          if(i == 4) {
             description = this.sampleCompare.getString(R.string.sample_keratin_5);
          }

          if(i == 5) {
             description = this.sampleCompare.getString(R.string.sample_keratin_6);
          }

          if(i == 6) {
             description = this.sampleCompare.getString(R.string.sample_keratin_7);
          }

          if(i == 7) {
             description = this.sampleCompare.getString(R.string.sample_keratin_8);
          }
       }

       // The text is replaced on every selection, so a page with no matching string also clears
       // the previous page's description.
       this.sampleCompare.descriptionText.setText(description);
       // The previous dot is reset before samplePosition changes; i must be within sampleDots.
       this.sampleCompare.sampleDots[this.sampleCompare.samplePosition].setBackgroundResource(R.drawable.circle_2_ic);
       // samplePosition now names the highlighted dot, which the next selection resets first.
       this.sampleCompare.samplePosition = i;
       // circle_ic marks the active page and circle_2_ic the inactive ones, the same pair the
       // customer indicator uses.
       this.sampleCompare.sampleDots[i].setBackgroundResource(R.drawable.circle_ic);
    }
}
