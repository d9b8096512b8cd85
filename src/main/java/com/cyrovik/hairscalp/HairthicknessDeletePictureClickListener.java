package com.cyrovik.hairscalp;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * This custom listener is used to delete current image files.
 * @see Hairthickness#deleteRecursive(java.io.File)
 * @see Hairthickness#setupPager(int)
 */
class HairthicknessDeletePictureClickListener implements View.OnClickListener {
    /**
     * Pointer to an Hairthickness object.
     */
    final Hairthickness owner;

    HairthicknessDeletePictureClickListener(Hairthickness owner) {
        this.owner = owner;
    }

    /**
     * Responds to the button click even then judge whether an image exists by
     * checking the image counts, if not, then show a hint and disable the buttons.
     *@param v The mView param
     * @see Hairthickness#deleteRecursive(File)
     * @see Hairthickness#setupPager(int)
     */
    @Override
    public void onClick(View v) {
        Log.e("iMVR", "diagnosis_btn--delpicture_btn");
        // imageCount and currentPage are reset by setupPager after deleting.
        if (owner.imageCount > 0) {
            File f = new File(Hairthickness.imagePaths.get(owner.currentPage));
            // Only the path at currentPage is passed. setupPager(50) then refreshes the pager, as
            // it does on entering picture mode.
            owner.deleteRecursive(f);
            owner.setupPager(50);
        } else {
            Toast toast = Toast.makeText(owner.getApplicationContext(), "No picture, please click the camera button to take a picture!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            owner.diagnosisStartZone.setVisibility(View.VISIBLE);
            owner.diagnosisPictureZone.setVisibility(View.GONE);

            owner.diagnosisButton.setEnabled(false);
        	owner.toggleImageButton.setEnabled(false);
        	owner.deletePictureButton.setEnabled(false);
        }
    }
}
