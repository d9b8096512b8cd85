/*
 * Draws a progress bar as nested rounded rectangles and fills it from the bottom up by
 * currentCount divided by maxCount. onMeasure stores the width and height that onDraw uses to
 * place every rectangle. setMaxCount should come before setCurrentCount, because the latter clamps
 * to the current maximum before invalidating to trigger onDraw. The fill is solid blue at low
 * progress, then a gradient built from a growing tail of GRADIENT_COLORS.
 */
package com.cyrovik.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义ProgressView，可随着计数的进度条随计数显示各种渐变颜色
 */
public class ProgressView extends View {
    /**
     * A new Paint is created on every onDraw call, so a shader set in one frame never carries over
     * to the next.
     */
    private Paint paint;
    /**
     * Set only by onMeasure; onDraw uses them as the bar's bounds and half the height as the
     * corner radius.
     */
    private int width;
    private int height;
    private float currentCount;
    private float maxCount;
    /**
     * onDraw copies a trailing slice of this array, so every gradient ends in blue and higher
     * progress adds colors from the front.
     */
    private static final int[] GRADIENT_COLORS = new int[]{Color.RED, Color.DKGRAY, Color.YELLOW, Color.GREEN, Color.BLUE};
    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }
    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写onDraw()，并在方法中绘制进度条
     * @param canvas 画板
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();
        paint.setAntiAlias(true);
        //外层圆角矩形的区域
        RectF oval = new RectF(0, 0, width, height);
        //圆角的半径
        int r = height / 2;
        paint.setColor(Color.rgb(71, 76, 80));
        canvas.drawRoundRect(oval, r, r, paint);
        //画内层灰色圆角矩形
        paint.setColor(Color.GRAY);
        canvas.drawRoundRect(new RectF(2, 2, width - 2, this.height - 2), r, r, paint);
        // Before a maximum is set, nothing is filled.
        float percentage = maxCount == 0 ? 0 : currentCount / maxCount;
        //计算进度区域大小
        RectF currentRect = new RectF(3, (1 - percentage) * (height - 3), width - 3, height - 3);
        //颜色渐变处理
        if (percentage <= 0.33333334f) {
            // A fraction up to one third gets solid blue; exactly zero paints transparent, so an
            // empty bar shows only the gray track.
            if (percentage != 0) {
                //设置颜色
                paint.setColor(GRADIENT_COLORS[4]);
            } else {
                paint.setColor(Color.TRANSPARENT);
            }
        } else {
            // Example: with height 30 and a fraction of 0.5, the fill runs from y 13.5 to 27,
            // length becomes 3, and the colors are yellow, green, blue.
            int length = 0;
            //设置颜色渐变颜色范围
            if (percentage >= 0.2f && percentage < 0.4f) {
                // This branch needs a fraction above one third, so length 2 only covers just above
                // 0.3333 up to 0.4.
                length = 2;
            }
            if (percentage >= 0.4f && percentage < 0.6f) {
                length = 3;
            }
            if (percentage >= 0.6f && percentage < 0.8f) {
                length = 4;
            }
            if (percentage >= 0.8f && percentage <= 1.0f) {
                length = 5;
            }
            //渐变颜色及比例
            int[] mcolors = new int[length];
            float[] positions = new float[length];
            if (length == 2) {
                positions[0] = 0;
                positions[1] = 1 - positions[0];
                System.arraycopy(GRADIENT_COLORS, 3, mcolors, 0, length);
            } else if (length == 3) {
                positions[0] = 0;
                positions[1] = maxCount / 5 / currentCount;
                positions[2] = 1 - positions[1] * 2;
                System.arraycopy(GRADIENT_COLORS, 2, mcolors, 0, length);
            } else if (length == 4) {
                positions[0] = 0;
                positions[1] = 0;
                positions[2] = maxCount / 5 / currentCount;
                positions[3] = 1 - positions[2] * 3;
                System.arraycopy(GRADIENT_COLORS, 1, mcolors, 0, length);
            } else {
                positions[0] = 0;
                positions[1] = 0;
                positions[2] =  0;
                positions[3] = maxCount / 5 / currentCount;
                positions[4] = 1 - positions[3] * 4;
                System.arraycopy(GRADIENT_COLORS, 0, mcolors, 0, length);
            }
            positions[positions.length - 1] = 1;
            //匹配渐变范围到进度条上
            LinearGradient lg = new LinearGradient(5, (1 - percentage) * (height - 5), width - 5, height - 5, mcolors, null, Shader.TileMode.MIRROR);
            paint.setShader(lg);
        }
        canvas.drawRoundRect(currentRect, r, r, paint);
    }

    /**
     * 重写onMeasure()，计算view长宽
     * @param widthMeasureSpec 宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //设置父容器传递的宽度和高度,用于计算开始和结束坐标
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {//match_parent或具体值
            // EXACTLY and AT_MOST both take the parent's size, so a wrap_content width still fills
            // the available space; UNSPECIFIED gives zero width.
            width = widthSize;
        } else {
            width = 0;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {//wrap_content或未制定大小
            // A wrap_content or unspecified height falls back to 15 dp, for example 30 px at
            // density 2.0.
            height = dpToPx(15);
        } else{//match_parent或具体值
            height = heightSize;
        }
        this.setMeasuredDimension(width, height);
    }

    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adds 0.5 with the sign of dp and then truncates, rounding half away from zero: 15 dp at
        // density 1.5 is 22.5 + 0.5, which gives 23 px.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 设置当前进度
     * @param currentCount 当前计数，超过最大计数时取最大计数
     */
    public void setCurrentCount(float currentCount) {
        // Clamps to the maximum set at the time of the call, so while maxCount is still 0 any
        // positive count becomes 0.
        if (currentCount > this.maxCount) {
            currentCount = this.maxCount;
        }
        this.currentCount = currentCount;
        invalidate();
    }

    /**
     * 设置计数次数
     * @param maxCount 最大计数
     */
    public void setMaxCount(float maxCount) {
        // Nothing is invalidated here, so the new maximum appears at the next redraw, such as the
        // one after setCurrentCount.
        this.maxCount = maxCount;
    }

}
