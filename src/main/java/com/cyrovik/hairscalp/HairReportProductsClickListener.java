/*
 * Click handler that stores the spots product as the report's product name, sets product type 1,
 * saves both, and replaces the report screen with the product list.
 */
package com.cyrovik.hairscalp;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.cyrovik.meter.ProductList;

class HairReportProductsClickListener implements View.OnClickListener
{
	final HairReport report;

	HairReportProductsClickListener(HairReport report)
	{
		this.report = report;
	}
	public void onClick(View paramView)
	{
		Log.e("iMVR", "txt_HairDensity");
		// Each field is set before its own save call runs.
		this.report.productName = report.spotsProduct;
		report.saveProductConfig();
		report.productType = 1;
		report.saveProductType();
		Intent localIntent = new Intent();
		localIntent.setClass(this.report, ProductList.class);
		this.report.startActivity(localIntent);
		// Finishing the report drops it from the back stack, so Back from the product list does
		// not return here.
		this.report.finish();
	}
}
