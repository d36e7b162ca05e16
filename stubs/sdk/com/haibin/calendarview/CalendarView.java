// Stand-in for com.haibin.calendarview.CalendarView (huanghaibin-dev CalendarView library, not
// served by any repository). Own code, written from the app's calls (MyClassDatePikerDialog):
// a month calendar drawn by the app's MonthView/WeekView subclasses, with day selection, paging
// between months and scheme marks. It reads no XML attributes.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * From top to bottom: a row with the previous/next arrows, the week-day names (Sunday first), and
 * the month grid (MonthView) or, once the grid is swiped up, the selected day's week (WeekView;
 * swiping down brings the month back). Arrows and horizontal swipes page by month (by week in the
 * week row). One day is always selected, today at first; paging to another month selects today if
 * it lies in that month, else the 1st.
 * <p>
 * Listeners: onMonthChange(year, month) whenever the selected day moves into another month, then
 * onCalendarSelect(day, isClick) for every new selection (isClick is true for a tap, false for
 * paging). This view has no date range, so onCalendarOutOfRange is never called.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        /** month is 1-based. */
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final FrameLayout mContainer;
    private MonthView mMonthView;
    private WeekView mWeekView;
    private boolean mWeekMode;

    /** The selected day; the shown month is its month. month is 1-based. */
    private int mYear;
    private int mMonth;
    private int mDay;

    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout arrows = new LinearLayout(context);
        arrows.addView(arrow("‹", Gravity.START | Gravity.CENTER_VERTICAL, -1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        arrows.addView(arrow("›", Gravity.END | Gravity.CENTER_VERTICAL, 1), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(arrows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekBar = new LinearLayout(context);
        for (String name : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(0xFF999999);
            label.setPadding(0, dp(6), 0, dp(6));
            weekBar.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mContainer = new FrameLayout(context);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        java.util.Calendar today = java.util.Calendar.getInstance();
        mYear = today.get(java.util.Calendar.YEAR);
        mMonth = today.get(java.util.Calendar.MONTH) + 1;
        mDay = today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    private TextView arrow(String text, int gravity, final int direction) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        arrow.setGravity(gravity);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        arrow.setTextColor(0xFF666666);
        arrow.setPadding(dp(16), dp(2), dp(16), dp(2));
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                page(direction);
            }
        });
        return arrow;
    }

    /**
     * Shows the month through a new instance of the given MonthView subclass (public (Context)
     * constructor).
     */
    public void setMonthView(Class<?> cls) {
        if (mMonthView != null) mContainer.removeView(mMonthView);
        mMonthView = (MonthView) create(cls);
        mContainer.addView(mMonthView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    /**
     * Shows the week row through a new instance of the given WeekView subclass (public (Context)
     * constructor).
     */
    public void setWeekView(Class<?> cls) {
        if (mWeekView != null) mContainer.removeView(mWeekView);
        mWeekView = (WeekView) create(cls);
        mContainer.addView(mWeekView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refresh();
    }

    private BaseView create(Class<?> cls) {
        try {
            BaseView view = (BaseView) cls.getConstructor(Context.class).newInstance(getContext());
            view.mCalendarView = this;
            return view;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    /**
     * Day of month of the selected day.
     */
    public int getCurDay() {
        return mDay;
    }

    /**
     * Marks the days whose Calendar.toString() (yyyyMMdd) is a key of the map with that entry's
     * scheme and scheme colour; replaces the earlier marks.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes.clear();
        if (schemes != null) mSchemes.putAll(schemes);
        refresh();
    }

    /** Moves by one month, or by one week in the week row; direction is 1 or -1. */
    void page(int direction) {
        java.util.Calendar date = date(mYear, mMonth, mDay);
        if (mWeekMode) {
            date.add(java.util.Calendar.DAY_OF_MONTH, 7 * direction);
        } else {
            date.set(java.util.Calendar.DAY_OF_MONTH, 1);
            date.add(java.util.Calendar.MONTH, direction);
            java.util.Calendar today = java.util.Calendar.getInstance();
            if (today.get(java.util.Calendar.YEAR) == date.get(java.util.Calendar.YEAR)
                    && today.get(java.util.Calendar.MONTH) == date.get(java.util.Calendar.MONTH)) {
                date = today;
            }
        }
        select(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1, date.get(java.util.Calendar.DAY_OF_MONTH), false);
    }

    void onDayClick(Calendar calendar) {
        select(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
    }

    void setWeekMode(boolean weekMode) {
        if (mWeekMode == weekMode || mMonthView == null || mWeekView == null) return;
        mWeekMode = weekMode;
        refresh();
    }

    boolean isSelected(Calendar calendar) {
        return calendar.getYear() == mYear && calendar.getMonth() == mMonth && calendar.getDay() == mDay;
    }

    private void select(int year, int month, int day, boolean isClick) {
        boolean monthChanged = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        mDay = day;
        refresh();
        if (monthChanged && mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(item(year, month, day), isClick);
        }
    }

    /** Gives both views their days and shows the one of the current mode. */
    private void refresh() {
        if (mMonthView != null) {
            java.util.Calendar first = date(mYear, mMonth, 1);
            List<Calendar> items = new ArrayList<>();
            for (int i = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY; i > 0; i--) {
                items.add(null);
            }
            int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
            for (int day = 1; day <= days; day++) {
                items.add(item(mYear, mMonth, day));
            }
            show(mMonthView, items, !mWeekMode);
        }
        if (mWeekView != null) {
            java.util.Calendar date = date(mYear, mMonth, mDay);
            date.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - date.get(java.util.Calendar.DAY_OF_WEEK));
            List<Calendar> items = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                items.add(item(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1, date.get(java.util.Calendar.DAY_OF_MONTH)));
                date.add(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            show(mWeekView, items, mWeekMode || mMonthView == null);
        }
    }

    private void show(BaseView view, List<Calendar> items, boolean visible) {
        view.mItems = items;
        view.setVisibility(visible ? VISIBLE : GONE);
        view.requestLayout();
        view.invalidate();
    }

    /** The day with its scheme, if the scheme map has one. */
    private Calendar item(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = mSchemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private static java.util.Calendar date(int year, int month, int day) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        return date;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
