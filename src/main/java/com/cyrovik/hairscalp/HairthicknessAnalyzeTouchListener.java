package com.cyrovik.hairscalp;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cf.ai.faceCV;

/**
 * This customer listener is used to mark the starting point coordinates and ending point coordinates,
 * and calculate the distance.
 * @see faceCV#HairthicknessDistance
 * @see HairthicknessAnayzeOK#mapTouchPoint
 */
class HairthicknessAnalyzeTouchListener implements View.OnTouchListener {
    /**
     * Pointer to an HairthicknessAnayzeOK object.
     */
    final HairthicknessAnayzeOK owner;

    HairthicknessAnalyzeTouchListener(HairthicknessAnayzeOK owner) {
        this.owner = owner;
    }

    /**
     * Responds to the touch event then start measuring the coorinates and calculate the distance
     * by calling the function of faceCV#HairthicknessDistance when the touch is released.
     * Touch coordinates are scaled to a 1280x720 image.
     * @see faceCV#HairthicknessDistance
     * @see HairthicknessAnayzeOK#mapTouchPoint
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("iMVR", "h:" + owner.imageBounds.height() +"w:" + owner.imageBounds.width());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored on the owner. The distance below is computed
                // from the image-space values.
                owner.downRawX = (int) event.getRawX();
                owner.downRawY = (int) event.getRawY();
                Log.e("iMVR", "down-->left:" + owner.imageBounds.left + "top:" + owner.imageBounds.top +
                        "width:" +  owner.imageBounds.width() + "high:" + owner.imageBounds.height());
                float[] co = owner.mapTouchPoint(owner.backgroundImage, event);
                Log.e("iMVR", "coords[0]:" + co[0] + "coords[1]:" + co[1]);
                // Maps view coordinates into a 1280x720 frame: co[0]=320 in a 640-wide imageRect
                // gives 0.5*1280=640. A zero width or height yields Infinity or NaN, which the int
                // cast clamps or turns into 0.
                float realx = ((co[0] / owner.imageBounds.width()) * 1280);
                float realy = ((co[1] / owner.imageBounds.height()) * 720);
                owner.startX = (int) realx;
                owner.startY = (int) realy;
                Log.e("iMVR", "realx:" + owner.startX + "realy:" + owner.startY);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("iMVR", "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                Log.e("iMVR", "ACTION_UP");
                owner.upRawX = (int) event.getRawX();
                owner.upRawY = (int) event.getRawY();
                float[] co2 = owner.mapTouchPoint(owner.backgroundImage, event);
                Log.e("iMVR", "coords[0]:" + co2[0] + "coords[1]:" + co2[1]);
                float endrealx = ((co2[0] / owner.imageBounds.width()) * 1280);
                float endrealy = ((co2[1] / owner.imageBounds.height()) * 720);
                owner.endX = (int) endrealx;
                owner.endY = (int) endrealy;
                Log.e("iMVR", "endrealx:" + owner.endX + "endrealy:" + owner.endY);
                // Only the end point is passed, with a fixed 50. The start point (startX,
                // startY) is not used in this call.
                owner.distance = faceCV.HairthicknessDistance(owner.initFileName, owner.thicknessImagePath,
                        owner.endX, owner.endY, 50);
                Bitmap image;
                // If either dimension is 10 or less, loading falls back to 1920x1440. The &
                // operator evaluates both sides, which has no effect here.
                if (owner.width > 10 & owner.height > 10) {
                    image = owner.decodeScaledBitmap(owner.thicknessImagePath, owner.width, owner.height);
                } else {
                    image = owner.decodeScaledBitmap(owner.thicknessImagePath, 1920, 1440);
                }
                owner.backgroundImage.setImageBitmap(image);
                owner.lengthView.setText(HairthicknessAnayzeOK.formatDistance(owner.distance));
                break;
        }
        // Returning false leaves the event to the view. ACTION_UP reaches this listener only if
        // the view itself claims the gesture on ACTION_DOWN.
        return false;
    }
}
