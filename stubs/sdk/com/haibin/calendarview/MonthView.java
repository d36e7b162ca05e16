// Stand-in for com.haibin.calendarview.MonthView (huanghaibin-dev CalendarView library, not served
// by any repository): the month grid whose drawing the app's SimpleMonthView supplies.
package com.haibin.calendarview;

import android.content.Context;

/**
 * The days of the shown month, 4 to 6 rows of seven, empty cells before the 1st. A subclass needs
 * a public (Context) constructor, because CalendarView.setMonthView creates it by reflection, and
 * implements onDrawSelected, onDrawScheme and onDrawText (see BaseView).
 */
public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }
}
