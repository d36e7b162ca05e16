/*
 * Draws one row of seven days with the same geometry, colours and hook bodies as SimpleMonthView,
 * on top of the week view base class. Each hook receives the top-left corner of a day cell. The
 * selection circle and the scheme badge share radius(), so the badge lands at the circle's upper
 * right.
 */
package com.lanrivo.school.student.widget.calenderpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.lanrivo.school.student.R;

/**
 * 周视图：显示选中日期所在的一周，选中的日期和有直播课的日期用不同颜色标出。
 * The selected day gets a theme-coloured circle with a white number, a day with a scheme a small
 * badge in its scheme colour carrying the scheme text ("课") and a number in that colour, today a
 * red number.
 */
public class SimpleWeekView extends WeekView {

    /** Text on the scheme badge. */
    private final Paint mBadgeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mBadgeRadius;

    public SimpleWeekView(Context context) {
        super(context);
        // Only the selection colour is replaced; the other paints keep the base class's colours.
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.theme_color));
        mBadgeTextPaint.setColor(0xFFFFFFFF);
        mBadgeTextPaint.setTextAlign(Paint.Align.CENTER);
        // 9sp converted to pixels for the current density and font scale.
        mBadgeTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
        mBadgeRadius = dp(7);
    }

    private float radius() {
        // 40% of the shorter side; a 90x60 cell gives radius 24, a circle 48 across.
        return Math.min(mItemWidth, mItemHeight) * 0.4f;
    }

    @Override
    protected void onDrawSelected(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, radius(), mSelectedPaint);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Offsetting by 0.75 of the radius on both axes puts the badge centre about 1.06 radii
        // from the cell centre, on the circle's upper-right edge.
        float cx = x + mItemWidth / 2f + radius() * 0.75f;
        float cy = y + mItemHeight / 2f - radius() * 0.75f;
        mSchemePaint.setColor(calendar.getSchemeColor());
        canvas.drawCircle(cx, cy, mBadgeRadius, mSchemePaint);
        Paint.FontMetrics metrics = mBadgeTextPaint.getFontMetrics();
        // Only the first scheme character is drawn; the font-metrics term moves the baseline so
        // the glyph is centred on cy.
        canvas.drawText(calendar.getScheme().substring(0, 1), cx, cy - (metrics.ascent + metrics.descent) / 2f, mBadgeTextPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        Paint paint;
        // Selected beats scheme, and scheme beats today.
        if (isSelected) {
            paint = mSelectTextPaint;
        } else if (hasScheme) {
            // The scheme text paint is shared, so it takes this day's colour before it draws.
            mSchemeTextPaint.setColor(calendar.getSchemeColor());
            paint = mSchemeTextPaint;
        } else if (isCurrentDay(calendar)) {
            paint = mCurDayTextPaint;
        } else {
            paint = mTextPaint;
        }
        // The number is centred horizontally; its baseline is the base class's offset from the
        // cell's top.
        canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine, paint);
    }
}
