/*
 * Exposes native image-analysis routines as static methods. They take image file paths plus
 * integer parameters and return int or float results. The native code is bound when the class is
 * first initialized.
 */
package com.cf.ai;

public class faceCV {
    // Empty; calling it makes sure the static initializer below has loaded the native libraries
    public static void noOp() {
        // Do nothing
    }

    static {
        // If either library cannot be loaded, the UnsatisfiedLinkError escapes the static
        // initializer, so the first use of faceCV fails.
        System.loadLibrary("opencv_java3");
        System.loadLibrary("facecv");
    }


    public static native int grayv(String lfilename, String wfilename);

    public static native int SpotsResult(String original, String leveled, int height);

    public static native int PoresStart(String original, String leveled);

    public static native int PoresGrayBin(String original, String img1, int height);

    public static native int PoresDespeckle(String original, String img1, int height, int level);

    public static native int PoresResult(String original, String img1, String img2);


    public static native int ImpuritiesResult(String original, String leveled, int height);

    public static native int WrinkleResult(String original, String leveled, int mode, int level);

    public static native int KeratinResult(String original, String leveled, int level);

    public static native int HairdensityInitDraw(String img0);

    public static native int HairdensityDraw(String img0, int x, int y, int drawType);

    public static native int HairdensityCancel(String img0);

    public static native int HairdensityDel(String img);

    public static native int HairthicknessInitDraw(String img0);

    public static native int HairthicknessDel(String img1);


    /**
     * HairthicknessDistance and PoresGetArea are the only natives here that return float; every
     * other one returns int.
     */
    public static native float HairthicknessDistance(String img0, String img1, int x, int y, int radius);

    public static native int HairthicknessCancel(String img0);


    public static native float PoresGetArea(int t);
}
