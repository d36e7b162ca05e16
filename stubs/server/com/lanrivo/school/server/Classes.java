/*
 * Part of the stand-in for the app's own server (see StubServer): home dashboards, to-dos and
 * notices, class lists and details, enrolment with its face photo, QR and offline payment, my
 * classes, the month's lesson calendar and a class's lessons. Lists are computed from School's
 * classes, lessons and orders and from the to-dos of seed.json ("todos"; "day" is days from today);
 * a parent sees the linked child's.
 *
 * Payment: a QR order stays unpaid, as no payment service answers here; only a test marks it paid
 * through /stub/mark_paid, a route the app never calls. The face check is a plain stand-in too: one
 * face for a photo that decodes as an image, none otherwise (no face detector is rebuilt).
 */
package com.lanrivo.school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.lanrivo.school.server.StubServer.Failure;
import com.lanrivo.school.server.StubServer.Form;
import com.lanrivo.school.server.StubServer.Handler;
import com.lanrivo.school.server.StubServer.Reply;
import com.lanrivo.school.server.StubServer.Upload;

import static com.lanrivo.school.server.StubServer.fail;
import static com.lanrivo.school.server.StubServer.ok;

final class Classes {

    /** To-do types that ask the student to do something (HomeTodoAdapter); the rest are notices. */
    private static final List<Integer> THINGS = Arrays.asList(9, 10, 11, 13);
    private static final String[] STATUS_NAMES = {"", "未开课", "上课中", "已结业"};

    private final Accounts accounts;
    private final School school;
    /** id -> to-do; "do_user_id" is the student it is for, "is_see" 1 once confirmed. */
    private final Map<String, JsonObject> todos = new LinkedHashMap<>();
    /** classid + "/" + student id -> file id of the face photo sent with collect_certificate. */
    private final Map<String, String> certificates = new HashMap<>();

    Classes(JsonObject seed, School school) {
        this.school = school;
        this.accounts = school.accounts;
        String wechatImg = school.storeFile("wechat_qr.png", "image/png", png());
        for (JsonElement e : seed.getAsJsonArray("todos")) {
            JsonObject todo = e.getAsJsonObject();
            todo.addProperty("create_time", School.dayStart(todo.get("day").getAsInt()) + 8 * 3600);
            todo.addProperty("create_date", time(todo.get("create_time").getAsLong(), "yyyy-MM-dd HH:mm"));
            todo.addProperty("is_see", 0);
            if (todo.get("action_type").getAsInt() == 8) {
                todo.addProperty("wechat_img", wechatImg);
            }
            todos.put(todo.get("id").getAsString(), todo);
        }
    }

    void addRoutes(Map<String, Handler> routes) {
        routes.put("/api/live/my_today_live_list", this::todayLives);
        routes.put("/api/data/getToDoList", this::todoList);
        routes.put("/api/data/getToDoListCount", this::todoCount);
        routes.put("/api/data/confirm_notice", this::confirmTodo);
        routes.put("/api/classes/get_parent_org_list", this::orgList);
        routes.put("/api/classes/get_parent_class_list", this::classList);
        routes.put("/api/classes/detail", this::classDetail);
        routes.put("/api/classes/get_sudent_org_list", this::myOrgs);
        routes.put("/api/classes/get_sudent_class_list", this::myClasses);
        routes.put("/api/live/my_live_in_moth", this::monthLives);
        routes.put("/api/live/get_class_live", this::classLives);
        routes.put("/api/data/face_check", this::faceCheck);
        routes.put("/api/classes/collect_certificate", this::collectCertificate);
        routes.put("/api/order/buy_free", this::buyFree);
        routes.put("/api/order/parent_buy_free", this::buyFree);
        routes.put("/api/order/qr_buy", this::qrBuy);
        routes.put("/api/order/parent_qr_buy", this::qrBuy);
        routes.put("/api/order/getOrderPayStatus", this::payStatus);
        routes.put("/api/classes/buy_offline", this::buyOffline);
        routes.put("/api/classes/parent_buy_offline", this::buyOffline);
        // Test-only: the payment a user makes outside the app. The app never calls this route.
        routes.put("/stub/mark_paid", this::markPaid);
    }

    // ---- dashboards and to-dos ----

    /** StuHomeLiveResponse: the student's lessons that start today. */
    private Reply todayLives(Form form) throws Failure {
        JsonObject student = school.student(accounts.currentUser(form));
        JsonArray list = new JsonArray();
        for (JsonObject live : lessonsOf(student)) {
            long stime = live.get("stime").getAsLong();
            if (stime >= School.dayStart(0) && stime < School.dayStart(1)) {
                list.add(lesson(live));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("list", list);
        return ok("获取成功", data);
    }

    /**
     * The student's to-dos, newest first: tab 1 (messages) all of them, else the unconfirmed. None
     * for a parent without a linked child (the dashboard says so itself).
     */
    private Reply todoList(Form form) throws Failure {
        String studentId = studentIdOrNull(accounts.currentUser(form));
        boolean all = form.getInt("tab", 0) == 1;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject todo : todos.values()) {
            if (todo.get("do_user_id").getAsString().equals(studentId) && (all || todo.get("is_see").getAsInt() == 0)) {
                mine.add(0, todo);
            }
        }
        return ok("获取成功", School.page(mine, form.getInt("offset", 0)));
    }

    /** NoticeContentResponse: unconfirmed to-dos that ask for action ("thing") and notices. */
    private Reply todoCount(Form form) throws Failure {
        String studentId = id(school.student(accounts.currentUser(form)));
        int things = 0;
        int notices = 0;
        for (JsonObject todo : todos.values()) {
            if (todo.get("do_user_id").getAsString().equals(studentId) && todo.get("is_see").getAsInt() == 0) {
                if (THINGS.contains(todo.get("action_type").getAsInt())) {
                    things++;
                } else {
                    notices++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("thing", String.valueOf(things));
        data.addProperty("notice", String.valueOf(notices));
        return ok("获取成功", data);
    }

    private Reply confirmTodo(Form form) throws Failure {
        String studentId = id(school.student(accounts.currentUser(form)));
        JsonObject todo = todos.get(form.require("id", "请选择通知"));
        if (todo == null || !todo.get("do_user_id").getAsString().equals(studentId)) {
            throw fail("通知不存在");
        }
        if (todo.get("is_see").getAsInt() == 1) {
            throw fail("该通知已确认");
        }
        todo.addProperty("is_see", 1);
        return ok("已确认", null);
    }

    // ---- classes ----

    /** SelectOrgResponse: every organisation (the app adds "全部" and "个人"). */
    private Reply orgList(Form form) throws Failure {
        accounts.currentUser(form);
        JsonArray list = new JsonArray();
        for (JsonObject org : school.orgs.values()) {
            JsonObject row = new JsonObject();
            row.addProperty("org_id", org.get("org_id").getAsInt());
            row.addProperty("org_name", org.get("org_name").getAsString());
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /**
     * ParentClassResponse: the school's classes of the organisation, marked is_join for the student (none for a parent without a linked child).
     */
    private Reply classList(Form form) throws Failure {
        String studentId = studentIdOrNull(accounts.currentUser(form));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cls : school.classes.values()) {
            if (!inOrg(form, cls)) {
                continue;
            }
            JsonObject row = classRow(cls, "classname");
            row.addProperty("is_join", studentId != null && school.enrolled(cls, studentId) ? 1 : 0);
            row.add("starttime", cls.get("starttime"));
            row.add("endtime", cls.get("endtime"));
            row.addProperty("apply_endtime", cls.get("apply_endtime").getAsString());
            rows.add(row);
        }
        return ok("获取成功", School.page(rows, form.getInt("offset", 0)));
    }

    /** ClassDetailResponse; the invite code only of an open class (a closed one asks for it). */
    private Reply classDetail(Form form) throws Failure {
        String studentId = studentIdOrNull(accounts.currentUser(form));
        JsonObject cls = school.classById(form.get("classid"));
        JsonObject teacher = school.teacher(cls);
        JsonObject org = school.orgs.get(cls.get("org_id").getAsString());
        JsonObject data = new JsonObject();
        data.add("classid", cls.get("classid"));
        data.add("classname", cls.get("classname"));
        data.add("org_id", cls.get("org_id"));
        data.addProperty("org_name", school.orgName(cls));
        data.addProperty("org_type", org == null ? 0 : org.get("org_type").getAsInt());
        data.add("class_introduce", cls.get("introduce"));
        data.add("lesson_target", cls.get("lesson_target"));
        data.add("address", cls.get("address"));
        data.addProperty("lesson_time", cls.get("lesson_time").getAsString());
        data.addProperty("class_type_str", "直播课");
        data.addProperty("lesstype_name", "直播课");
        data.add("lesson_name", cls.get("classname"));
        data.add("masterid", cls.get("teacher_id"));
        data.add("master_name", teacher.get("real_name"));
        data.add("master_avatar", teacher.get("avatar"));
        data.addProperty("students", String.valueOf(cls.getAsJsonArray("students").size()));
        data.addProperty("max_students", cls.get("max_students").getAsString());
        for (String field : new String[]{"starttime", "endtime", "apply_endtime"}) {
            data.addProperty(field, cls.get(field).getAsString());
        }
        data.addProperty("start_datetime", time(cls.get("starttime").getAsLong(), "yyyy-MM-dd HH:mm"));
        data.addProperty("end_datetime", time(cls.get("endtime").getAsLong(), "yyyy-MM-dd HH:mm"));
        data.addProperty("apply_endtime_str", time(cls.get("apply_endtime").getAsLong(), "yyyy-MM-dd HH:mm"));
        data.addProperty("classstatus", School.status(cls));
        data.addProperty("is_join", studentId != null && school.enrolled(cls, studentId) ? 1 : 0);
        data.add("is_open", cls.get("is_open"));
        data.add("is_free", cls.get("is_free"));
        data.add("salesprice", cls.get("salesprice"));
        data.add("is_collect_certificate", cls.get("is_collect_certificate"));
        if (cls.get("is_open").getAsInt() == 1) {
            data.add("InviteCode", cls.get("invite_code"));
        }
        return ok("获取成功", data);
    }

    /** OrganizationResponse: the organisations of the student's classes, without "个人". */
    private Reply myOrgs(Form form) throws Failure {
        JsonObject student = school.student(accounts.currentUser(form));
        Map<String, JsonObject> orgs = new LinkedHashMap<>();
        for (JsonObject cls : school.classesOf(id(student))) {
            JsonObject org = school.orgs.get(cls.get("org_id").getAsString());
            if (org != null) {
                JsonObject row = orgs.computeIfAbsent(org.get("org_id").getAsString(), id -> {
                    JsonObject r = new JsonObject();
                    r.addProperty("org_id", id);
                    r.add("org_name", org.get("org_name"));
                    r.addProperty("class_num", 0);
                    return r;
                });
                row.addProperty("class_num", row.get("class_num").getAsInt() + 1);
            }
        }
        return ok("获取成功", new ArrayList<>(orgs.values()));
    }

    /** MyClassResponse: the student's classes of the organisation and state (tab 2/3/4, 0 all). */
    private Reply myClasses(Form form) throws Failure {
        JsonObject student = school.student(accounts.currentUser(form));
        int tab = form.getInt("tab", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject cls : school.classesOf(id(student))) {
            if (!inOrg(form, cls) || tab > 0 && School.status(cls) != tab - 1) {
                continue;
            }
            JsonObject row = classRow(cls, "class_name");
            row.addProperty("start_date", time(cls.get("starttime").getAsLong(), "yyyy-MM-dd"));
            row.addProperty("end_date", time(cls.get("endtime").getAsLong(), "yyyy-MM-dd"));
            int replays = 0;
            for (JsonObject live : school.livesOf(cls.get("classid").getAsString())) {
                if (!row.has("next_live_time") && live.get("stime").getAsLong() > School.now()) {
                    row.addProperty("next_live_time", time(live.get("stime").getAsLong(), "yyyy-MM-dd HH:mm:ss"));
                }
                replays += live.get("replay_ok").getAsInt();
            }
            row.addProperty("replay_num", replays);
            JsonObject teacher = school.teacher(cls);
            // MyClassAdapter loads the avatar as a full address (an empty one would throw).
            if (!teacher.get("avatar").getAsString().isEmpty()) {
                row.addProperty("teacher_avatar", System.getProperty(StubServer.URL_PROPERTY) + teacher.get("avatar").getAsString());
            }
            row.add("lesson_time", cls.get("lesson_time"));
            row.addProperty("home_work_num", 0);
            rows.add(row);
        }
        return ok("获取成功", School.page(rows, form.getInt("offset", 0)));
    }

    /** Whether the class is of the form's org_id (-1 all, 0 a teacher's own). */
    private static boolean inOrg(Form form, JsonObject cls) {
        String orgId = form.get("org_id") == null ? "-1" : form.get("org_id");
        return orgId.equals("-1") || orgId.equals(cls.get("org_id").getAsString());
    }

    /** What ParentClassResponse and MyClassResponse share (the name under its own field). */
    private JsonObject classRow(JsonObject cls, String nameField) {
        JsonObject row = new JsonObject();
        row.add("classid", cls.get("classid"));
        row.add(nameField, cls.get("classname"));
        row.add("org_id", cls.get("org_id"));
        row.add("teacher_id", cls.get("teacher_id"));
        row.add("teacher_name", school.teacher(cls).get("real_name"));
        row.addProperty("final_status", School.status(cls));
        row.addProperty("final_status_str", STATUS_NAMES[School.status(cls)]);
        row.add("is_free", cls.get("is_free"));
        row.addProperty("salesprice", cls.get("salesprice").getAsString());
        row.addProperty("students", cls.getAsJsonArray("students").size());
        return row;
    }

    // ---- lessons ----

    /** MonthLiveResponse: for each day of the month "yyyy-MM", the student's lessons that day. */
    private Reply monthLives(Form form) throws Failure {
        JsonObject student = school.student(accounts.currentUser(form));
        YearMonth month;
        try {
            month = YearMonth.parse(form.require("date", "请选择月份"));
        } catch (RuntimeException e) {
            throw fail("月份格式错误");
        }
        List<JsonObject> lessons = lessonsOf(student);
        JsonArray days = new JsonArray();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            long start = month.atDay(day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            JsonArray list = new JsonArray();
            for (JsonObject live : lessons) {
                long stime = live.get("stime").getAsLong();
                if (stime >= start && stime < start + 24 * 3600) {
                    JsonObject cls = school.classById(live.get("classid").getAsString());
                    JsonObject row = new JsonObject();
                    row.add("stime", live.get("stime"));
                    row.add("etime", live.get("etime"));
                    row.add("livename", live.get("livename"));
                    row.add("class_name", cls.get("classname"));
                    row.add("teacher_name", school.teacher(cls).get("real_name"));
                    list.add(row);
                }
            }
            JsonObject entry = new JsonObject();
            entry.add("live_list", list);
            days.add(entry);
        }
        return ok("获取成功", days);
    }

    /** LiveListenResponse: the lessons of one of the student's classes, earliest first. */
    private Reply classLives(Form form) throws Failure {
        JsonObject student = school.student(accounts.currentUser(form));
        JsonObject cls = school.classById(form.get("classid"));
        if (!school.enrolled(cls, id(student))) {
            throw fail("未报名该班级");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject live : school.livesOf(cls.get("classid").getAsString())) {
            rows.add(lesson(live));
        }
        return ok("获取成功", School.page(rows, form.getInt("offset", 0)));
    }

    /** The student's lessons of all his classes, earliest first. */
    private List<JsonObject> lessonsOf(JsonObject student) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject cls : school.classesOf(id(student))) {
            lessons.addAll(school.livesOf(cls.get("classid").getAsString()));
        }
        lessons.sort((a, b) -> Long.compare(a.get("stime").getAsLong(), b.get("stime").getAsLong()));
        return lessons;
    }

    /** A lesson in LiveListenResponse names (times as the strings of seconds the adapters parse). */
    private JsonObject lesson(JsonObject live) throws Failure {
        JsonObject cls = school.classById(live.get("classid").getAsString());
        JsonObject teacher = school.teacher(cls);
        JsonObject row = new JsonObject();
        row.add("liveid", live.get("liveid"));
        row.add("livename", live.get("livename"));
        row.add("classid", cls.get("classid"));
        row.add("classname", cls.get("classname"));
        row.add("groupid", cls.get("groupid"));
        row.addProperty("org_id", cls.get("org_id").getAsInt());
        row.add("masterid", cls.get("teacher_id"));
        row.add("master_name", teacher.get("real_name"));
        row.addProperty("stime", live.get("stime").getAsString());
        row.addProperty("etime", live.get("etime").getAsString());
        row.addProperty("date", time(live.get("stime").getAsLong(), "yyyy-MM-dd"));
        row.add("class_start", cls.get("starttime"));
        row.add("class_end", cls.get("endtime"));
        row.add("announce", live.get("announce"));
        row.add("replay_ok", live.get("replay_ok"));
        row.add("use_class_file", live.get("use_class_file"));
        return row;
    }

    // ---- enrolment ----

    /** Plain stand-in for a face detector: one sure face for a photo that decodes, none else. */
    private Reply faceCheck(Form form) throws Failure {
        accounts.currentUser(form);
        Upload photo = form.file("Filedata");
        JsonArray faces = new JsonArray();
        if (photo != null && image(photo.bytes)) {
            JsonObject face = new JsonObject();
            face.addProperty("face_probability", 0.98);
            faces.add(face);
        }
        return ok("检测完成", faces);
    }

    /** uploadBanjiFace: the uploaded face photo (a file id) kept for the student and class. */
    private Reply collectCertificate(Form form) throws Failure {
        JsonObject student = school.student(accounts.currentUser(form));
        JsonObject cls = school.classById(form.get("class_id"));
        String fileId = form.require("certificate", "请上传人脸照片");
        if (school.file(fileId) == null) {
            throw fail("照片不存在");
        }
        certificates.put(cls.get("classid").getAsString() + "/" + id(student), fileId);
        return ok("上传成功", null);
    }

    /** buyFree / buyFree_parent: a free class is enrolled at once, with a paid order of 0. */
    private Reply buyFree(Form form) throws Failure {
        JsonObject payer = accounts.currentUser(form);
        JsonObject student = school.student(payer);
        JsonObject cls = school.classById(form.get("data_id"));
        if (cls.get("is_free").getAsInt() != 1) {
            throw fail("该班级需付费报名");
        }
        checkEnrol(student, cls, form.get("code"), true);
        school.enrol(cls, id(student));
        paid(school.newOrder(payer, student, cls, 0, School.PAID));
        return ok("报名成功", null);
    }

    /** pay_qr_student / pay_qr_parent: the account's unpaid order of the class, with its QR. */
    private Reply qrBuy(Form form) throws Failure {
        JsonObject payer = accounts.currentUser(form);
        JsonObject student = school.student(payer);
        JsonObject cls = paidClass(form.get("data_id"));
        checkEnrol(student, cls, form.get("code"), true);
        int payType = form.getInt("pay_type", 0);
        JsonObject order = unpaidOrder(payer, student, cls, payType);
        JsonObject data = new JsonObject();
        data.add("order_id", order.get("order_id"));
        data.addProperty("qr", System.getProperty(StubServer.URL_PROPERTY) + "/pay/qr?order_id="
                + order.get("order_id").getAsString() + "&pay_type=" + payType);
        data.addProperty("pay_type", payType);
        return ok("下单成功", data);
    }

    /** QrPayResponseResultResponse: status 1 once the order is paid. */
    private Reply payStatus(Form form) throws Failure {
        JsonObject payer = accounts.currentUser(form);
        JsonObject order = school.orders.get(form.require("order_id", "订单不存在"));
        if (order == null || !order.get("user_id").getAsString().equals(id(payer))) {
            throw fail("订单不存在");
        }
        boolean paid = order.get("order_status").getAsInt() == School.PAID;
        JsonObject data = new JsonObject();
        data.addProperty("status", paid ? 1 : 0);
        data.addProperty("info", paid ? "支付成功" : "未支付");
        return ok("获取成功", data);
    }

    /**
     * payOfflineStudent / payOffline: an order to be paid in cash at the organisation (pay_type
     * 2). It stays unpaid, and the student not enrolled, until the organisation takes the money:
     * PaySuccessFragment says "请到机构完成线下支付" and the order screens show it as 未支付.
     */
    private Reply buyOffline(Form form) throws Failure {
        JsonObject payer = accounts.currentUser(form);
        JsonObject student = school.student(payer);
        JsonObject cls = paidClass(form.get("classid"));
        // The app sends no invite code here.
        checkEnrol(student, cls, null, false);
        unpaidOrder(payer, student, cls, 2);
        return ok("提交成功", null);
    }

    /** Test-only (the app never calls it): the order is paid, and its student enrolled. */
    private Reply markPaid(Form form) throws Failure {
        JsonObject order = school.orders.get(form.require("order_id", "订单不存在"));
        if (order == null) {
            throw fail("订单不存在");
        }
        paid(order);
        school.enrol(school.classById(order.get("classid").getAsString()), order.get("student_id").getAsString());
        return ok("已支付", null);
    }

    /** The class of a payment; a free one is enrolled without. */
    private JsonObject paidClass(String classid) throws Failure {
        JsonObject cls = school.classById(classid);
        if (cls.get("is_free").getAsInt() == 1) {
            throw fail("免费班级无需支付");
        }
        return cls;
    }

    /** The refusals of an enrolment, in the order the user meets them. */
    private void checkEnrol(JsonObject student, JsonObject cls, String code, boolean checkCode) throws Failure {
        if (school.enrolled(cls, id(student))) {
            throw fail("已报名该班级");
        }
        if (cls.getAsJsonArray("students").size() >= cls.get("max_students").getAsInt()) {
            throw fail("班级人数已满");
        }
        if (checkCode && cls.get("is_open").getAsInt() == 0) {
            if (code == null || code.trim().isEmpty()) {
                throw fail("请输入班级邀请码");
            }
            if (!code.trim().equalsIgnoreCase(cls.get("invite_code").getAsString())) {
                throw fail("邀请码错误");
            }
        }
        if (cls.get("is_collect_certificate").getAsInt() == 1
                && !certificates.containsKey(cls.get("classid").getAsString() + "/" + id(student))) {
            throw fail("请验证人脸信息");
        }
    }

    /** The account's unpaid order of the class for the student, or a new one; with this pay type. */
    private JsonObject unpaidOrder(JsonObject payer, JsonObject student, JsonObject cls, int payType) {
        for (JsonObject order : school.ordersOf(id(payer))) {
            if (order.get("classid").equals(cls.get("classid")) && order.get("student_id").getAsString().equals(id(student))
                    && order.get("order_status").getAsInt() == School.UNPAID) {
                order.addProperty("pay_type", payType);
                return order;
            }
        }
        return school.newOrder(payer, student, cls, payType, School.UNPAID);
    }

    private static void paid(JsonObject order) {
        order.addProperty("order_status", School.PAID);
        order.addProperty("pay_time", School.now());
    }

    // ---- helpers ----

    private static String id(JsonObject user) {
        return user.get("user_id").getAsString();
    }

    /** The student's id, or null for a parent without a linked child. */
    private String studentIdOrNull(JsonObject user) {
        try {
            return id(school.student(user));
        } catch (Failure noChild) {
            return null;
        }
    }

    private static String time(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
    }

    private static boolean image(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes)) != null;
        } catch (IOException e) {
            return false;
        }
    }

    /** A plain picture served as the WeChat account's QR image of to-do type 8. */
    private static byte[] png() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
