/*
 * Draws a rounded horizontal bar: a grey frame, a black inset, and a fill whose length is
 * currentCount over maxCount. The fill colour depends on which fifth that ratio falls in. The
 * first fifth is solid blue, and higher ratios use gradients over more of the colour list.
 * onMeasure stores the width and height that onDraw uses. setMaxCount must come before
 * setCurrentCount, because the latter clamps to the current maximum.
 */
package com.cyrovik.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class HZProgressView extends View {
    /**
     * Set by onMeasure and read by onDraw; both stay 0 before the first measure.
     */
    private int height;
    private int width;
    private Paint paint;
    private float maxCount;
    private float currentCount;

    /**
     * 进度条渐变使用的颜色，依次蓝绿黄灰红
     */
    private final static int[] colors = new int[]{
            Color.BLUE, Color.GREEN, Color.YELLOW, Color.DKGRAY, Color.RED};

    public HZProgressView(Context context) {
        super(context);
        init(context);
    }

    public HZProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HZProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Rounds half away from zero: the int cast truncates toward zero, so 0.5 is added for
     * non-negative dp and subtracted for negative dp.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density +
                0.5f * (dp >= 0 ? 1 : -1));
    }

    private void init(Context context) {
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A fresh Paint on every draw means a shader set by an earlier draw never carries into the
        // solid-colour branch.
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        // A corner radius of half the height makes the ends fully round.
        int r = height / 2; // 圆角半径
        Log.e("iMVR", "max=" + maxCount + "current=" + currentCount);
        // 灰色背景
        paint.setColor(Color.rgb(71, 76, 80));
        RectF rectBg = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectBg, r, r, paint);
        paint.setColor(Color.BLACK);
        RectF rectfRing = new RectF(2, 2, width - 2, height - 2);
        canvas.drawRoundRect(rectfRing, r, r, paint);
        // Example: maxCount 100 and currentCount 50 give 0.5, which takes the three-colour branch.
        float current = currentCount / maxCount;
        // The right edge scales width minus 5 by the ratio: width 200 at ratio 0.5 ends at 97.5.
        RectF rect = new RectF(5, 5, (width - 5) * current, height - 5);
        // Exactly 1/5 stays here because the test is <=. When both counts are 0 the ratio is NaN,
        // which matches no branch, so the paint stays black.
        if (current <= 1f / 5) {
            // 比例不超过1/5时直接用第一个颜色画，为0时透明
            if (current != 0) paint.setColor(colors[0]);
            else paint.setColor(Color.TRANSPARENT);
        } else if (current >= 1f / 5 && current < 2f / 5) {
            // 使用前两种颜色
            int length = 2;
            int[] gradientColors = new int[length];
            System.arraycopy(colors, 0, gradientColors, 0, length);
            float position[] = new float[length];
            position[0] = 0f;
            position[1] = 1f - position[0];
            position[position.length - 1] = 1f;
            // The positions argument is null, so the colours are spread evenly from the fill's
            // left edge to its right edge.
            LinearGradient mLinearGradient = new LinearGradient(5, 5, (width - 5) * current, height - 5,
                    gradientColors, null, Shader.TileMode.MIRROR);
            paint.setShader(mLinearGradient);
        } else if (current >= 2f / 5 && current < 3f / 5) {
            // 使用前三种颜色
            int length = 3;
            int[] gradientColors = new int[length];
            System.arraycopy(colors, 0, gradientColors, 0, length);
            float position[] = new float[length];
            position[0] = 0f;
            position[1] = maxCount/5/currentCount;
            position[2] = 1f - position[1] * 2;
            position[position.length - 1] = 1f;
            // Example: blue at the left, green in the middle, yellow at the right end of the fill.
            LinearGradient mLinearGradient = new LinearGradient(5, 5, (width - 5) * current, height - 5,
                    gradientColors, null, Shader.TileMode.MIRROR);
            paint.setShader(mLinearGradient);
        } else if (current >= 3f / 5 && current < 4f / 5) {
            int length = 4;
            int[] gradientColors = new int[length];
            System.arraycopy(colors, 0, gradientColors, 0, length);
            float position[] = new float[length];
            position[0] = 0f;
            position[1] = 0f;
            position[2] = maxCount / 5 / currentCount;
            position[3] = 1f - position[2] * 3;
            position[position.length - 1] = 1f;
            LinearGradient mLinearGradient = new LinearGradient(5, 5, (width - 5) * current, height - 5,
                    gradientColors, null, Shader.TileMode.MIRROR);
            paint.setShader(mLinearGradient);
        } else if (current >= 4f / 5 && current <= 1f) {
            int length = 5;
            int[] gradientColors = new int[length];
            System.arraycopy(colors, 0, gradientColors, 0, length);
            float position[] = new float[length];
            position[0] = 0f;
            position[1] = 0f;
            position[2] = 0f;
            position[3] = maxCount / 5 / currentCount;
            position[4] = 1f - position[3] * 4;
            position[position.length - 1] = 1f;
            LinearGradient mLinearGradient = new LinearGradient(5, 5, (width - 5) * current, height - 5,
                    gradientColors, null, Shader.TileMode.MIRROR);
            paint.setShader(mLinearGradient);
        }
        canvas.drawRoundRect(rect, r, r, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Fixed and bounded specs both take the offered width; an unspecified width becomes 0.
        if (widthSpecMode == MeasureSpec.EXACTLY
                || widthSpecMode == MeasureSpec.AT_MOST) {
            width = widthSpecSize;
        } else {
            width = 0;
        }

        // wrap_content or an unspecified height gives a fixed 15dp, for example 30 px at density
        // 2; only an exact height is used as given.
        if (heightSpecMode == MeasureSpec.AT_MOST
                || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            height = dpToPx(15);
        } else {
            height = heightSpecSize;
        }

        setMeasuredDimension(width, height);
    }

    public void setCurrentCount(float currentCount) {
        // With maxCount 100, a call with 150 stores 100 and draws a full bar.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        invalidate();
    }

    public void setMaxCount(float maxCount) {
        // Does not redraw or re-clamp currentCount; the new maximum shows on the next draw.
        this.maxCount = maxCount;
    }
}
