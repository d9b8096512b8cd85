/*
 * Dialog handler that acts on the stored warrant flag, which it reloads first. When warrant is 1,
 * it requests storage permissions if write access is not yet granted. Any other value sends the
 * user to the home screen and ends the process.
 */
package com.cyrovik.meter;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

class StoragePermissionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    StoragePermissionListener(MainActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.loadWarrant();
        Log.e("iMVR", "ifwarrant:" + activity.warrant);
        if (activity.warrant == 1) {
            int permissionCheck = ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Only WRITE_EXTERNAL_STORAGE is checked, but the whole MainActivity.permissions array
            // is requested. The answer comes back to MainActivity's permission callback with
            // permissionRequestCode.
            if (permissionCheck != PackageManager.PERMISSION_GRANTED)
                ActivityCompat.requestPermissions(activity, MainActivity.permissions, MainActivity.permissionRequestCode);
        } else {
            // not agreed: go to the home screen and quit
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // System.exit ends the whole process right after the home intent is started.
            System.exit(0);
        }
    }
}
