/*
 * Sets the Setting screen's protocolValue to 1, calls saveProtocol, then dismisses the dialog
 * given to the constructor.
 */
package com.cyrovik.meter;

import android.app.Dialog;
import android.view.View;

class SettingConfirmListener implements View.OnClickListener
{
    final Setting setting;
    final Dialog dialog;

    SettingConfirmListener(final Setting setting,Dialog dlg)
    {
        this.setting = setting;
        this.dialog=dlg;
    }

    @Override
    public void onClick(View view)
    {
    	setting.protocolValue=1;
    	setting.saveProtocol();
    	dialog.dismiss();    	
    }
}
