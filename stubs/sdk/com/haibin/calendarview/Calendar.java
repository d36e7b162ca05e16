// Stand-in for com.haibin.calendarview.Calendar (huanghaibin-dev CalendarView library, not served
// by any repository): one day of the calendar with an optional scheme mark. Written from the
// app's calls (MyClassDatePikerDialog).
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

/**
 * A day: year, month (1-based), day of month, and the scheme (a short mark text such as "课") with
 * its colour. toString() is the day as yyyyMMdd, the key of CalendarView.setSchemeDate's map.
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }
}
