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
 * @see HairthicknessAnayzeOK#getImageCoordinates
 */
class AnalyzeTouchListener implements View.OnTouchListener {
    /**
     * Pointer to an HairthicknessAnayzeOK object.
     */
    final HairthicknessAnayzeOK owner;

    AnalyzeTouchListener(HairthicknessAnayzeOK owner) {
        this.owner = owner;
    }

    /**
     * Responds to the touch event then start measuring the coorinates and calculate the distance
     * by calling the function of faceCV#HairthicknessDistance when the touch is released.
     * Touch coordinates are scaled to a 1280x720 image.
     * @see faceCV#HairthicknessDistance
     * @see HairthicknessAnayzeOK#getImageCoordinates
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e("iMVR", "h:" + owner.imageRect.height() +"w:" + owner.imageRect.width());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored on the owner. The distance below is computed
                // from the image-space values.
                owner.downRawX = (int) event.getRawX();
                owner.downRawY = (int) event.getRawY();
                Log.e("iMVR", "down-->left:" + owner.imageRect.left + "top:" + owner.imageRect.top +
                        "width:" +  owner.imageRect.width() + "high:" + owner.imageRect.height());
                float[] co = owner.getImageCoordinates(owner.imageView, event);
                Log.e("iMVR", "coords[0]:" + co[0] + "coords[1]:" + co[1]);
                // Maps view coordinates into a 1280x720 frame: co[0]=320 in a 640-wide imageRect
                // gives 0.5*1280=640. A zero width or height yields Infinity or NaN, which the int
                // cast clamps or turns into 0.
                float realx = ((co[0] / owner.imageRect.width()) * 1280);
                float realy = ((co[1] / owner.imageRect.height()) * 720);
                owner.startRealX = (int) realx;
                owner.startRealY = (int) realy;
                Log.e("iMVR", "realx:" + owner.startRealX + "realy:" + owner.startRealY);
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("iMVR", "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                Log.e("iMVR", "ACTION_UP");
                owner.upRawX = (int) event.getRawX();
                owner.upRawY = (int) event.getRawY();
                float[] co2 = owner.getImageCoordinates(owner.imageView, event);
                Log.e("iMVR", "coords[0]:" + co2[0] + "coords[1]:" + co2[1]);
                float endrealx = ((co2[0] / owner.imageRect.width()) * 1280);
                float endrealy = ((co2[1] / owner.imageRect.height()) * 720);
                owner.endRealX = (int) endrealx;
                owner.endRealY = (int) endrealy;
                Log.e("iMVR", "endrealx:" + owner.endRealX + "endrealy:" + owner.endRealY);
                // Only the end point is passed, with a fixed 50. startRealX and startRealY are not
                // used in this call.
                owner.distance = faceCV.HairthicknessDistance(owner.measureHandle, owner.imagePath,
                        owner.endRealX, owner.endRealY, 50);
                Bitmap image;
                // If either dimension is 10 or less, loading falls back to 1920x1440. The &
                // operator evaluates both sides, which has no effect here.
                if (owner.imageWidth > 10 & owner.imageHeight > 10) {
                    image = owner.loadBitmap(owner.imagePath, owner.imageWidth, owner.imageHeight);
                } else {
                    image = owner.loadBitmap(owner.imagePath, 1920, 1440);
                }
                owner.imageView.setImageBitmap(image);
                owner.resultText.setText(HairthicknessAnayzeOK.formatDistance(owner.distance));
                break;
        }
        // Returning false leaves the event to the view. ACTION_UP reaches this listener only if
        // the view itself claims the gesture on ACTION_DOWN.
        return false;
    }
}
