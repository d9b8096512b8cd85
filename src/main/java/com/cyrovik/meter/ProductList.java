package com.cyrovik.meter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows the product chosen for a result: the file saved under "Product" in "tcfproductconfig",
 * by its path and, when it is an image, as a picture. productType 0 came from DetectResult, 1 from
 * HairReport.
 */
public class ProductList extends Activity {

	public Button backButton = null;
	TextView productText = null;
	ImageView productImage = null;

	int productType = 0;
	String product = null;

	private boolean loadProduct() {
		productType = getSharedPreferences("tcfproducttype", MODE_PRIVATE).getInt("type", 0);
		SharedPreferences settings = getSharedPreferences("tcfproductconfig", MODE_PRIVATE);
		product = settings.getString("Product", null);
		Log.e("iMVR", "type:" + productType + " Product:" + product);
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_product_listtcf);
		loadProduct();

		backButton = (Button) findViewById(R.id.btn_to_back);
		productText = (TextView) findViewById(R.id.txt_product);
		productImage = (ImageView) findViewById(R.id.img_product);
		if (product != null) {
			productText.setText(product);
			// A file that is not an image leaves the picture empty.
			productImage.setImageURI(Uri.parse(product));
		}
		backButton.setOnClickListener(new ProductListBackListener(this));
	}
}
