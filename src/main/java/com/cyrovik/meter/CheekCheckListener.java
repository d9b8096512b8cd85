package com.cyrovik.meter;

import android.util.Log;
import android.widget.CompoundButton;

class CheekCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Moisture moisture;

    CheekCheckListener(Moisture moisture) {
        this.moisture = moisture;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        Log.e("iMVR","img_cheek check");

        // The measuring flag, not arg1, decides the branch. It must stay in step with the box,
        // because a setChecked to a different state re-enters this listener.
        this.moisture.measuring =!this.moisture.measuring;
        if (this.moisture.measuring) {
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
