/*
 * Pinch and double-tap gestures both go through zoomBy, which clamps the running scale to the
 * range 1 to 4 and updates zoomMatrix. One-finger scrolls translate that matrix only while zoomed
 * in. onDraw applies the matrix around the ordinary ImageView drawing.
 */
package com.evrera.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms on pinch (up to 4x) and on double tap (2x, or back to fit), and pans
 * with one finger while zoomed. The zoom is drawn on top of the view's own scale type.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private final Matrix zoomMatrix = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At scale 1 a double tap doubles the zoom. At any higher scale the factor 1/scale
                // brings newScale back to 1, which resets the matrix.
                zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    invalidate();
                }
                return true;
            }
        });
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Post-scaling by newScale/scale keeps the matrix's total scale equal to scale after
        // clamping: at 3x a pinch factor of 2 asks for 6, which is clamped to 4, so the matrix
        // scales by 4/3.
        float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        if (newScale == 1f) {
            // Reaching 1 resets the matrix instead of scaling it, which also drops any pan offset,
            // so the image snaps back to its fitted place.
            zoomMatrix.reset();
        } else {
            zoomMatrix.postScale(newScale / scale, newScale / scale, focusX, focusY);
        }
        scale = newScale;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the move and up events coming, which both detectors need to follow
        // the rest of a gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the zoom from affecting anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.concat(zoomMatrix);
        super.onDraw(canvas);
        canvas.restore();
    }
}
