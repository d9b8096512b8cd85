/*
 * Touch handler for the density image. It converts a touch into a 1280x720 point, asks faceCV to
 * draw a mark of the current weight into the file at outputPath, reloads that file into bgImage
 * and updates the count and totals texts. Weights are pushed onto densityValues at index pos, and
 * DensityUndoListener pops them in reverse order.
 */
package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cf.ai.faceCV;
import com.cyrovik.meter.R;

/**
 * Each touch-down adds one measure point at the touched spot, weighted by densityWeight.
 */
class MeasureTouchListener implements View.OnTouchListener {
    final HairdensityAnalyze activity;

    MeasureTouchListener(HairdensityAnalyze hairdensityAnalyze) {
        this.activity = hairdensityAnalyze;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("iMVR", "h:" + this.activity.imageBounds.height() + "w:" + this.activity.imageBounds.width());
        // Only ACTION_DOWN is handled; other actions are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are kept on the activity alongside the image-based point.
            this.activity.downRawX = (int) event.getRawX();
            this.activity.downRawY = (int) event.getRawY();
            Log.e("iMVR", "down-->left:" + this.activity.imageBounds.left + "top:" + this.activity.imageBounds.top + "width:" + this.activity.imageBounds.width() + "high:" + this.activity.imageBounds.height());
            // The point from toImagePoint is divided by the drawable's bounds and scaled to 1280
            // by 720. For example, x 960 on a 1920-wide drawable gives 640.
            float[] point = this.activity.toImagePoint(this.activity.bgImage, event);
            Log.e("iMVR", "coords[0]:" + point[0] + "coords[1]:" + point[1]);
            // 换算到 1280x720 坐标
            float realX = (point[0] / ((float) this.activity.imageBounds.width())) * 1280.0f;
            // For example, y 720 on a 1440-high drawable gives 360; the int casts below truncate
            // any fraction.
            float realY = (point[1] / ((float) this.activity.imageBounds.height())) * 720.0f;
            this.activity.pointX = (int) realX;
            this.activity.pointY = (int) realY;
            Log.e("iMVR", "realx:" + this.activity.pointX + "realy:" + this.activity.pointY);
            // pos runs from 0 to 49, so densityValues needs at least 49 slots; once 49 points are
            // stored, further touches only show a toast.
            if (this.activity.pos < 49) {
                faceCV.HairdensityDraw(this.activity.outputPath, this.activity.pointX, this.activity.pointY, this.activity.densityWeight);
                Bitmap bitmap;
                if (this.activity.width <= 0 || this.activity.high <= 0) {
                    bitmap = this.activity.decodeScaledBitmap(this.activity.outputPath, 1920, 1440);
                } else {
                    bitmap = this.activity.decodeScaledBitmap(this.activity.outputPath, this.activity.width, this.activity.high);
                }
                this.activity.bgImage.setImageBitmap(bitmap);
              // The count grows by the weight, and the total shown is five times the count. For
              // example, weights 1, 2 and 3 give a count of 6 and a total of 30.
              this.activity.densityCount += this.activity.densityWeight;
              String countStr = String.valueOf(this.activity.densityCount);
              String densityUnit = this.activity.getString(R.string.DensityUnit);
              this.activity.densityCountText.setText(countStr + " " + densityUnit);
              String totalCountStr = String.valueOf(this.activity.densityCount * 5);
              String totalStr = this.activity.getString(R.string.Total);
              String eaStr = this.activity.getString(R.string.EA);
              this.activity.densityTotalText.setText("(" + totalStr + " " + totalCountStr + " " + eaStr + ")");
              // Recorded so that undo can later subtract exactly this weight.
              this.activity.densityValues[this.activity.pos] = this.activity.densityWeight;
                this.activity.pos++;
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Measure point too much!", Toast.LENGTH_SHORT).show();
            }
        }
        // Returning false lets the view's own touch handling run as well.
        return false;
    }
}
