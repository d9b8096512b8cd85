/*
 * Declares static native methods backed by the tcpsender library, callable once the class has
 * loaded it.
 */
package com.cf.wifi;

import android.util.Log;

public class TcpSender {
	static {
		// Runs once at class initialization, so every native call below finds the library loaded;
		// a failed load throws UnsatisfiedLinkError.
		System.loadLibrary("tcpsender");
		Log.e("iMVR", "libtcpsender.so");
	}

	public static native int SearchDevice(byte[] buffer);

	public static native int SetDeviceType(int deviceType);

	public static native int getwifiinfo(int index);

	public static native int getwifipwd(byte[] buffer);

	public static native int getwifissid(byte[] buffer);

	public static native int setwifiinfo(int index, int flags, String ssid, String password);
}
