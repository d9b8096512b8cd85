/*
 * Cancel handler for a main-screen dialog. Its body is empty, so choosing it triggers no action
 * here.
 */
package com.cyrovik.meter;

import android.content.DialogInterface;

class MainDialogCancelListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
