/*
 * Cancel handler for a camera settings dialog. Its body is empty, so the click has no effect of
 * its own.
 */
package com.cyrovik.meter;

import android.content.DialogInterface;

class CameraDialogCancelListener implements DialogInterface.OnClickListener {
    final CameraSetting setting;
    CameraDialogCancelListener(CameraSetting setting) {
        this.setting = setting;
    }
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
