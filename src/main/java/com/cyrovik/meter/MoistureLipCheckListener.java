package com.cyrovik.meter;

import android.util.Log;
import android.widget.CompoundButton;

class MoistureLipCheckListener implements CompoundButton.OnCheckedChangeListener{
    final Moisture moisture;

    MoistureLipCheckListener(Moisture moisture) {
        this.moisture = moisture;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("iMVR","img_lip check");

        // The lipChecked flag, not isChecked, decides the branch. It must match the box,
        // because a setChecked to a different state re-enters this listener.
        this.moisture.lipChecked = !this.moisture.lipChecked;
        if (this.moisture.lipChecked) {
            this.moisture.lipCheck.setChecked(true);
            this.moisture.selectedArea = 2;
            this.moisture.saveMoisturePrefs();
            this.moisture.toggleScale();
        } else {
            this.moisture.lipCheck.setChecked(false);
            // Clearing to 0 marks the site unmeasured, so MoistureHandler skips its views.
            this.moisture.moistureSite2 = 0;
            this.moisture.sebumSite2 = 0;
            this.moisture.saveMoisturePrefs();
        }

    }
}
