package com.cyrovik.meter;

import android.util.Log;
import android.widget.CompoundButton;

class MoistureEyeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Moisture moisture;

    MoistureEyeCheckListener(Moisture moisture) {
        this.moisture = moisture;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("iMVR","img_eye check");

        // The eyeChecked flag, not isChecked, decides the branch. It must match the box,
        // because a setChecked to a different state re-enters this listener.
        this.moisture.eyeChecked=!this.moisture.eyeChecked;
        if(this.moisture.eyeChecked) {
            this.moisture.eyeCheck.setChecked(true);
            // Directs the next reading to site 0.
            this.moisture.selectedArea=0;
            this.moisture.saveMoisturePrefs();
            this.moisture.toggleScale();
        }else {
            this.moisture.eyeCheck.setChecked(false);
            // Clearing to 0 marks the site unmeasured, so MoistureHandler skips its views.
            this.moisture.moistureSite0 = 0;
            this.moisture.sebumSite0 = 0;
            this.moisture.saveMoisturePrefs();
        }

    }
}
