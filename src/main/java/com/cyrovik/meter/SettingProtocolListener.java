/*
 * Click handler that asks the Setting screen it holds to show its agreement dialog.
 */
package com.cyrovik.meter;

import android.view.View;

class SettingProtocolListener implements View.OnClickListener
{
	final Setting setting;
	
	SettingProtocolListener(Setting setting)
	{
		this.setting = setting;
	}
	
	@Override 
	public void onClick(View v) 
	{
		setting.showAgreementDialog();
	}
}
