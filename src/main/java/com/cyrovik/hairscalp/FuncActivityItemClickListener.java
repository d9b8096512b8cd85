/*
 * Routes taps on the function menu to a measurement screen: each of positions 0 to 7 starts one
 * activity and finishes the menu, and any other position does nothing. The target is chosen by
 * position alone, so the menu's item order must match the switch cases.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class FuncActivityItemClickListener implements AdapterView.OnItemClickListener {
    final FuncActivity activity;

    FuncActivityItemClickListener(FuncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> item = (HashMap) parent.getItemAtPosition(position);
        Intent intent;
        // Order: 0 Scalpstatus, 1 Hairdensity, 2 Keratinofscalp, 3 Exposureofscalp, 4
        // Hairthickness, 5 Hairpore, 6 HairBacteria, 7 HairReport; e.g. tapping the fourth item,
        // position 3, opens Exposureofscalp.
        switch (position) {
            case 0:
                Log.e("iMVR", "MAIN_scalpstatus");
                intent = new Intent();
                intent.setClass(this.activity, Scalpstatus.class);
                this.activity.startActivity(intent);
                // The menu finishes after each start, so a measurement screen returns to it by
                // starting FuncActivity again, as the back listeners do.
                this.activity.finish();
                return;
            case 1:
                Log.e("iMVR", "MAIN_density");
                intent = new Intent();
                intent.setClass(this.activity, Hairdensity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 2:
                Log.e("iMVR", "MAIN_keratinofscalp");
                intent = new Intent();
                intent.setClass(this.activity, Keratinofscalp.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 3:
                Log.e("iMVR", "MAIN_exposureofscalp");
                intent = new Intent();
                intent.setClass(this.activity, Exposureofscalp.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 4:
                Log.e("iMVR", "MAIN_thickness");
                intent = new Intent();
                intent.setClass(this.activity, Hairthickness.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 5:
                Log.e("iMVR", "MAIN_hairpore");
                intent = new Intent();
                intent.setClass(this.activity, Hairpore.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 6:
                Log.e("iMVR", "MAIN_hairbacteria");
                intent = new Intent();
                intent.setClass(this.activity, HairBacteria.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            case 7:
                Log.e("iMVR", "MAIN_report");
                intent = new Intent();
                intent.setClass(this.activity, HairReport.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
            // Positions above 7 end here without starting anything or finishing the menu.
            default:
                return;
        }
    }
}
