package com.lanrivo.school.student.my;

import static com.lanrivo.school.student.AppSession.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.common.library.util.Prefs;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.my.fragment.MyInfoFragment;

import org.robolectric.shadows.ShadowDialog;

/** The way the tests of the "my" screens go: the header avatar, then an item of its menu. */
final class MyScreens {

    private MyScreens() {
    }

    /** Taps the header avatar and then the menu item, and returns the page that item shows. */
    static <T extends Fragment> T open(HomeActivity home, int menuItem, Class<T> page) {
        click(home.findViewById(R.id.cimg_head_img));
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof MyInfoFragment);
        MyInfoFragment my = (MyInfoFragment) home.getSupportFragmentManager().findFragmentById(R.id.view_container);
        // The page opens on the profile; a user sees it loaded before tapping on.
        waitFor(() -> my.getView() != null && !text(my.getView(), R.id.tv_phone).isEmpty());
        click(my.getView().findViewById(menuItem));
        waitFor(() -> page.isInstance(my.getChildFragmentManager().findFragmentById(R.id.container)));
        return page.cast(my.getChildFragmentManager().findFragmentById(R.id.container));
    }

    static String token(HomeActivity home) {
        return Prefs.with(home).read("token");
    }

    /** The dialog shown last, once it shows. */
    static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view and lets the main looper run (ButterKnife takes one tap per looper turn). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
