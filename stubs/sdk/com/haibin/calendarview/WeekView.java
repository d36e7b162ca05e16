// Stand-in for com.haibin.calendarview.WeekView (huanghaibin-dev CalendarView library, not served
// by any repository): the single-row week whose drawing the app's SimpleWeekView supplies.
package com.haibin.calendarview;

import android.content.Context;

/**
 * The seven days (Sunday first) of the selected day's week; CalendarView shows it instead of the
 * month when the month is swiped up. A subclass needs a public (Context) constructor, because
 * CalendarView.setWeekView creates it by reflection, and implements onDrawSelected, onDrawScheme
 * and onDrawText (see BaseView).
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }
}
