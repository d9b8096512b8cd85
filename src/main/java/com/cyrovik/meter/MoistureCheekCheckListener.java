package com.cyrovik.meter;

import android.util.Log;
import android.widget.CompoundButton;

class MoistureCheekCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Moisture moisture;

    MoistureCheekCheckListener(Moisture moisture) {
        this.moisture = moisture;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Log.e("iMVR","img_cheek check");

        // The cheekChecked flag, not isChecked, decides the branch. It must match the box,
        // because a setChecked to a different state re-enters this listener.
        this.moisture.cheekChecked =!this.moisture.cheekChecked;
        if (this.moisture.cheekChecked) {
            this.moisture.cheekCheck.setChecked(true);
            this.moisture.selectedArea = 1;
            this.moisture.saveMoisturePrefs();
            this.moisture.toggleScale();
        } else {
            this.moisture.cheekCheck.setChecked(false);
            // Clearing to 0 marks the site unmeasured, so MoistureHandler skips its views.
            this.moisture.moistureSite1 = 0;
            this.moisture.sebumSite1 = 0;
            this.moisture.saveMoisturePrefs();
        }
    }
}
