/*
 * Checks the orders page reached from the avatar menu: listing by status tab, an order's detail,
 * cancelling an unpaid order, paying on, and asking for a refund and withdrawing it. After each
 * action the test checks both what the page shows and the order as the server holds it, which
 * order reads from /api/order/order_detail with the user's token. User 13800000002 holds the
 * classes seen in the listing test; user 13800000001 holds orders 1 and 5, which the cancel and
 * refund tests change.
 */
package com.lanrivo.school.student.my;

import static com.lanrivo.school.student.AppSession.post;
import static com.lanrivo.school.student.AppSession.waitAtLeast;
import static com.lanrivo.school.student.AppSession.waitFor;
import static com.lanrivo.school.student.AppSession.waitForToast;
import static com.lanrivo.school.student.my.MyScreens.click;
import static com.lanrivo.school.student.my.MyScreens.dialog;
import static com.lanrivo.school.student.my.MyScreens.open;
import static com.lanrivo.school.student.my.MyScreens.text;
import static com.lanrivo.school.student.my.MyScreens.token;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lanrivo.school.student.AppSession;
import com.lanrivo.school.student.R;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.home.dialog.QrPayDialog;
import com.lanrivo.school.student.home.fragment.PaySelectFragment;
import com.lanrivo.school.student.my.fragment.MyInfoFragment;
import com.lanrivo.school.student.my.fragment.MyOrderFragment;
import com.lanrivo.school.student.my.fragment.OrderDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My orders by status, an order's detail, cancelling, paying on, refunding. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderFragmentTest {

    /**
     * Builds a view for each adapter position and reads its class name, so the names come in
     * adapter order whether or not the rows are on screen.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_class_name));
        }
        return names;
    }

    /** Taps the tab and waits until its list shows the orders of these classes, in this order. */
    private static ListView tab(MyOrderFragment orders, int tab, String... classes) {
        click(orders.getView().findViewById(tab));
        ListView list = orders.getView().findViewById(R.id.list_view);
        // the tab asks twice (its autoRefresh starts a second load): let the second answer land too
        try {
            waitAtLeast(300, () -> rows(list).equals(Arrays.asList(classes)));
        } catch (AssertionError timedOut) {
            assertEquals(Arrays.asList(classes), rows(list));
        }
        return list;
    }

    /** Taps the order of this class on the tab, and returns its detail page once loaded. */
    private static View detail(HomeActivity home, int tab, String className) {
        MyOrderFragment orders = open(home, R.id.rb_class_order, MyOrderFragment.class);
        click(orders.getView().findViewById(tab));
        ListView list = orders.getView().findViewById(R.id.list_view);
        // The list loads after the tab is tapped, so the test waits until the class appears.
        waitFor(() -> rows(list).contains(className));
        // Clicks the view the adapter builds for that class's position; the detail then opens in
        // the my page's child container.
        click(list.getAdapter().getView(rows(list).indexOf(className), null, list));
        MyInfoFragment my = (MyInfoFragment) home.getSupportFragmentManager().findFragmentById(R.id.view_container);
        waitFor(() -> my.getChildFragmentManager().findFragmentById(R.id.container) instanceof OrderDetailFragment);
        View page = my.getChildFragmentManager().findFragmentById(R.id.container).getView();
        // The detail page counts as loaded once its status text is no longer empty.
        waitFor(() -> page != null && !text(page, R.id.tv_order_status).isEmpty());
        return page;
    }

    private static JsonObject order(HomeActivity home, String id) {
        // Reads the order straight from the server, to check what the app's action changed there.
        return post("/api/order/order_detail", "order_id", id, "token", token(home)).getAsJsonObject("data");
    }

    @Test
    public void ordersAreListedByStatus() {
        MyOrderFragment orders = open(AppSession.login("13800000002", "654321"), R.id.rb_class_order, MyOrderFragment.class);

        // This user has two orders: one waiting for payment and one paid.
        tab(orders, R.id.rb_order_all, "少儿编程启蒙", "物理实验小班");
        tab(orders, R.id.rb_order_wait_pay, "少儿编程启蒙");
        tab(orders, R.id.rb_order_has_pay, "物理实验小班");
        // No classes are passed, so the refund tab must be empty and show the no-data image.
        tab(orders, R.id.rb_order_wait_cancel);
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.img_no_data).getVisibility());
    }

    @Test
    public void unpaidOrderIsCancelled() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        View page = detail(home, R.id.rb_order_wait_pay, "物理实验小班");
        assertEquals("未支付", text(page, R.id.tv_order_status));
        assertEquals("￥299.0", text(page, R.id.tv_price));

        click(page.findViewById(R.id.tv_cancel_order));
        Dialog confirm = dialog();
        assertEquals("确定要取消该订单吗？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        click(confirm.findViewById(R.id.tv_ok));
        waitForToast("订单已取消");
        waitFor(() -> text(page, R.id.tv_order_status).equals("订单已取消"));

        // After cancelling, order 5's status on the server is 3, and the page hides its pay
        // button.
        assertEquals(3, order(home, "5").get("order_status").getAsInt());
        assertEquals(View.GONE, page.findViewById(R.id.tv_pay_order).getVisibility());
    }

    @Test
    public void payingOnAnUnpaidOrderAsksForItsClass() {
        HomeActivity home = AppSession.login("13800000002", "654321");
        View page = detail(home, R.id.rb_order_wait_pay, "少儿编程启蒙");

        click(page.findViewById(R.id.tv_pay_order));
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.view_container) instanceof PaySelectFragment);
        click(home.findViewById(R.id.tv_pay));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof QrPayDialog);
        // Paying on reaches the QR dialog, but order 4 stays at status 0 since nothing has been
        // paid.
        assertEquals(0, order(home, "4").get("order_status").getAsInt());
    }

    @Test
    public void refundIsRequestedWithReasons() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        View page = detail(home, R.id.rb_order_has_pay, "初一数学提高班");
        assertEquals("已付款", text(page, R.id.tv_order_status));

        click(page.findViewById(R.id.tv_refoun_order));
        Dialog refund = dialog();
        ListView reasons = refund.findViewById(R.id.list_view);
        // Waits for all five reasons before tapping any of them.
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 5);
        click(reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.tv_name));
        // Reasons at positions 0 and 2 are chosen; the server stores them as ids "1,3", and the
        // status text joins their labels and the typed reason with commas.
        click(reasons.getAdapter().getView(2, null, reasons).findViewById(R.id.tv_name));
        ((EditText) refund.findViewById(R.id.et_reason)).setText("要出国");
        click(refund.findViewById(R.id.tv_ok));
        waitForToast("提交成功");
        waitFor(() -> text(page, R.id.tv_order_status).startsWith("待退款"));

        assertEquals("待退款\n 退款原因:课程时间冲突，老师教学不满意，要出国", text(page, R.id.tv_order_status));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_cancel_refoun_order).getVisibility());
        JsonObject order = order(home, "1");
        assertEquals("1,3", order.get("refund_reason_ids").getAsString());
        // Withdraws the refund through the server, so order 1 ends paid as it began.
        post("/api/order/refund_cancel", "order_id", "1", "token", token(home));
    }

    @Test
    public void refundRequestIsCancelled() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        // Puts order 1 into waiting for a refund through the server with reason id 2, so the app
        // finds it on the refund tab; the key reaon_id is used as written.
        post("/api/order/refund", "order_id", "1", "reaon_id", "2", "reason", "", "token", token(home));
        View page = detail(home, R.id.rb_order_wait_cancel, "初一数学提高班");
        // The status text carries the label of reason id 2.
        assertEquals("待退款\n 退款原因:课程内容不符合预期", text(page, R.id.tv_order_status));

        click(page.findViewById(R.id.tv_cancel_refoun_order));
        click(dialog().findViewById(R.id.tv_ok));
        waitForToast("已取消退款");
        waitFor(() -> text(page, R.id.tv_order_status).equals("已付款"));

        // Withdrawing the refund sets refund_status back to 0 and brings back the refund button.
        assertEquals(0, order(home, "1").get("refund_status").getAsInt());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_refoun_order).getVisibility());
    }

    @Test
    public void refundWithNoReasonIsRefused() {
        HomeActivity home = AppSession.login("13800000001", "123456");
        View page = detail(home, R.id.rb_order_has_pay, "初一数学提高班");

        click(page.findViewById(R.id.tv_refoun_order));
        Dialog refund = dialog();
        ListView reasons = refund.findViewById(R.id.list_view);
        waitFor(() -> reasons.getAdapter() != null);
        // Submitting with no reason chosen and no text is refused, and refund_status staying 0
        // shows nothing changed on the server.
        click(refund.findViewById(R.id.tv_ok));
        waitForToast("请填写原因");

        assertEquals(0, order(home, "1").get("refund_status").getAsInt());
        // The server itself refuses an empty id with a blank reason, and gives the same message.
        assertEquals("请填写原因", post("/api/order/refund", "order_id", "1", "reaon_id", "", "reason", " ",
                "token", token(home)).get("info").getAsString());
    }
}
