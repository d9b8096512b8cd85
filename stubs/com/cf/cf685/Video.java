/*
 * Stand-in for the camera handset's SDK class com.cf.cf685.Video, which can't be had here.
 * The handset is a device: no network; the ip given is kept and nothing connects to it. One
 * member per operation the screens use; the stream calls only keep the stream's state, in any
 * order and from any thread.
 *
 * What the camera sees: the image file named by the system property cf685.frame, scaled to the
 * handset's 1280x720 frame; without it, a plain skin-coloured 1280x720 frame.
 * takePhoto() is the shutter: it writes the frame into the save directory as a JPEG named by the
 * time (yyyyMMdd_HHmmss_SSS.jpg), then posts what=4 with "filename" = that bare name to the
 * screen's Handler. In meter mode (setMode(1)) the shutter is the moisture probe: the JPEG ends in
 * 0x11 0x12 0x13 0x14 oil water and is posted as what=6 with "filename" = its full path and
 * "newfile" = true. water = the frame's mean grey level in percent of white; oil = the share of
 * shine (pixels of grey level 224 and up) in percent.
 */
package com.cf.cf685;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

public class Video {

    private static final int WIDTH = 1280;
    private static final int HEIGHT = 720;

    private final SurfaceView surfaceView;
    private final Handler handler;
    private final String ip;
    private volatile String savePath;
    private volatile boolean saveEnabled;
    private volatile int wifiMode;
    private volatile int mode;
    private volatile boolean connected;
    private volatile boolean started;
    private volatile boolean streamOpen;
    private volatile boolean playing;
    private volatile int lightCommand;
    private volatile int lightValue;

    public Video(SurfaceView surfaceView, Handler handler, String saveDir, String ip) {
        this.surfaceView = surfaceView;
        this.handler = handler;
        this.savePath = saveDir;
        this.ip = ip;
    }

    public void setSavePath(String path) {
        savePath = path;
    }

    public void setSaveEnabled(boolean enabled) {
        saveEnabled = enabled;
    }

    public void setWifiMode(int mode) {
        wifiMode = mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int findDevice() {
        return 1;
    }

    public void connect() {
        connected = true;
    }

    public void start() {
        started = true;
    }

    public void openStream() {
        streamOpen = true;
    }

    public void startPlay() {
        playing = true;
    }

    public void stopPlay() {
        playing = false;
    }

    public void closeStream() {
        streamOpen = false;
    }

    public void sendCommand(int cmd, int n) {
        lightCommand = cmd;
        lightValue = n;
    }

    public void takePhoto() {
        BufferedImage frame = frame();
        boolean meter = mode == 1;
        long time = System.currentTimeMillis();
        File file;
        while ((file = new File(savePath, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(time)) + ".jpg")).exists()) {
            time++;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            ImageIO.write(frame, "jpg", out);
            if (meter) {
                out.write(new byte[] {0x11, 0x12, 0x13, 0x14, (byte) oil(frame), (byte) water(frame)});
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Message message = handler.obtainMessage(meter ? 6 : 4);
        Bundle data = new Bundle();
        data.putString("filename", meter ? file.getPath() : file.getName());
        if (meter) {
            data.putBoolean("newfile", true);
        }
        message.setData(data);
        handler.sendMessage(message);
    }

    /** What the camera sees, as a 1280x720 frame. */
    private static BufferedImage frame() {
        BufferedImage frame = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        String name = System.getProperty("cf685.frame");
        BufferedImage seen = null;
        if (name != null) {
            try {
                seen = ImageIO.read(new File(name));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                frame.setRGB(x, y, seen == null ? 0xd8a890
                        : seen.getRGB(x * seen.getWidth() / WIDTH, y * seen.getHeight() / HEIGHT));
            }
        }
        return frame;
    }

    private static int grey(int rgb) {
        return (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
    }

    private static int water(BufferedImage frame) {
        long sum = 0;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                sum += grey(frame.getRGB(x, y));
            }
        }
        return (int) (sum * 100 / (255L * WIDTH * HEIGHT));
    }

    private static int oil(BufferedImage frame) {
        int shine = 0;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                if (grey(frame.getRGB(x, y)) >= 224) {
                    shine++;
                }
            }
        }
        return shine * 100 / (WIDTH * HEIGHT);
    }
}
