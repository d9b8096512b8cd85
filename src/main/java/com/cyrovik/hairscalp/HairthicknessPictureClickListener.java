package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

/**
 * This custom listener is used to switch to picture diagnosis mode.
 * @see Hairthickness#setupPager(int)
 */
class HairthicknessPictureClickListener implements View.OnClickListener {
    /**
     * Pointer to an Hairthickness object.
     */
    final Hairthickness owner;

    HairthicknessPictureClickListener(Hairthickness owner) {
        this.owner = owner;
    }

    /**
     * Responds to the button click even then change the view visibility of
     * diagnosisStartZone to GONE and diagnosisPictureZone to VISIBLE.
     * @param v The mView param
     */
    @Override
    public void onClick(final View v) {
        Log.e("iMVR", "diagnosis_btn--picture_btn");
        owner.diagnosisStartZone.setVisibility(View.GONE);
        owner.diagnosisPictureZone.setVisibility(View.VISIBLE);
        // Refreshes the pager from the folder first, so the check below sees the current count.
        owner.setupPager(50);

        if (owner.imageCount > 0) {
            owner.diagnosisButton.setEnabled(true);
            owner.toggleImageButton.setEnabled(false);
            owner.deletePictureButton.setEnabled(true);
        } else {
            Toast toast = Toast.makeText(owner.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        	owner.diagnosisStartZone.setVisibility(View.VISIBLE);
        	owner.diagnosisPictureZone.setVisibility(View.GONE);
        }
    }
}
