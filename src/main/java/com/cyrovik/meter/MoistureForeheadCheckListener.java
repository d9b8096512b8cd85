/*
 * Handles check changes for the forehead box by flipping foreheadChecked on every callback,
 * without reading isChecked, and then setting the box from that flag.
 */
package com.cyrovik.meter;

import android.util.Log;
import android.widget.CompoundButton;

class MoistureForeheadCheckListener implements CompoundButton.OnCheckedChangeListener {
    final Moisture moisture;

    MoistureForeheadCheckListener(Moisture moisture) {
       this.moisture = moisture;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
       Log.e("iMVR", "img_forehead check");
       // When the flag is set, area 3 is selected and saved and the scale is toggled; when it is
       // cleared, both site-3 readings are zeroed before the save.
       this.moisture.foreheadChecked = !this.moisture.foreheadChecked;
       if(this.moisture.foreheadChecked) {
          this.moisture.foreheadCheck.setChecked(true);
          this.moisture.selectedArea = 3;
          this.moisture.saveMoisturePrefs();
          this.moisture.toggleScale();
       } else {
          this.moisture.foreheadCheck.setChecked(false);
          this.moisture.sebumSite3 = 0;
          this.moisture.moistureSite3 = 0;
          this.moisture.saveMoisturePrefs();
       }
    }
}
