/*
 * Sends push broadcasts to the logged-in home activity and checks that each text reappears as a
 * dialog's message. Each call of the helper waits for, dismisses and reads one dialog, so the
 * calls must run one after the other.
 */
package com.lanrivo.school.student.recetver;

import static com.lanrivo.school.student.AppSession.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The push broadcasts the manifest registers MyReceiver for. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    /** Sends the push broadcast and returns the message the activity in front then shows. */
    private static String shown(HomeActivity home, String action, String extra, String text) {
        // A filter matches only if it lists every category of the intent, so the receiver must
        // declare the package name as a category.
        home.sendBroadcast(new Intent(action).setPackage(home.getPackageName())
                .addCategory(home.getPackageName()).putExtra(extra, text));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing first makes isShowing false, so the next call's wait skips this dialog and
        // waits for a new one.
        dialog.dismiss();
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void pushedNotificationAndMessageShowInTheActivityInFront() {
        HomeActivity home = AppSession.login("13800000001", "123456");

        assertEquals("明天上午九点直播课", shown(home, "cn.jpush.android.intent.NOTIFICATION_RECEIVED",
                "cn.jpush.android.ALERT", "明天上午九点直播课"));
        assertEquals("作业已批改", shown(home, "cn.jpush.android.intent.MESSAGE_RECEIVED",
                "cn.jpush.android.MESSAGE", "作业已批改"));
    }
}
