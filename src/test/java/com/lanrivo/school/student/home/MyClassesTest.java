/*
 * Robolectric tests of the student's 我的课程 tab: its class grid and the status and organisation-type
 * filters, the month calendar dialog with its day taps and paging, one class's lesson list, and
 * its information sheet. Every test opens the tab through myClasses, which waits until the grid
 * exists and has rows. Rows are rebuilt through Screens.row, and clicks go to those rebuilt views.
 * tapDay turns a day number into touch coordinates on the calendar's month grid, and find/findText
 * search a view tree depth first.
 */
package com.lanrivo.school.student.home;

import static com.lanrivo.school.student.AppSession.login;
import static com.lanrivo.school.student.AppSession.waitAtLeast;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.home.Screens.post;
import static com.lanrivo.school.student.home.Screens.tapRow;
import static com.lanrivo.school.student.home.Screens.texts;
import static com.lanrivo.school.student.home.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.dialog.MyClassDatePikerDialog;
import com.lanrivo.school.student.home.fragment.ClassDetailFragment;
import com.lanrivo.school.student.home.fragment.MyClassAfterClassDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.function.Predicate;

/** My classes with their filters, the lesson calendar, one class's lessons and its sheet. */
@RunWith(RobolectricTestRunner.class)
public class MyClassesTest {

    @Test
    public void myClassesWithOrganisationAndStatusFilters() {
        HomeActivity home = login("13800000001", "123456");
        // The student's first class in the grid is 初一数学提高班 before any filter is applied.
        AdapterView<?> grid = myClasses(home);
        assertTrue(texts(Screens.row(grid, 0)).contains("初一数学提高班"));

        home.findViewById(R.id.tv_class_status).performClick();
        ((RadioButton) home.findViewById(R.id.rb_class_end)).setChecked(true);
        waitFor(() -> grid.getAdapter().getCount() == 1);
        assertTrue(texts(Screens.row(grid, 0)).contains("语文阅读写作"));

        home.findViewById(R.id.tv_org_tye).performClick();
        waitFor(() -> home.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE);
        // Item 1 of the type list is tapped through a freshly bound holder; its label 个人 must then
        // show in tv_lesson_tye.
        Screens.tapItem(home.findViewById(R.id.recycler_view), 1, R.id.tv_type);
        assertEquals("个人", ((TextView) home.findViewById(R.id.tv_lesson_tye)).getText().toString());
        home.findViewById(R.id.tv_class_status).performClick();
        ((RadioButton) home.findViewById(R.id.rb_in_class)).setChecked(true);
        // With the type 个人 and the in-class status together, nothing matches, so the grid empties
        // and the no-data image must be shown.
        waitFor(() -> grid.getAdapter().getCount() == 0);
        assertTrue(home.findViewById(R.id.img_no_data).isShown());
    }

    @Test
    public void monthlyLessonCalendar() throws Exception {
        HomeActivity home = login("13800000001", "123456");
        myClasses(home);
        home.findViewById(R.id.rl_class_date_piker).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyClassDatePikerDialog);
        AdapterView<?> lessons = dialog.findViewById(R.id.list_view);
        // The date dialog opens on today and lists today's single lesson.
        waitFor(() -> lessons.getAdapter().getCount() == 1);
        assertTrue(texts(Screens.row(lessons, 0)).contains("第5讲 一元一次方程"));

        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1; %02d pads the month, so the fourth month
        // becomes "04" after the year and a dash.
        String month = String.format(Locale.CHINA, "%d-%02d", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
        // Entry day-1 of this array is the data for that day of the month.
        JsonArray days = post(home, "/api/live/my_live_in_moth", "date", month).getAsJsonArray("data");
        int day = 1;
        // Finds the first day that is not today and has at least one lesson; if today is the 1st
        // and the 2nd has no lessons, day ends at 3 or later. The loop relies on the month data
        // holding such a day, otherwise days.get runs past the array.
        while (day == today.get(Calendar.DAY_OF_MONTH) || days.get(day - 1).getAsJsonObject().getAsJsonArray("live_list").size() == 0) {
            day++;
        }
        tapDay((CalendarView) dialog.findViewById(R.id.calendarView), day);
        // The first lesson name the server gives for that day must head the dialog's list after
        // the tap.
        String lesson = days.get(day - 1).getAsJsonObject().getAsJsonArray("live_list").get(0).getAsJsonObject().get("livename").getAsString();
        assertTrue(texts(Screens.row(lessons, 0)).contains(lesson));

        TextView title = dialog.findViewById(R.id.tv_time);
        String shown = title.getText().toString();
        // The arrows are matched by their exact text, since findText compares whole strings.
        findText(dialog.getWindow().getDecorView(), "›").performClick();
        // the next month's lessons are asked for: let them land before paging back
        waitAtLeast(300, () -> !title.getText().toString().equals(shown));
        findText(dialog.getWindow().getDecorView(), "‹").performClick();
        // Paging back must reload today's single lesson and restore the original month title.
        waitFor(() -> lessons.getAdapter().getCount() == 1 && texts(Screens.row(lessons, 0)).contains("第5讲 一元一次方程"));
        assertEquals(shown, title.getText().toString());
    }

    @Test
    public void classLessonScheduleAndAnnouncement() {
        HomeActivity home = login("13800000001", "123456");
        tapRow(myClasses(home), "初一数学提高班");
        // Tapping the class row replaces the container with the class's lesson list.
        waitFor(() -> current(home) instanceof MyClassAfterClassDetailFragment);
        AdapterView<?> lessons = home.findViewById(R.id.list_view);
        waitFor(() -> lessons.getAdapter().getCount() == 4);
        // The third of the four lessons is the live one; the row is a view built by the adapter,
        // so its click handlers act on this same view.
        View live = Screens.row(lessons, 2);
        assertTrue(texts(live).contains("第5讲 一元一次方程"));
        live.performClick();
        // Tapping the live row expands its extra area and shows the play button.
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_more_content).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_live_play).getVisibility());
        live.findViewById(R.id.img_live_announce).performClick();
        String announce = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(announce.contains("直播公告") && announce.contains("请提前准备好练习本"));
        // The first lesson's announcement button is disabled, while the second lesson's replay
        // button is enabled.
        assertFalse(Screens.row(lessons, 0).findViewById(R.id.img_live_announce).isEnabled());
        assertTrue(Screens.row(lessons, 1).findViewById(R.id.tv_live_replay).isEnabled());
    }

    @Test
    public void classInformationSheet() {
        HomeActivity home = login("13800000001", "123456");
        tapRow(myClasses(home), "初一数学提高班");
        waitFor(() -> current(home) instanceof MyClassAfterClassDetailFragment);
        home.findViewById(R.id.img_class_detail).performClick();
        waitFor(() -> current(home) instanceof ClassDetailFragment);
        // 线上直播 appearing means the sheet's data has been drawn, so the snapshot below is taken
        // after loading.
        waitForText(home, "线上直播");
        String sheet = texts(home);
        assertTrue(sheet.contains("初一数学提高班") && sheet.contains("王建国") && sheet.contains("199.0") && sheet.contains("30"));
        // The enrol button is not shown on this class's sheet.
        assertFalse(home.findViewById(R.id.tv_baoming).isShown());
    }

    /** Opens 我的课程 and waits for the classes. */
    private static AdapterView<?> myClasses(HomeActivity home) {
        ((RadioButton) home.findViewById(R.id.rb_my_lesion)).setChecked(true);
        // The grid is missing until the tab's fragment is attached, so the null check must come
        // before the count.
        waitFor(() -> home.findViewById(R.id.grid_view) != null
                && ((AdapterView<?>) home.findViewById(R.id.grid_view)).getAdapter().getCount() > 0);
        return home.findViewById(R.id.grid_view);
    }

    private static Fragment current(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    /** Taps the day of the shown month on the calendar's month grid. */
    private static void tapDay(CalendarView calendar, int day) {
        // The month grid is the first MonthView found depth first inside the CalendarView.
        MonthView month = (MonthView) find(calendar, MonthView.class::isInstance);
        Calendar first = Calendar.getInstance();
        // Uses the current month, which is the month the dialog opened on.
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so the first day's column is DAY_OF_WEEK-1; the day's cell
        // adds day-1. A month starting on Wednesday (4) puts day 10 in cell 3+9 = 12, which is row
        // 1, column 5.
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        int width = month.getWidth() / 7;
        // The row count is the ceiling of (offset + days in month) / 7 via +6 and integer
        // division; an offset of 3 and 31 days give 40/7 = 5 rows. This assumes the grid starts
        // weeks on Sunday and shows only the rows the month needs.
        int height = month.getHeight() / ((first.get(Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7);
        // Aims at the centre of the cell so rounding in the cell size does not land the touch on a
        // neighbour.
        float x = (cell % 7) * width + width / 2f;
        float y = (cell / 7) * height + height / 2f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart, sharing one down time, make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first view (depth first) that matches. */
    private static View find(View view, Predicate<View> match) {
        // Pre-order search: the view itself is tested before its children, and the first match
        // wins; null means no view in the tree matched.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        return find(view, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text));
    }
}
