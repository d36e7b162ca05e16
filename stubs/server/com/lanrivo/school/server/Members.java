/*
 * Part of the stand-in for the app's own server (see StubServer): what a member does on the
 * "my" screens. Profile updates (avatar from an uploaded file, email, real name, region), a phone
 * change with an SMS code it issues, the password change, feedback, "about us", share content and
 * share reports, and the member's orders: listed by status, detail, cancelling an unpaid order,
 * requesting a refund with reasons and cancelling that request.
 *
 * Users are Accounts' and orders School's; this class keeps its own records: the refund reasons
 * and "about us" of seed.json ("refund_reasons", "about_us"), and the feedback and shares sent.
 */
package com.lanrivo.school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lanrivo.school.server.StubServer.Failure;
import com.lanrivo.school.server.StubServer.Form;
import com.lanrivo.school.server.StubServer.Handler;
import com.lanrivo.school.server.StubServer.Reply;

import static com.lanrivo.school.server.StubServer.fail;
import static com.lanrivo.school.server.StubServer.ok;

final class Members {

    /** SMS code purpose of a phone change; the user id is added, so a code serves one account. */
    static final String CHANGE_MOBILE = "change_mobile:";

    /** OrderDetailFragment's order_status values beyond School's UNPAID and PAID. */
    static final int CANCELLED = 3;
    /** refund_status: none, requested. */
    static final int NO_REFUND = 0;
    static final int REFUND_REQUESTED = 1;

    /** MyOrderFragment's tabs. */
    static final int TAB_UNPAID = 1;
    static final int TAB_PAID = 2;
    static final int TAB_REFUND = 3;

    private static final String EMAIL = "[A-Za-z0-9_-]+@[A-Za-z0-9_-]+\\.[A-Za-z0-9_-]+";
    /** The fields update_do takes besides the avatar (the area is sent as six fields at once). */
    private static final String[] PROFILE_FIELDS = {"email", "real_name", "province_id", "province_name",
            "city_id", "city_name", "county_id", "county_name"};

    private final Accounts accounts;
    private final School school;
    /** reason id -> refund reason, in RefundReasonResponse names (i, n). */
    private final Map<Integer, JsonObject> refundReasons = new LinkedHashMap<>();
    private final JsonObject aboutUs;
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> shares = new ArrayList<>();

    Members(JsonObject seed, Accounts accounts, School school) {
        this.accounts = accounts;
        this.school = school;
        for (JsonElement e : seed.getAsJsonArray("refund_reasons")) {
            refundReasons.put(e.getAsJsonObject().get("i").getAsInt(), e.getAsJsonObject());
        }
        aboutUs = seed.getAsJsonObject("about_us");
    }

    void addRoutes(Map<String, Handler> routes) {
        routes.put("/api/member/update_do", this::update);
        routes.put("/api/member/send_change_mobile_code", this::sendChangeMobileCode);
        routes.put("/api/member/change_mobile_do", this::changeMobile);
        routes.put("/api/member/change_password_do", this::changePassword);
        routes.put("/api/data/feedback", this::feedback);
        routes.put("/api/article/about_us", form -> ok("获取成功", aboutUs));
        routes.put("/api/data/get_share_url", this::shareContent);
        routes.put("/api/data/share", this::share);
        routes.put("/api/order/refund_reason", form -> ok("获取成功", new ArrayList<>(refundReasons.values())));
        routes.put("/api/order/order_list_v3", this::orderList);
        routes.put("/api/order/order_detail", this::orderDetail);
        routes.put("/api/order/cancel", this::cancel);
        routes.put("/api/order/refund", this::refund);
        routes.put("/api/order/refund_cancel", this::cancelRefund);
        routes.put("/stub/members", this::records);
    }

    /** For tests only (the app never calls it): the feedback and shares the server holds. */
    private Reply records(Form form) {
        JsonObject data = new JsonObject();
        data.add("feedback", StubServer.GSON.toJsonTree(feedback));
        data.add("shares", StubServer.GSON.toJsonTree(shares));
        return ok("获取成功", data);
    }

    // ---- profile ----

    /** updateImg, updateEmail, updateRealName, updateArea: the fields sent, each checked. */
    private Reply update(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        JsonObject changes = new JsonObject();
        String avatar = form.get("avatar");
        if (avatar != null) {
            String path = school.filePath(avatar);
            if (path == null) {
                throw fail("头像文件不存在");
            }
            changes.addProperty("avatar", path);
        }
        for (String field : PROFILE_FIELDS) {
            if (form.get(field) != null) {
                changes.addProperty(field, form.get(field).trim());
            }
        }
        if (changes.size() == 0) {
            throw fail("没有要修改的资料");
        }
        if (changes.has("email") && !changes.get("email").getAsString().matches(EMAIL)) {
            throw fail("邮箱格式不正确");
        }
        if (changes.has("real_name") && changes.get("real_name").getAsString().isEmpty()) {
            throw fail("请填写真实姓名");
        }
        for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
            user.add(change.getKey(), change.getValue());
        }
        return ok("修改成功", null);
    }

    private Reply sendChangeMobileCode(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        String phone = Accounts.phone(form, "phone");
        Accounts.requireSignature(form);
        if (accounts.userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        accounts.issueCode(CHANGE_MOBILE + user.get("user_id").getAsString(), phone);
        JsonObject data = new JsonObject();
        data.addProperty("code", "0");
        data.addProperty("info", "验证码已发送");
        return ok("验证码已发送", data);
    }

    /** The new phone, with the code issued to this account for it; it becomes the login name too. */
    private Reply changeMobile(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        String phone = Accounts.phone(form, "phone");
        String code = form.require("code", "请输入验证码");
        if (accounts.userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        accounts.checkCode(CHANGE_MOBILE + user.get("user_id").getAsString(), phone, code);
        user.addProperty("mobile", phone);
        user.addProperty("username", phone);
        return ok("修改成功", null);
    }

    private Reply changePassword(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        String old = form.require("password_old", "请输入原密码");
        String password = form.require("password1", "请输入新密码");
        if (!password.equals(form.get("password2"))) {
            throw fail("两次输入密码不一致");
        }
        if (!user.get("password").getAsString().equals(old)) {
            throw fail("原密码错误");
        }
        if (password.length() < 6 || password.length() > 16) {
            throw fail("密码为长度6 ~ 16位字符");
        }
        user.addProperty("password", password);
        return ok("修改成功", null);
    }

    // ---- settings ----

    private Reply feedback(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        JsonObject record = new JsonObject();
        record.addProperty("feedback_id", String.valueOf(feedback.size() + 1));
        record.addProperty("user_id", user.get("user_id").getAsString());
        record.addProperty("content", form.require("content", "请输入反馈内容"));
        record.addProperty("contact", form.require("contact", "请输入正确的手机号或者邮箱"));
        record.addProperty("email", form.get("email"));
        record.addProperty("sn", form.get("sn"));
        record.addProperty("create_time", School.now());
        feedback.add(record);
        return ok("提交成功", null);
    }

    /**
     * ShareContentResponse for what is shared: share_who is a class id or a teacher's user id. The
     * url is the page the platforms would open; the stand-in serves no such page.
     */
    private Reply shareContent(Form form) throws Failure {
        accounts.currentUser(form);
        String who = form.require("share_who", "分享内容不存在");
        JsonObject data = new JsonObject();
        JsonObject cls = school.classes.get(who);
        JsonObject teacher = accounts.userById(who);
        if (cls != null) {
            data.addProperty("title", cls.get("classname").getAsString());
            data.addProperty("desc", cls.get("introduce").getAsString());
            data.addProperty("img", "");
            data.addProperty("url", "/share/class/" + who);
        } else if (teacher != null && teacher.get("role_id").getAsInt() == 2) {
            data.addProperty("title", teacher.get("real_name").getAsString() + "老师");
            data.addProperty("desc", teacher.get("nick_name").getAsString());
            data.addProperty("img", teacher.get("avatar").getAsString());
            data.addProperty("url", "/share/teacher/" + who);
        } else {
            throw fail("分享内容不存在");
        }
        return ok("获取成功", data);
    }

    /** shareSuccess: the share the platform reported done. */
    private Reply share(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        JsonObject record = new JsonObject();
        record.addProperty("user_id", user.get("user_id").getAsString());
        record.addProperty("share_who", form.require("share_who", "分享内容不存在"));
        record.addProperty("type", form.getInt("type", 0));
        record.addProperty("create_time", School.now());
        shares.add(record);
        return ok("分享成功", null);
    }

    // ---- orders ----

    /** The account's orders of the tab (0 all, 1 unpaid, 2 paid, 3 refund), a page of them. */
    private Reply orderList(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        int tab = form.getInt("tab", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : school.ordersOf(user.get("user_id").getAsString())) {
            int status = order.get("order_status").getAsInt();
            int refund = order.get("refund_status").getAsInt();
            boolean shown = tab == TAB_UNPAID ? status == School.UNPAID
                    : tab == TAB_PAID ? status == School.PAID && refund == NO_REFUND
                    : tab == TAB_REFUND ? refund != NO_REFUND
                    : true;
            if (shown) {
                list.add(project(order));
            }
        }
        return ok("获取成功", School.page(list, form.getInt("offset", 0)));
    }

    private Reply orderDetail(Form form) throws Failure {
        return ok("获取成功", project(myOrder(form)));
    }

    private Reply cancel(Form form) throws Failure {
        JsonObject order = myOrder(form);
        if (order.get("order_status").getAsInt() != School.UNPAID) {
            throw fail("只有未支付的订单可以取消");
        }
        order.addProperty("order_status", CANCELLED);
        return ok("订单已取消", null);
    }

    /** reaon_id: reason ids, comma separated (a trailing comma is allowed); reason: free text. */
    private Reply refund(Form form) throws Failure {
        JsonObject order = myOrder(form);
        if (order.get("order_status").getAsInt() != School.PAID || order.get("refund_status").getAsInt() != NO_REFUND
                || canRefund(order) != 1) {
            throw fail("该订单不能退款");
        }
        List<String> ids = new ArrayList<>();
        List<String> reasons = new ArrayList<>();
        for (String id : (form.get("reaon_id") == null ? "" : form.get("reaon_id")).split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject reason;
            try {
                reason = refundReasons.get(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                reason = null;
            }
            if (reason == null) {
                throw fail("退款原因不存在");
            }
            ids.add(id.trim());
            reasons.add(reason.get("n").getAsString());
        }
        String text = form.get("reason") == null ? "" : form.get("reason").trim();
        if (!text.isEmpty()) {
            reasons.add(text);
        }
        if (reasons.isEmpty()) {
            throw fail("请填写原因");
        }
        order.addProperty("refund_status", REFUND_REQUESTED);
        order.addProperty("refund_reason_ids", String.join(",", ids));
        order.addProperty("refund_reason", String.join("，", reasons));
        order.addProperty("refund_apply_time", School.now());
        return ok("提交成功", null);
    }

    private Reply cancelRefund(Form form) throws Failure {
        JsonObject order = myOrder(form);
        if (order.get("refund_status").getAsInt() != REFUND_REQUESTED) {
            throw fail("该订单没有退款申请");
        }
        order.addProperty("refund_status", NO_REFUND);
        order.remove("refund_reason_ids");
        order.remove("refund_reason");
        order.remove("refund_apply_time");
        return ok("已取消退款", null);
    }

    /** The order of the form's order_id, if the caller's account placed it. */
    private JsonObject myOrder(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        JsonObject order = school.orders.get(form.require("order_id", "订单不存在"));
        if (order == null || !order.get("user_id").getAsString().equals(user.get("user_id").getAsString())) {
            throw fail("订单不存在");
        }
        return order;
    }

    /** A paid class's order can be refunded until the class has finished. */
    private int canRefund(JsonObject order) throws Failure {
        JsonObject cls = school.classById(order.get("classid").getAsString());
        return cls.get("is_free").getAsInt() == 0 && School.status(cls) != School.FINISHED ? 1 : 0;
    }

    /** The order in OrderResponse / OrderDetailResponse names. */
    private JsonObject project(JsonObject order) throws Failure {
        JsonObject cls = school.classById(order.get("classid").getAsString());
        JsonObject student = accounts.userById(order.get("student_id").getAsString());
        JsonObject teacher = school.teacher(cls);
        boolean paid = order.get("order_status").getAsInt() == School.PAID;
        JsonObject out = new JsonObject();
        out.add("order_id", order.get("order_id"));
        out.addProperty("order_no", String.format("LR%08d", order.get("order_id").getAsInt()));
        out.add("user_id", order.get("user_id"));
        out.add("data_id", cls.get("classid"));
        out.addProperty("data_type", 0);
        out.add("subject", cls.get("classname"));
        out.add("org_id", cls.get("org_id"));
        out.add("teacher_name", teacher.get("real_name"));
        out.add("is_free", cls.get("is_free"));
        out.add("money", order.get("money"));
        out.addProperty("pay_money", paid ? order.get("money").getAsDouble() : 0);
        out.add("pay_type", order.get("pay_type"));
        out.add("order_status", order.get("order_status"));
        out.add("refund_status", order.get("refund_status"));
        out.addProperty("can_refund", canRefund(order));
        for (String field : new String[]{"refund_reason_ids", "refund_reason", "refund_apply_time"}) {
            if (order.has(field)) {
                out.add(field, order.get(field));
            }
        }
        out.add("create_time", order.get("create_time"));
        out.add("class_start_date", cls.get("starttime"));
        out.add("class_end_date", cls.get("endtime"));
        out.add("student_name", student.get("real_name"));
        out.add("mobile", student.get("mobile"));
        return out;
    }
}
