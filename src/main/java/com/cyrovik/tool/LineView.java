/*
 * Draws up to eight yellow dots on radial axes 45 degrees apart around the view centre, within a
 * 250dp circle. Each dot sits at a distance proportional to its value over a maximum. setValues
 * forces axes 2 and 6 to zero and requests a redraw. onSizeChanged fixes the centre, and
 * drawValues places the dots.
 */
package com.cyrovik.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LineView extends View {

    private Paint paint; // 画笔
    private int centerX; // X轴中心点坐标
    private int centerY; // Y轴中心点坐标
    private float radius; // 图形半径
    private float angleStep; // 轴线夹角
    private int pointCount = 8; // 轴线数目
    private double maxValue; // 最大值

    int[] values;

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        angleStep = (float) (2 * Math.PI / pointCount); // 轴线等分大小
        maxValue = 100; // 默认数据最大值 100
        values = new int[pointCount]; // 数据个数指定为轴线个数

        paint = new Paint();
        paint.setColor(Color.YELLOW);
        // Halving the int from dpToPx is integer division: 250dp at density 2 is 500 px, a radius
        // of 250.
        radius = dpToPx(context, 250) / 2; // 直径250dp

    }

    /**
     * 绘制各轴数值点，第2、6轴及值为0的轴不绘制
     */
    private void drawValues(Canvas canvas) {
        Path valuePath = new Path(); // 生成数据画线
        paint.setAlpha(255);
        for (int i = 0; i < pointCount; i++) {
            double currentValue = values[i]; // 得到该轴数据值
            double percent = currentValue / maxValue; // 获得变换比率

            // Canvas y grows downward, so axis 2 points straight down. Example: a value of 100 out
            // of 100 on axis 4, with radius 250, lands 250 px left of the centre.
            float x = (float) (centerX + radius * Math.cos(angleStep * i) * percent);
            float y = (float) (centerY + radius * Math.sin(angleStep * i) * percent);
            if (i != 2 && i != 6) {
                if (!(percent == 0)) {
                    if (i == 0) {
                        valuePath.moveTo(x, centerY); // 起点的Y坐标为中心点
                    } else {
                        valuePath.lineTo(x, y);
                    }


                    // 绘制当前点
                    canvas.drawCircle(x, y, 10, paint);
                }
            }
        }
    }

    public int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 设置图形数据，第2、6轴固定为0
     *
     * @param max 图形最大值
     */
    public void setValues(int axis0, int axis1, int axis3, int axis4, int axis5, int axis7, double max) {

        values[0] = axis0;
        values[1] = axis1;
        values[2] = 0;
        values[3] = axis3;
        values[4] = axis4;
        values[5] = axis5;
        values[6] = 0;
        values[7] = axis7;
        // Values above max place dots beyond the radius; nothing clamps them.
        maxValue = max;
        // 更新界面
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制数值区域
        drawValues(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change the centre is 0,0.
        centerX = w / 2; // 获得X轴中点
        centerY = h / 2; // 获得Y轴中点
        postInvalidate();
    }

}
