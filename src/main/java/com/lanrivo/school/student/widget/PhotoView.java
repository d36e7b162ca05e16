/*
 * Zoomable image view. A single Matrix, shown through the MATRIX scale type, holds all zoom and
 * pan. fit() rebuilds it whenever the drawable or the view size changes, which drops any zoom.
 * Pinch and double tap both go through zoomTo, which clamps the scale and scales about a focus
 * point. Drags translate it directly. Every change ends in keepInside, which corrects each axis
 * through offset().
 */
package com.lanrivo.school.student.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放，双击放大/还原，放大后可拖动。
 * The picture starts fitted into the view (centred); it zooms from that size up to 4 times, and
 * its edges are kept at the view's edges (or it is centred while it is smaller than the view).
 */
public class PhotoView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix mMatrix = new Matrix();
    /**
     * Reused buffer for reading the matrix, so scale() allocates nothing.
     */
    private final float[] mValues = new float[9];
    /** Scale at which the picture fits the view. */
    private float mFitScale = 1f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes ImageView draw through the matrix given to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so they are
                // negated to follow the finger.
                mMatrix.postTranslate(-distanceX, -distanceY);
                keepInside();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above the fit scale, with 1% tolerance for float error, goes back to
                // fit; otherwise the view zooms to double about the tap. Example: fit 0.5 and
                // scale 0.5 give 1.0; scale 0.8 gives 0.5.
                zoomTo(scale() > mFitScale * 1.01f ? mFitScale : mFitScale * DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Passing the confirmed single tap on as a click makes an OnClickListener fire
                // only when it is not part of a double tap.
                return performClick();
            }
        });
        // Runs after both detectors exist, for a drawable set from XML.
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fit();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        // The gesture detector is skipped during a pinch, so moving fingers don't also scroll or
        // count as taps.
        if (!mScaleDetector.isInProgress()) mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Fits the picture into the view, centred.
     */
    private void fit() {
        // ImageView's constructor sets the src drawable before this class's fields exist.
        if (mMatrix == null) return;
        Drawable drawable = getDrawable();
        int width = viewWidth(), height = viewHeight();
        // Without a drawable or a real size, for example before the view is measured, the matrix
        // is identity and the fit scale is 1; onSizeChanged runs fit again once a size exists.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || width <= 0 || height <= 0) {
            mMatrix.reset();
            mFitScale = 1f;
        } else {
            // Example: view 1080x1920 and image 2160x1080 give min(0.5, 1.78) = 0.5, drawn
            // 1080x540 and moved down (1920 - 540) / 2 = 690.
            mFitScale = Math.min((float) width / drawable.getIntrinsicWidth(), (float) height / drawable.getIntrinsicHeight());
            mMatrix.setScale(mFitScale, mFitScale);
            mMatrix.postTranslate((width - drawable.getIntrinsicWidth() * mFitScale) / 2f,
                    (height - drawable.getIntrinsicHeight() * mFitScale) / 2f);
        }
        setImageMatrix(mMatrix);
    }

    private float scale() {
        mMatrix.getValues(mValues);
        // The x scale stands for both axes, since only uniform scales are posted.
        return mValues[Matrix.MSCALE_X];
    }

    private void zoomTo(float target, float focusX, float focusY) {
        // The target is clamped between fit and 4 times fit, and the factor is taken relative to
        // the current scale, because postScale multiplies.
        target = Math.max(mFitScale, Math.min(target, mFitScale * MAX_ZOOM));
        float factor = target / scale();
        mMatrix.postScale(factor, factor, focusX, focusY);
        keepInside();
    }

    /**
     * Moves the picture so that it covers the view where it is larger than the view and is centred
     * where it is smaller.
     */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        mMatrix.mapRect(rect);
        mMatrix.postTranslate(offset(rect.left, rect.right, viewWidth()), offset(rect.top, rect.bottom, viewHeight()));
        // The updated matrix has to be passed to the ImageView again before it shows.
        setImageMatrix(mMatrix);
    }

    /**
     * Per axis: content no longer than the view is centred, a gap at the start is closed, then a
     * gap at the end. Example, size 1000: 200..800 gives 0, already centred; 100..1300 gives -100;
     * -500..700 gives 300.
     */
    private static float offset(float start, float end, int size) {
        if (end - start <= size) return (size - (end - start)) / 2f - start;
        if (start > 0) return -start;
        if (end < size) return size - end;
        return 0;
    }

    private int viewWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int viewHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}
