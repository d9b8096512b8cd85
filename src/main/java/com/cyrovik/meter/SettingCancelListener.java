/*
 * Cancel action of a dialog on the Setting screen: it sets protocolValue to 0, has Setting persist
 * it, then dismisses the dialog it was built with.
 */
package com.cyrovik.meter;

import android.app.Dialog;
import android.view.View;

class SettingCancelListener implements View.OnClickListener
{ 
	final Setting setting;
	final Dialog dialog;
	
	SettingCancelListener(Setting setting,Dialog dialog)
	{
		this.setting = setting;
		this.dialog  = dialog;
	}
	
	@Override
	public void onClick(View v) 
	{
	   	setting.protocolValue = 0;
		setting.saveProtocol();
		dialog.dismiss();	
	}
}
