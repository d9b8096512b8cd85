/*
 * Stand-in for the camera handset's SDK class com.cf.cf685.Video, which can't be had here.
 * The handset is a device: nothing connects to it. One member per operation the screens use.
 */
package com.cf.cf685;

import android.os.Handler;
import android.view.SurfaceView;

public class Video {

    public Video(SurfaceView surfaceView, Handler handler, String saveDir, String ip) {
    }

    public void setSavePath(String path) {
    }

    public void setSaveEnabled(boolean enabled) {
    }

    public void setWifiMode(int mode) {
    }

    public void setMode(int mode) {
    }

    public int findDevice() {
        return 1;
    }

    public void connect() {
    }

    public void start() {
    }

    public void openStream() {
    }

    public void startPlay() {
    }

    public void stopPlay() {
    }

    public void closeStream() {
    }

    public void sendCommand(int cmd, int n) {
    }

    public void takePhoto() {
    }
}
