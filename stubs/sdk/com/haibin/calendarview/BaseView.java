// Stand-in for the shared base of com.haibin.calendarview.MonthView and WeekView (huanghaibin-dev
// CalendarView library, not served by any repository). Own code: a grid of day cells, 7 per row,
// whose look is left to the app's subclasses through three draw methods.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Lays out the days CalendarView hands it in rows of seven (Sunday first), draws each through the
 * subclass and passes taps and flings back to CalendarView.
 * <p>
 * Per day cell, with x, y the cell's top-left corner (cell size mItemWidth x mItemHeight):
 * onDrawSelected if it is the selected day, then onDrawScheme if it has a scheme, then onDrawText.
 */
abstract class BaseView extends View {

    /** Size of one day cell, in pixels. */
    protected int mItemWidth;
    protected int mItemHeight;
    /** Distance from a cell's top to the baseline that centres the day number vertically. */
    protected float mTextBaseLine;

    /** Day numbers. */
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Today's number. */
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Number of the selected day. */
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Number of a day with a scheme. */
    protected final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill behind the selected day. */
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Fill of a scheme mark. */
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView mCalendarView;
    /** Cells row by row; null is an empty cell. */
    List<Calendar> mItems;

    private final GestureDetector mGestureDetector;

    public BaseView(Context context) {
        super(context);
        mItemHeight = dp(46);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mTextPaint, mCurDayTextPaint, mSelectTextPaint, mSchemeTextPaint}) {
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        mTextPaint.setColor(0xFF333333);
        mCurDayTextPaint.setColor(0xFFE53935);
        mSelectTextPaint.setColor(0xFFFFFFFF);
        mSchemeTextPaint.setColor(0xFF40DB25);
        mSelectedPaint.setColor(0xFF2E8BEF);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFF40DB25);
        mSchemePaint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mItems == null || mItemWidth == 0) return false;
                int column = Math.min(6, (int) (e.getX() / mItemWidth));
                int index = (int) (e.getY() / mItemHeight) * 7 + column;
                if (column < 0 || index < 0 || index >= mItems.size() || mItems.get(index) == null)
                    return false;
                mCalendarView.onDayClick(mItems.get(index));
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > dp(40)) {
                    // Right to left shows the next month (or week), left to right the previous one.
                    mCalendarView.page(dx < 0 ? 1 : -1);
                    return true;
                }
                if (Math.abs(dy) > dp(40)) {
                    // Up folds the month into the week of the selected day, down unfolds it.
                    mCalendarView.setWeekMode(dy < 0);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Draws the background that marks the selected day.
     */
    protected abstract void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * Draws the mark of a day with a scheme (calendar.getScheme(), calendar.getSchemeColor()).
     */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /**
     * Draws the day number; called for every day, last.
     */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    /**
     * Whether the day is today.
     */
    protected boolean isCurrentDay(Calendar calendar) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        return calendar.getYear() == today.get(java.util.Calendar.YEAR)
                && calendar.getMonth() == today.get(java.util.Calendar.MONTH) + 1
                && calendar.getDay() == today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dp(48) * 7 : MeasureSpec.getSize(widthMeasureSpec);
        mItemWidth = width / 7;
        int rows = mItems == null ? 0 : (mItems.size() + 6) / 7;
        setMeasuredDimension(width, rows * mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItems == null) return;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            if (calendar == null) continue;
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean hasScheme = !TextUtils.isEmpty(calendar.getScheme());
            boolean isSelected = mCalendarView.isSelected(calendar);
            if (isSelected) onDrawSelected(canvas, calendar, x, y);
            if (hasScheme) onDrawScheme(canvas, calendar, x, y);
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
