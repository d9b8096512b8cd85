/*
 * Stand-in for the native libraries (opencv_java3, facecv) behind com.cf.ai.faceCV, which can't be
 * had here: a Robolectric shadow (registered in src/test/resources/robolectric.properties) that
 * skips the library load and does each call's work on the image files with javax.imageio.
 * Grey level = (299 R + 587 G + 114 B) / 1000; "mean" is the input's mean grey level. Each call
 * writes the output image its caller shows next (a JPEG, the input's size).
 * - grayv: writes the grey image; returns the mean.
 * - SpotsResult(src, out, height): spot pixels are darker than height/255 of the mean; painted
 *   brown; returns their count.
 * - WrinkleResult(src, out, mode, level): wrinkle pixels are at least level darker than the mean
 *   of the four pixels mode away (left, right, up, down); painted red; returns their count.
 * - KeratinResult(src, out, level): keratin pixels are brighter than the mean by more than
 *   4 * level; painted cyan; returns their count.
 * - ImpuritiesResult(src, out, height): blobs of pixels darker than the mean by more than
 *   4 * height, specks under 10 pixels dropped; painted yellow; returns the blob count.
 * - PoresStart: the grey image stretched to the full range; returns the mean.
 * - PoresGrayBin(src, out, height): black where darker than the mean by more than height, else
 *   white; returns the black pixel count.
 * - PoresDespeckle(bin, out, height, level): the black blobs of bin, specks under 10 pixels
 *   dropped (height and level unused); returns the pore count and keeps the pores' areas.
 * - PoresGetArea(t): t = 0 the first pore's area, otherwise the pores' mean area (pixels).
 * - PoresResult(src, pores, out): src with the pores painted green; returns their pixel count.
 * - Density and thickness tools: InitDraw copies the photo to <Download>/density.jpg or
 *   thickness.jpg; each later call redraws that file as the photo plus the marks. Touch points
 *   are in the 1280x720 frame. HairdensityDraw adds a red dot (radius 5 * drawType), Del removes
 *   the last mark, Cancel all; these return the number of marks.
 * - HairthicknessDistance(img0, img1, x, y, radius): within radius of the touch, dark means below
 *   the midpoint of the darkest and brightest grey (no strand, 0, if they differ by under 32);
 *   from the dark pixel nearest the touch, the strand's width is the shortest dark run through it
 *   of the four directions (across, down, diagonals), each side at most radius. It is marked as a
 *   red line and returned in mm, at 0.002 mm per pixel of the 1280-wide frame.
 */
package com.cf.ai;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@Implements(faceCV.class)
public class ShadowFaceCV {

    private static final int SPECK = 10;
    private static final int CONTRAST = 32;
    private static final double MM_PER_PIXEL = 0.002;

    // No static initializer: com.cf. is instrumented, and the shadow's own would clash with
    // __staticInitializer__ below. PoresDespeckle and the InitDraw calls set these.
    private static List<Integer> poreAreas;
    private static BufferedImage densityPhoto;
    private static List<int[]> densityMarks;
    private static BufferedImage thicknessPhoto;
    private static List<int[]> thicknessMarks;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int grayv(String lfilename, String wfilename) {
        BufferedImage src = read(lfilename);
        int[] g = grey(src);
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < g.length; i++) {
            out.setRGB(i % src.getWidth(), i / src.getWidth(), g[i] * 0x010101);
        }
        write(out, wfilename);
        return mean(g);
    }

    @Implementation
    protected static int SpotsResult(String original, String leveled, int height) {
        BufferedImage src = read(original);
        int[] g = grey(src);
        int mean = mean(g);
        boolean[] m = new boolean[g.length];
        for (int i = 0; i < g.length; i++) {
            m[i] = g[i] * 255 < mean * height;
        }
        return paint(src, m, 0x8b4513, leveled);
    }

    @Implementation
    protected static int WrinkleResult(String original, String leveled, int mode, int level) {
        BufferedImage src = read(original);
        int w = src.getWidth();
        int h = src.getHeight();
        int[] g = grey(src);
        boolean[] m = new boolean[g.length];
        for (int y = mode; y < h - mode; y++) {
            for (int x = mode; x < w - mode; x++) {
                int around = (g[y * w + x - mode] + g[y * w + x + mode] + g[(y - mode) * w + x] + g[(y + mode) * w + x]) / 4;
                m[y * w + x] = g[y * w + x] <= around - level;
            }
        }
        return paint(src, m, 0xff0000, leveled);
    }

    @Implementation
    protected static int KeratinResult(String original, String leveled, int level) {
        BufferedImage src = read(original);
        int[] g = grey(src);
        int mean = mean(g);
        boolean[] m = new boolean[g.length];
        for (int i = 0; i < g.length; i++) {
            m[i] = g[i] > mean + 4 * level;
        }
        return paint(src, m, 0x00ffff, leveled);
    }

    @Implementation
    protected static int ImpuritiesResult(String original, String leveled, int height) {
        BufferedImage src = read(original);
        int[] g = grey(src);
        int mean = mean(g);
        boolean[] m = new boolean[g.length];
        for (int i = 0; i < g.length; i++) {
            m[i] = g[i] < mean - 4 * height;
        }
        int count = blobs(m, src.getWidth(), new ArrayList<>());
        paint(src, m, 0xffff00, leveled);
        return count;
    }

    @Implementation
    protected static int PoresStart(String original, String leveled) {
        BufferedImage src = read(original);
        int[] g = grey(src);
        int min = 255;
        int max = 0;
        for (int v : g) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < g.length; i++) {
            int v = max > min ? (g[i] - min) * 255 / (max - min) : g[i];
            out.setRGB(i % src.getWidth(), i / src.getWidth(), v * 0x010101);
        }
        write(out, leveled);
        return mean(g);
    }

    @Implementation
    protected static int PoresGrayBin(String original, String img1, int height) {
        BufferedImage src = read(original);
        int[] g = grey(src);
        int mean = mean(g);
        boolean[] m = new boolean[g.length];
        for (int i = 0; i < g.length; i++) {
            m[i] = g[i] < mean - height;
        }
        return writeMask(m, src.getWidth(), src.getHeight(), img1);
    }

    @Implementation
    protected static int PoresDespeckle(String original, String img1, int height, int level) {
        BufferedImage bin = read(original);
        boolean[] m = mask(bin);
        List<Integer> areas = new ArrayList<>();
        int count = blobs(m, bin.getWidth(), areas);
        poreAreas = areas;
        writeMask(m, bin.getWidth(), bin.getHeight(), img1);
        return count;
    }

    @Implementation
    protected static float PoresGetArea(int t) {
        if (poreAreas.isEmpty()) {
            return 0;
        }
        if (t == 0) {
            return poreAreas.get(0);
        }
        long sum = 0;
        for (int a : poreAreas) {
            sum += a;
        }
        return (float) sum / poreAreas.size();
    }

    @Implementation
    protected static int PoresResult(String original, String img1, String img2) {
        BufferedImage pores = read(img1);
        return paint(read(original), mask(pores), 0x00ff00, img2);
    }

    @Implementation
    protected static int HairdensityInitDraw(String img0) {
        densityPhoto = read(img0);
        densityMarks = new ArrayList<>();
        return redraw(densityPhoto, densityMarks, downloadDir() + "/density.jpg");
    }

    @Implementation
    protected static int HairdensityDraw(String img0, int x, int y, int drawType) {
        int w = densityPhoto.getWidth();
        densityMarks.add(new int[] {x * w / 1280, y * densityPhoto.getHeight() / 720, Math.max(1, 5 * drawType * w / 1280)});
        return redraw(densityPhoto, densityMarks, img0);
    }

    @Implementation
    protected static int HairdensityCancel(String img0) {
        densityMarks.clear();
        return redraw(densityPhoto, densityMarks, img0);
    }

    @Implementation
    protected static int HairdensityDel(String img) {
        if (!densityMarks.isEmpty()) {
            densityMarks.remove(densityMarks.size() - 1);
        }
        return redraw(densityPhoto, densityMarks, img);
    }

    @Implementation
    protected static int HairthicknessInitDraw(String img0) {
        thicknessPhoto = read(img0);
        thicknessMarks = new ArrayList<>();
        return redraw(thicknessPhoto, thicknessMarks, downloadDir() + "/thickness.jpg");
    }

    @Implementation
    protected static int HairthicknessDel(String img1) {
        if (!thicknessMarks.isEmpty()) {
            thicknessMarks.remove(thicknessMarks.size() - 1);
        }
        return redraw(thicknessPhoto, thicknessMarks, img1);
    }

    @Implementation
    protected static float HairthicknessDistance(String img0, String img1, int x, int y, int radius) {
        BufferedImage src = read(img0);
        int w = src.getWidth();
        int h = src.getHeight();
        int[] g = grey(src);
        int cx = Math.max(0, Math.min(w - 1, x * w / 1280));
        int cy = Math.max(0, Math.min(h - 1, y * h / 720));
        int r = Math.max(1, radius * w / 1280);
        int x0 = Math.max(0, cx - r);
        int x1 = Math.min(w - 1, cx + r);
        int y0 = Math.max(0, cy - r);
        int y1 = Math.min(h - 1, cy + r);
        int min = 255;
        int max = 0;
        for (int j = y0; j <= y1; j++) {
            for (int i = x0; i <= x1; i++) {
                min = Math.min(min, g[j * w + i]);
                max = Math.max(max, g[j * w + i]);
            }
        }
        int dark = (min + max) / 2;
        int px = -1;
        int py = -1;
        for (int j = y0; j <= y1 && max - min >= CONTRAST; j++) {
            for (int i = x0; i <= x1; i++) {
                if (g[j * w + i] < dark && (px < 0 || (i - cx) * (i - cx) + (j - cy) * (j - cy) < (px - cx) * (px - cx) + (py - cy) * (py - cy))) {
                    px = i;
                    py = j;
                }
            }
        }
        double width = 0;
        if (px >= 0) {
            int[] across = null;
            width = Double.MAX_VALUE;
            for (int[] d : new int[][] {{1, 0}, {0, 1}, {1, 1}, {1, -1}}) {
                int ahead = 0;
                while (ahead < r && dark(g, w, h, px + (ahead + 1) * d[0], py + (ahead + 1) * d[1], dark)) {
                    ahead++;
                }
                int back = 0;
                while (back < r && dark(g, w, h, px - (back + 1) * d[0], py - (back + 1) * d[1], dark)) {
                    back++;
                }
                double run = (ahead + back + 1) * Math.hypot(d[0], d[1]);
                if (run < width) {
                    width = run;
                    across = new int[] {px - back * d[0], py - back * d[1], px + ahead * d[0], py + ahead * d[1]};
                }
            }
            thicknessMarks.add(across);
        }
        redraw(thicknessPhoto, thicknessMarks, img1);
        return (float) (width * 1280 / w * MM_PER_PIXEL);
    }

    @Implementation
    protected static int HairthicknessCancel(String img0) {
        thicknessMarks.clear();
        return redraw(thicknessPhoto, thicknessMarks, img0);
    }

    private static boolean dark(int[] g, int w, int h, int x, int y, int dark) {
        return x >= 0 && x < w && y >= 0 && y < h && g[y * w + x] < dark;
    }

    private static String downloadDir() {
        return Environment.getExternalStorageDirectory() + "/Download";
    }

    private static BufferedImage read(String path) {
        try {
            return ImageIO.read(new File(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void write(BufferedImage image, String path) {
        try {
            ImageIO.write(image, "jpg", new File(path));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int[] grey(BufferedImage image) {
        int w = image.getWidth();
        int[] g = new int[w * image.getHeight()];
        for (int i = 0; i < g.length; i++) {
            int rgb = image.getRGB(i % w, i / w);
            g[i] = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
        }
        return g;
    }

    private static int mean(int[] g) {
        long sum = 0;
        for (int v : g) {
            sum += v;
        }
        return (int) (sum / g.length);
    }

    /** The dark pixels of a black-and-white image (JPEG noise aside). */
    private static boolean[] mask(BufferedImage image) {
        int[] g = grey(image);
        boolean[] m = new boolean[g.length];
        for (int i = 0; i < g.length; i++) {
            m[i] = g[i] < 128;
        }
        return m;
    }

    /** Writes the mask black on white; returns its pixel count. */
    private static int writeMask(boolean[] m, int w, int h, String path) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        int count = 0;
        for (int i = 0; i < m.length; i++) {
            out.setRGB(i % w, i / w, m[i] ? 0 : 0xffffff);
            count += m[i] ? 1 : 0;
        }
        write(out, path);
        return count;
    }

    /** Writes src with the mask's pixels in colour; returns the mask's pixel count. */
    private static int paint(BufferedImage src, boolean[] m, int rgb, String path) {
        int w = src.getWidth();
        BufferedImage out = new BufferedImage(w, src.getHeight(), BufferedImage.TYPE_INT_RGB);
        int count = 0;
        for (int i = 0; i < m.length; i++) {
            out.setRGB(i % w, i / w, m[i] ? rgb : src.getRGB(i % w, i / w));
            count += m[i] ? 1 : 0;
        }
        write(out, path);
        return count;
    }

    /**
     * Counts the 4-connected blobs of the mask by flood fill; blobs under SPECK pixels are cleared
     * from the mask, the others' areas are added to areas.
     */
    private static int blobs(boolean[] m, int w, List<Integer> areas) {
        boolean[] seen = new boolean[m.length];
        int[] stack = new int[m.length];
        List<Integer> blob = new ArrayList<>();
        for (int start = 0; start < m.length; start++) {
            if (!m[start] || seen[start]) {
                continue;
            }
            blob.clear();
            int top = 0;
            stack[top++] = start;
            seen[start] = true;
            while (top > 0) {
                int p = stack[--top];
                blob.add(p);
                int[] next = {p % w > 0 ? p - 1 : -1, p % w < w - 1 ? p + 1 : -1, p - w, p + w};
                for (int q : next) {
                    if (q >= 0 && q < m.length && m[q] && !seen[q]) {
                        seen[q] = true;
                        stack[top++] = q;
                    }
                }
            }
            if (blob.size() < SPECK) {
                for (int p : blob) {
                    m[p] = false;
                }
            } else {
                areas.add(blob.size());
            }
        }
        return areas.size();
    }

    /**
     * Writes the photo with the marks, in image pixels: dots {x, y, r} and lines {x0, y0, x1, y1}
     * (drawn as dots of radius 2); returns their number.
     */
    private static int redraw(BufferedImage photo, List<int[]> marks, String path) {
        int w = photo.getWidth();
        int h = photo.getHeight();
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out.setRGB(x, y, photo.getRGB(x, y));
            }
        }
        for (int[] k : marks) {
            if (k.length == 3) {
                dot(out, k[0], k[1], k[2]);
            } else {
                int steps = Math.max(1, Math.max(Math.abs(k[2] - k[0]), Math.abs(k[3] - k[1])));
                for (int s = 0; s <= steps; s++) {
                    dot(out, k[0] + (k[2] - k[0]) * s / steps, k[1] + (k[3] - k[1]) * s / steps, 2);
                }
            }
        }
        write(out, path);
        return marks.size();
    }

    private static void dot(BufferedImage out, int cx, int cy, int r) {
        for (int y = Math.max(0, cy - r); y <= Math.min(out.getHeight() - 1, cy + r); y++) {
            for (int x = Math.max(0, cx - r); x <= Math.min(out.getWidth() - 1, cx + r); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                    out.setRGB(x, y, 0xff0000);
                }
            }
        }
    }
}
