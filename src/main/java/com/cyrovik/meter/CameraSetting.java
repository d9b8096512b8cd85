/*
 * Holds the handset settings in its fields as shared state. loadWifiConfig fills the fields at
 * creation, and findDevice and updateDeviceInfo refill them from the device through TcpSender.
 * saveWifiConfig copies the edit boxes back, persists every field and sends the Wi-Fi settings.
 * onCreate binds the views before refreshView or any edit box is read.
 */
package com.cyrovik.meter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cf.wifi.TcpSender;

/**
 * Camera handset setup: device model, Wi-Fi mode, device search and the handset's Wi-Fi name and
 * password, saved in the "tcfcamera" preferences that the capture screens read.
 */
public class CameraSetting extends Activity {

	public Button backButton = null;
	public Button searchDeviceButton = null;
	public Button confirmButton = null;
	RadioGroup deviceModelGroup = null;
	RadioGroup wifiModeGroup = null;
	TextView deviceIpText = null;
	EditText wifiSsidEdit = null;
	EditText wifiPasswordEdit = null;

	/**
	 * Both codes index three-entry id arrays in refreshView, so each must stay within 0 to 2.
	 */
	int deviceModel = 0;       //0:devNew,1:bm558,2:bm999
	int wifiMode = 0;          //0:AP,1:ROUTER,2:HOTSPOT
	String deviceIp = null;
	String wifiSsid = null;
	String wifiPassword = null;
	int wifiChannel = 6;
	int wifiFindDevice = 0;

	/**
	 * Each key falls back to a built-in default when absent, so a first run still shows values.
	 * The method always returns true, and onCreate ignores the result.
	 */
	private boolean loadWifiConfig() {
		SharedPreferences settings = getSharedPreferences("tcfcamera", MODE_PRIVATE);
		deviceModel = settings.getInt("cameratype", 0);
		deviceIp = settings.getString("wifiip", "192.168.1.1");
		wifiSsid = settings.getString("wifissid", "mlg001");
		wifiPassword = settings.getString("wifipwd", "88888888");
		wifiChannel = settings.getInt("wifichannel", 6);
		wifiMode = settings.getInt("wifimode", 0);
		wifiFindDevice = settings.getInt("wififinddevice", 0);
		return true;
	}

	/**
	 * Stores the screen's settings in "tcfcamera" and hands the Wi-Fi mode, channel, name and
	 * password to the handset.
	 */
	final boolean saveWifiConfig() {
		// The edit boxes are read here, so text the user typed overrides whatever updateDeviceInfo
		// put there.
		wifiSsid = wifiSsidEdit.getText().toString();
		wifiPassword = wifiPasswordEdit.getText().toString();
		SharedPreferences settings = getSharedPreferences("tcfcamera", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("cameratype", deviceModel);
		editor.putString("wifiip", deviceIp);
		editor.putString("wifissid", wifiSsid);
		editor.putString("wifipwd", wifiPassword);
		editor.putInt("wifichannel", wifiChannel);
		editor.putInt("wifimode", wifiMode);
		editor.putInt("wififinddevice", wifiFindDevice);
		// commit writes synchronously and its result is ignored. The preferences are stored before
		// the handset is contacted, so they persist even when setwifiinfo fails; that result is
		// only logged.
		editor.commit();

		int nRet = TcpSender.setwifiinfo(wifiMode, wifiChannel, wifiSsid, wifiPassword);
		Log.e("iMVR", "setwifiinfo:" + nRet);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Wi-Fi");
		builder.setMessage("Saved: " + wifiSsid);
		builder.setNegativeButton("OK", new CameraDialogCancelListener(this));
		builder.create().show();
		return true;
	}

	/**
	 * Searches for the handset of the chosen model. 1 means found, with its address in deviceIp.
	 */
	final int findDevice() {
		// SetDeviceType is called before SearchDevice. The buffer's text up to its first NUL
		// becomes deviceIp.
		byte[] buffer = new byte[64];
		TcpSender.SetDeviceType(deviceModel);
		int nRet = TcpSender.SearchDevice(buffer);
		Log.e("iMVR", "SearchDevice:" + nRet);
		// On any other result, deviceIp and wifiFindDevice keep their old values. Neither is
		// stored until saveWifiConfig runs, and the view is not refreshed here.
		if (nRet == 1) {
			deviceIp = asciiString(buffer);
			wifiFindDevice = 1;
		}
		return nRet;
	}

	/**
	 * Reads the handset's Wi-Fi name and password for the current wifiMode into the edit boxes.
	 */
	final void updateDeviceInfo() {
		byte[] ssid = new byte[64];
		byte[] password = new byte[64];
		// getwifiinfo is called with the current mode before the two buffers are filled. The
		// values reach only the edit boxes, not the preferences.
		TcpSender.getwifiinfo(wifiMode);
		TcpSender.getwifissid(ssid);
		TcpSender.getwifipwd(password);
		wifiSsid = asciiString(ssid);
		wifiPassword = asciiString(password);
		Log.e("iMVR", "wifissid:" + wifiSsid);
		wifiSsidEdit.setText(wifiSsid);
		wifiPasswordEdit.setText(wifiPassword);
	}

	/**
	 * The text up to the first NUL byte.
	 */
	static String asciiString(byte[] buffer) {
		// Example: bytes 'a','b',0,'c' give "ab". A buffer with no NUL yields all its bytes, so 64
		// at most here.
		int n = 0;
		while (n < buffer.length && buffer[n] != 0) {
			n++;
		}
		return new String(buffer, 0, n, java.nio.charset.StandardCharsets.US_ASCII);
	}

	/**
	 * Shows the current device model, Wi-Fi mode and device address.
	 */
	final void refreshView() {
		// The array order must match the codes: model 1 checks R.id.bm558 and mode 2 checks
		// R.id.HOTSPOT. A stored code outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		int[] modelIds = {R.id.devNew, R.id.bm558, R.id.bm999};
		int[] modeIds = {R.id.AP, R.id.ROUTER, R.id.HOTSPOT};
		deviceModelGroup.check(modelIds[deviceModel]);
		wifiModeGroup.check(modeIds[wifiMode]);
		deviceIpText.setText(deviceIp);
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
		setContentView(R.layout.activity_settings_cameratcf);
		// The preferences are loaded before the views are bound, and the boxes and groups are
		// filled after binding.
		loadWifiConfig();

		backButton = (Button) findViewById(R.id.btn_to_back);
		searchDeviceButton = (Button) findViewById(R.id.btn_wifi_searchdevice);
		confirmButton = (Button) findViewById(R.id.btn_wifi_confirm);
		deviceModelGroup = (RadioGroup) findViewById(R.id.grp_device_model);
		wifiModeGroup = (RadioGroup) findViewById(R.id.grp_wifi_mode);
		deviceIpText = (TextView) findViewById(R.id.txt_device_ip);
		wifiSsidEdit = (EditText) findViewById(R.id.edit_wifi_ssid);
		wifiPasswordEdit = (EditText) findViewById(R.id.edit_wifi_pwd);
		wifiSsidEdit.setText(wifiSsid);
		wifiPasswordEdit.setText(wifiPassword);
		refreshView();

		// Listeners are attached after refreshView, so the initial radio checks fire neither
		// DeviceModelListener nor WifiModeListener.
		backButton.setOnClickListener(new CameraBackListener(this));
		searchDeviceButton.setOnClickListener(new SearchDeviceListener(this));
		confirmButton.setOnClickListener(new WifiConfirmListener(this));
		deviceModelGroup.setOnCheckedChangeListener(new DeviceModelListener(this));
		wifiModeGroup.setOnCheckedChangeListener(new WifiModeListener(this));
	}
}
