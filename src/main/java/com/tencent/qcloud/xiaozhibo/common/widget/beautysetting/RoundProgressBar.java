/*
 * Circular progress ring. setProgress clamps the value to 0-100 and redraws. onDraw takes the
 * largest square inside the padding and centres it. It then draws the full grey ring and the blue
 * arc on the same oval, the arc sweeping 3.6 degrees per point.
 */
package com.tencent.qcloud.xiaozhibo.common.widget.beautysetting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上画出 progress/100 的蓝色圆弧，从顶部顺时针。
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, shared by both rings so the arc lies exactly on the grey one.
        float ringWidth = 8 * getResources().getDisplayMetrics().density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(ringWidth);
        mRingPaint.setColor(Color.parseColor("#FFE0E0E0"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(ringWidth);
        // Round caps let the arc's ends extend past its sweep by half the stroke width.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#FF2E8BEF"));
    }

    /**
     * @param progress 0-100，超出范围的按边界画
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mRingPaint.getStrokeWidth() / 2;
        // Example: a 200x120 view with no padding gives size 120, left 40 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Insetting by half the stroke keeps the stroke inside the square; with an 8px half the
        // oval runs from 48 to 152 across.
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        // Example: progress 25 sweeps 90 degrees, from 12 to 3 o'clock.
        canvas.drawArc(mOval, -90, 360f * mProgress / MAX, false, mProgressPaint);
    }
}
