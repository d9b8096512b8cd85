/*
 * Stand-in for the native library tcpsender behind com.cf.wifi.TcpSender (the handset's Wi-Fi
 * setup), which can't be had here: a Robolectric shadow (registered in
 * src/test/resources/robolectric.properties) that skips the library load. SearchDevice finds the
 * stand-in handset at this machine's address, 127.0.0.1, or the one the system property
 * tcpsender.address gives, and writes it as ASCII into the buffer; nothing connects to it.
 * SetDeviceType and setwifiinfo keep what they get (one Wi-Fi record); getwifiinfo gives back the
 * flags kept for that index (0 for another), getwifissid and getwifipwd the strings
 * (NUL-terminated ASCII, returning their length).
 */
package com.cf.wifi;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;

@Implements(TcpSender.class)
public class ShadowTcpSender {

    // No static initializer: com.cf. is instrumented, and the shadow's own would clash with
    // __staticInitializer__ below. Nothing kept reads as "".
    private static int deviceType;
    private static int wifiIndex;
    private static int wifiFlags;
    private static String wifiSsid;
    private static String wifiPassword;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int SearchDevice(byte[] buffer) {
        put(System.getProperty("tcpsender.address", "127.0.0.1"), buffer);
        return 1;
    }

    @Implementation
    protected static int SetDeviceType(int type) {
        deviceType = type;
        return 1;
    }

    @Implementation
    protected static int getwifiinfo(int index) {
        return index == wifiIndex ? wifiFlags : 0;
    }

    @Implementation
    protected static int getwifipwd(byte[] buffer) {
        return put(wifiPassword, buffer);
    }

    @Implementation
    protected static int getwifissid(byte[] buffer) {
        return put(wifiSsid, buffer);
    }

    @Implementation
    protected static int setwifiinfo(int index, int flags, String ssid, String password) {
        wifiIndex = index;
        wifiFlags = flags;
        wifiSsid = ssid;
        wifiPassword = password;
        return 1;
    }

    private static int put(String text, byte[] buffer) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        buffer[bytes.length] = 0;
        return bytes.length;
    }
}
