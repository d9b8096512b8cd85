package com.cyrovik.hairscalp;

import android.util.Log;
import android.widget.RadioGroup;

import com.cyrovik.meter.R;

/**
 * This custom listener is used to switch different types of lighting .
 * @see HairBacteria#sendCommand(int)
 */
class HairBacteriaLightChangeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Pointer to an HairBacteria object.
     */
    final HairBacteria owner;

    HairBacteriaLightChangeListener(HairBacteria owner) { this.owner = owner;}

    /**
     *@param group View param, change the lighting depending on the value.
     *@param checkedId Integer representing the view id.
     * @see HairBacteria#sendCommand(int)
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each light sets frameIndex before sending its command: uvlingt 0 and 12, whitelight 1
        // and 11, polarizedlight 2 and 10. Any other checkedId changes nothing.
        if (R.id.uvlingt == checkedId) {
            Log.e("iMVR", "uvlingt");
            owner.frameIndex = 0;
            owner.sendCommand(12);
        }
        if (R.id.whitelight == checkedId) {
            Log.e("iMVR", "whitelight");
            owner.frameIndex = 1;
            owner.sendCommand(11);
        }
        if (R.id.polarizedlight == checkedId) {
            Log.e("iMVR", "polarizedlight");
            owner.frameIndex = 2;
            owner.sendCommand(10);
        }

    }
}
