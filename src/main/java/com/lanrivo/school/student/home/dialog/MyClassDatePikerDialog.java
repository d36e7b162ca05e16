/*
 * Shows a month calendar dialog that marks the days with live classes and lists the chosen day's
 * classes below the calendar. Opening the dialog and each month change request that month as a
 * "yyyy-MM" string. The reply is a list with one entry per day, where index 0 is day 1. When a
 * reply is for the month still shown, refreshCalendarView marks the days whose list is non-empty
 * and refreshList fills the adapter's list. curShowYear and curShowMonth hold the shown month, and
 * each reply is checked against them.
 */
package com.lanrivo.school.student.home.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.common.library.util.CollectionUtils;
import com.common.library.util.Prefs;
import com.common.library.util.ToastUtils;
import com.common.library.widget.NoScrollListView;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.home.adapter.MonthLiveAdapter;
import com.lanrivo.school.student.model.MonthLiveResponse;
import com.lanrivo.school.student.my.dialog.BaseDialog;
import com.lanrivo.school.student.widget.calenderpicker.SimpleMonthView;
import com.lanrivo.school.student.widget.calenderpicker.SimpleWeekView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyClassDatePikerDialog extends BaseDialog {

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.list_view)
    NoScrollListView mListView;
    @BindView(R.id.img_no_data)
    ImageView img_no_data;

    /**
     * refreshList clears and refills this instance in place and then notifies the adapter, so it
     * must stay the same list the adapter was given.
     */
    private MonthLiveAdapter mLiveAdapter;
    private List<MonthLiveResponse.LiveInfo> mLiveData;
    /**
     * Holds one entry per day of the shown month, read at index day - 1, and is null while that
     * month's reply is pending.
     */
    private List<MonthLiveResponse> monthLiveResponses;

    public MyClassDatePikerDialog(@NonNull Context context) {
        super(context, R.layout.dialog_class_date_piker);
    }

    @Override
    protected void initView(int layoutId) {
        super.initView(layoutId);
        mLiveData = new ArrayList<>();
        mLiveAdapter = new MonthLiveAdapter(getContext(), mLiveData);
        mListView.setAdapter(mLiveAdapter);
        // Created here, before any reply can arrive, because refreshCalendarView clears it without
        // a null check.
        map = new HashMap<>();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // java.util.Calendar months are zero-based, hence the +1, and %02d pads the month, so the
        // fourth month gives "yyyy-04". This string must match the one rebuilt in getData's
        // onSuccess, or the reply is dropped.
        getData(String.format(Locale.CHINA, "%d-%02d", calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1));
        mTvTime.setText(String.format(Locale.CHINA, "%d年%02d月", calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH) + 1));
        // These must hold the requested month by the time the reply is checked in onSuccess, which
        // compares the request against them.
        curShowYear = calendar.get(java.util.Calendar.YEAR);
        curShowMonth = calendar.get(java.util.Calendar.MONTH) + 1;
        mCalendarView.setMonthView(SimpleMonthView.class);
        mCalendarView.setWeekView(SimpleWeekView.class);
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Dropping the previous month's list makes taps during loading show the loading
                // toast instead of reading another month's days.
                monthLiveResponses = null;
                // The listener's month is formatted without +1, unlike java.util.Calendar above,
                // and the same string reaches the stale-reply check.
                getData(String.format(Locale.CHINA, "%d-%02d", year, month));
                mTvTime.setText(String.format(Locale.CHINA, "%d年%02d月", year, month));
                curShowYear = year;
                curShowMonth = month;
            }
        });
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.i("onCalendarSelect", calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                // monthLiveResponses is null until the shown month's response arrives, so there is
                // nothing to index yet.
                if (CollectionUtils.isNullOrEmpty(monthLiveResponses)) {
                    ToastUtils.show("数据正在努力加载中");
                } else {
                    final int day = calendar.getDay();
                    // Days are 1-based and the list is 0-based, so tapping day 5 reads index 4.
                    refreshList(monthLiveResponses.get(day - 1).getLive_list());
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Tapping outside or pressing back both dismiss the dialog once it is visible.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    @OnClick(R.id.tv_cancel)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * On success this replaces monthLiveResponses, re-marks the calendar and lists the classes for
     * the view's current day (getCurDay), capped at the month's last entry. Responses for a month
     * no longer shown are ignored.
     */
    private void getData(final String month) {
        ServiceManager.getApiService().getClassDatePicker(month, Config.httpRequestBaseData, URLEncoder.encode(Prefs.with(getContext()).read("token")))
                .compose(ResultTransformer.transformer())
                .subscribe(new BaseObserver<List<MonthLiveResponse>>() {
                    @Override
                    protected void onSuccess(List<MonthLiveResponse> monthLiveResponses) {
                        // If the user moves from month 03 to 04 before the reply for 03 arrives,
                        // month ends in "-03" but the rebuilt string ends in "-04", so the reply
                        // is dropped.
                        if (!month.equals(String.format(Locale.CHINA, "%d-%02d", curShowYear, curShowMonth))) {
                            return;
                        }
                        MyClassDatePikerDialog.this.monthLiveResponses = monthLiveResponses;
                        refreshCalendarView(monthLiveResponses);
                        // For example, when the current day is 31 and the list has 30 entries, day
                        // becomes 30 and index 29 is read.
                        final int day = Math.min(mCalendarView.getCurDay(), monthLiveResponses.size());
                        refreshList(monthLiveResponses.get(day - 1).getLive_list());
                    }
                });

    }

    /**
     * These hold the month shown by the calendar, numbered 1-12, and are set by initView and
     * onMonthChange.
     */
    private int curShowYear;
    private int curShowMonth;

    /**
     * Maps each marker's toString() to the marker and is handed whole to setSchemeDate, so it
     * always reflects only the last accepted reply.
     */
    Map<String, Calendar> map;

    private void refreshCalendarView(List<MonthLiveResponse> monthLiveResponses) {
        // Clearing first keeps marks from a previously shown month off the new one.
        map.clear();
        for (int i = 0; i < monthLiveResponses.size(); i++) {
            if (!CollectionUtils.isNullOrEmpty(monthLiveResponses.get(i).getLive_list())) {
                // i + 1 turns the list index into the day of month, and a day is marked only when
                // its live list is non-null and non-empty.
                map.put(getSchemeCalendar(curShowYear, curShowMonth, i + 1, 0xFF40db25, "课").toString(),
                        getSchemeCalendar(curShowYear, curShowMonth, i + 1, 0xFF40db25, "课"));
            }
        }
        // The calendar is invalidated after the new markers are set, so they are redrawn at once.
        mCalendarView.setSchemeDate(map);
        mCalendarView.invalidate();
    }

    /**
     * A null list is treated like an empty one: the adapter ends up empty and the no-data image is
     * shown.
     */
    private void refreshList(List<MonthLiveResponse.LiveInfo> data) {
        mLiveData.clear();
        if (!CollectionUtils.isNullOrEmpty(data)) mLiveData.addAll(data);
        mLiveAdapter.notifyDataSetChanged();
        if (CollectionUtils.isNullOrEmpty(data)) {
            img_no_data.setVisibility(View.VISIBLE);
        } else {
            img_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a marker for one day that the calendar draws with the given color and text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }
}
