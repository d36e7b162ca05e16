package com.lanrivo.school.student.home;

import static com.lanrivo.school.student.AppSession.waitFor;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.common.library.util.Prefs;
import com.google.gson.JsonObject;
import com.lanrivo.school.student.AppSession;


/** What the home, class and enrolment tests share: reading a screen, tapping rows, asking the server. */
final class Screens {

    private Screens() {
    }

    /** Every text shown on the screen (and its visible children), one per line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Waits until the screen shows the text. */
    static void waitForText(Activity activity, String text) {
        waitFor(() -> texts(activity).contains(text));
    }

    /** The row views of a list, as its adapter draws them (with their click listeners). */
    static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps the first row of the list whose texts contain the text. */
    static void tapRow(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the view with this id in the item at the position of a recycler list. */
    @SuppressWarnings("unchecked")
    static void tapItem(RecyclerView list, int position, int id) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.findViewById(id).performClick();
    }

    /** A form POST to the server stand-in with the logged-in user's token; the answer's envelope. */
    static JsonObject post(Activity activity, String path, String... namesAndValues) {
        String[] form = new String[namesAndValues.length + 2];
        form[0] = "token";
        form[1] = Prefs.with(activity).read("token");
        System.arraycopy(namesAndValues, 0, form, 2, namesAndValues.length);
        return AppSession.post(path, form);
    }
}
