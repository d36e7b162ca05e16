/*
 * Drives enrolment through HomeActivity against the stub server. Each test logs in, opens the 更多课程
 * grid and taps a class into its detail fragment. From there it checks the enrol button, the enrol
 * form, the payment screen or the result screen. The server's state is then checked by posting
 * straight to its API. Helpers wait on the main looper for the fragment in view_container to
 * change. The PhotoCamera shadow supplies a decodable JPEG for the face-photo step.
 */
package com.lanrivo.school.student.home;

import static com.lanrivo.school.student.AppSession.login;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static com.lanrivo.school.student.home.Screens.post;
import static com.lanrivo.school.student.home.Screens.tapRow;
import static com.lanrivo.school.student.home.Screens.texts;
import static com.lanrivo.school.student.home.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.activity.MyPicHeadActivity;
import com.lanrivo.school.student.home.dialog.QrPayDialog;
import com.lanrivo.school.student.home.fragment.BaoMingFragment;
import com.lanrivo.school.student.home.fragment.ParentClassDetailFragment;
import com.lanrivo.school.student.home.fragment.PaySelectFragment;
import com.lanrivo.school.student.home.fragment.PaySuccessFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** More classes and a class's detail, enrolling, and paying by QR code or offline. */
@RunWith(RobolectricTestRunner.class)
public class EnrolmentTest {

    @Test
    public void moreClassesByOrganisationAndAClassDetail() {
        HomeActivity home = login("13800000001", "123456");
        GridView classes = moreClasses(home);
        home.findViewById(R.id.tv_org_select).performClick();
        // Picking the fourth row of the organisation list refills the grid with that
        // organisation's two classes and puts its name on the picker.
        Screens.tapItem(home.findViewById(R.id.rv_org_select), 3, R.id.rb_select);
        waitFor(() -> classes.getAdapter().getCount() == 2);
        assertEquals("星光培训", ((TextView) home.findViewById(R.id.tv_org_select)).getText().toString());
        TextView enrol = detail(home, classes, "物理实验小班");
        assertTrue(texts(home).contains("¥299.0"));
        // A sold-out class shows 已售完 on a disabled button.
        assertEquals("已售完", enrol.getText().toString());
        assertFalse(enrol.isEnabled());
    }

    @Test
    public void enrolButtonStates() {
        HomeActivity home = login("13800000002", "654321");
        String[][] states = {{"物理实验小班", "已报名"}, {"语文阅读写作", "已结业"}, {"少儿编程启蒙", "立即报名"}};
        for (String[] state : states) {
            TextView enrol = detail(home, moreClasses(home), state[0]);
            assertEquals(state[1], enrol.getText().toString());
            // Only the 立即报名 state leaves the button enabled.
            assertEquals(state[1].equals("立即报名"), enrol.isEnabled());
            // Going back after each class returns to the grid, so the next detail opens from the
            // list.
            back(home);
        }
    }

    /**
     * The shadow replaces Robolectric's camera, so the face photo is a real JPEG that can be
     * decoded.
     */
    @Test
    @Config(shadows = PhotoCamera.class)
    // Under native graphics BitmapFactory.decodeFile needs java.io opened to the tests.
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void enrolInAFreeClassWithInviteCodeAndFacePhoto() throws Exception {
        HomeActivity home = login("13800000001", "123456");
        detail(home, moreClasses(home), "英语口语入门").performClick();
        waitFor(() -> current(home) instanceof BaoMingFragment);
        TextView code = home.findViewById(R.id.et_code);
        home.findViewById(R.id.tv_ok).performClick();
        // The validation order is checked here: a missing code is refused first.
        waitForToast("请输入班级邀请码");
        code.setText("WRONG1");
        home.findViewById(R.id.tv_ok).performClick();
        // Once a code is present, the missing face photo is refused before the code is checked
        // against the server.
        waitForToast("请验证人脸信息");

        // The granted permissions and a front camera at id 0 give the camera screen something to
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        home.findViewById(R.id.ll_auth).performClick();
        // The camera screen is built by hand from the requested intent, and its result is fed back
        // below as the system would.
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        MyPicHeadActivity camera = Robolectric.buildActivity(MyPicHeadActivity.class, asked.intent).setup().get();
        camera.findViewById(R.id.bt_take_pic).performClick();
        waitFor(camera::isFinishing);
        shadowOf(home).receiveResult(asked.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitForToast("人脸验证成功");

        // With the face stored, the wrong code now reaches the server; 确定 is tapped until its
        // refusal shows.
        waitFor(() -> tapOk(home, "邀请码错误"));
        // Pending work settles before the right code is typed.
        shadowOf(Looper.getMainLooper()).idle();
        code.setText("EN202");
        home.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> current(home) instanceof PaySuccessFragment);
        waitForText(home, "已为你报名该课程");
        // The server now reports the class as joined.
        assertEquals(1, post(home, "/api/classes/detail", "classid", "202").getAsJsonObject("data").get("is_join").getAsInt());
        // A second free enrolment with the same code is refused as already done, so the first one
        // stuck.
        assertEquals("已报名该班级", post(home, "/api/order/buy_free", "data_id", "202", "code", "EN202").get("info").getAsString());
    }

    @Test
    public void enrolmentRefusals() throws Exception {
        HomeActivity home = login("13900000002", "123456");
        detail(home, moreClasses(home), "少儿编程启蒙").performClick();
        // A parent with no linked child gets a toast and a disabled 确定.
        waitForToast("未找到学员信息！");
        assertFalse(home.findViewById(R.id.tv_ok).isEnabled());
        // The server refuses the same parent's QR order directly.
        assertEquals("未绑定孩子", post(home, "/api/order/parent_qr_buy", "data_id", "205").get("info").getAsString());

        HomeActivity student = login("13800000001", "123456");
        // Direct posts check the server's refusals: a full class first, then a class this student
        // already joined.
        assertEquals("班级人数已满", post(student, "/api/order/qr_buy", "data_id", "203").get("info").getAsString());
        assertEquals("已报名该班级", post(student, "/api/order/qr_buy", "data_id", "201").get("info").getAsString());
        student = login("13800000002", "654321");
        // For the second student: no code, then a code but no face photo, then a free-enrolment
        // request for a paid class.
        assertEquals("请输入班级邀请码", post(student, "/api/order/buy_free", "data_id", "202").get("info").getAsString());
        assertEquals("请验证人脸信息", post(student, "/api/order/buy_free", "data_id", "202", "code", "EN202").get("info").getAsString());
        assertEquals("该班级需付费报名", post(student, "/api/order/buy_free", "data_id", "205").get("info").getAsString());
    }

    @Test
    public void parentEnrolsHisLinkedChild() {
        HomeActivity home = login("13900000001", "123456");
        detail(home, moreClasses(home), "少儿编程启蒙").performClick();
        waitFor(() -> current(home) instanceof BaoMingFragment);
        TextView name = home.findViewById(R.id.et_name);
        // A parent's form is filled with the linked child's name, locked, and the child's phone.
        assertEquals("张小明", name.getText().toString());
        assertFalse(name.isEnabled());
        assertEquals("13800000001", ((TextView) home.findViewById(R.id.et_phone)).getText().toString());
    }

    @Test
    public void payForAClassByQrCode() throws Exception {
        HomeActivity home = login("13800000001", "123456");
        order(home, moreClasses(home), "少儿编程启蒙");
        // The offline payment choice is hidden for this account.
        assertFalse(home.findViewById(R.id.rb_offline_pay).isShown());
        home.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof QrPayDialog);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(texts(qr.getWindow().getDecorView()).contains("支付宝扫码支付"));
        // The account's unpaid order of this class (seeded order 3) is the one paid.
        assertEquals(0, post(home, "/api/order/getOrderPayStatus", "order_id", "3").getAsJsonObject("data").get("status").getAsInt());
        // Marking the order paid on the server lets the open QR dialog close by itself.
        post(home, "/stub/mark_paid", "order_id", "3");
        waitFor(() -> !qr.isShowing());
        waitForToast("支付成功");
        waitFor(() -> current(home) instanceof PaySuccessFragment);
        assertTrue(texts(home).contains("已为你报名该课程"));
        // After payment the server reports the class as joined.
        assertEquals(1, post(home, "/api/classes/detail", "classid", "205").getAsJsonObject("data").get("is_join").getAsInt());
    }

    @Test
    public void unpaidQrAndOfflinePayment() throws Exception {
        HomeActivity home = login("13800000002", "654321");
        order(home, moreClasses(home), "少儿编程启蒙");
        home.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof QrPayDialog);
        // Closing the QR dialog without paying ends in 支付失败 and leaves the payment screen showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
        waitForToast("支付失败");
        assertTrue(current(home) instanceof PaySelectFragment);

        // Three backs go from payment to enrol form to detail and then to the grid.
        for (int page = 0; page < 3; page++) {
            back(home);
        }
        // The 更多课程 tab is still selected, so this only waits for its grid rather than checking the
        // tab again.
        order(home, grid(home), "初一数学提高班");
        ((RadioButton) home.findViewById(R.id.rb_offline_pay)).setChecked(true);
        home.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> current(home) instanceof PaySuccessFragment);
        assertTrue(texts(home).contains("请到机构完成线下支付"));
        // An offline payment shows its notice, but the class stays unjoined on the server.
        assertEquals(0, post(home, "/api/classes/detail", "classid", "201").getAsJsonObject("data").get("is_join").getAsInt());
    }

    /** Robolectric's camera takes empty pictures; this one takes a plain JPEG photo. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Only the jpeg callback is called; shutter and raw are ignored.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // A blank 120×160 RGB image is enough to encode a valid JPEG.
            BufferedImage photo = new BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(photo, "jpg", out);
            } catch (IOException e) {
                // The override cannot throw IOException, so the failure is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    /** Opens 更多课程 and waits for its classes. */
    private static GridView moreClasses(HomeActivity home) {
        ((RadioButton) home.findViewById(R.id.rb_more_lesion)).setChecked(true);
        // Checking the tab starts the load; grid then waits for the classes.
        return grid(home);
    }

    /** The classes of 更多课程, once shown. */
    private static GridView grid(HomeActivity home) {
        // Until the grid loads, the id can resolve to another view or to an empty adapter.
        waitFor(() -> home.findViewById(R.id.list_view) instanceof GridView
                && ((GridView) home.findViewById(R.id.list_view)).getAdapter().getCount() > 0);
        return home.findViewById(R.id.list_view);
    }

    /** Taps the class in the list and returns the detail's enrol button once it is filled. */
    private static TextView detail(HomeActivity home, GridView classes, String name) {
        tapRow(classes, name);
        waitFor(() -> current(home) instanceof ParentClassDetailFragment);
        // Waiting for the class name ensures the detail has been filled from the server before the
        // button is read.
        waitForText(home, name);
        return home.findViewById(R.id.tv_baoming);
    }

    /** Enrols in the paid class and waits for the payment screen. */
    private static void order(HomeActivity home, GridView classes, String name) {
        // The enrol button on the detail leads to the form; 确定 on the form leads to payment.
        detail(home, classes, name).performClick();
        waitFor(() -> current(home) instanceof BaoMingFragment);
        home.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> current(home) instanceof PaySelectFragment);
    }

    /** Taps the back arrow (its clicks are ignored until the main looper has run). */
    private static void back(HomeActivity home) {
        home.findViewById(R.id.img_back).performClick();
        // Idling lets the next back tap count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment current(HomeActivity home) {
        // The page fragment HomeActivity currently shows in view_container.
        return home.getSupportFragmentManager().findFragmentById(R.id.view_container);
    }

    /** Taps 确定 (until the face photo is stored); true when the server's refusal shows. */
    private static boolean tapOk(Activity home, String refusal) {
        // Each call taps once and compares the latest toast with the expected refusal.
        home.findViewById(R.id.tv_ok).performClick();
        return refusal.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
