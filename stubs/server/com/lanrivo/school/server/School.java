/*
 * Part of the stand-in for the app's own server (see StubServer): the school's records that several
 * areas read and change, so that what one screen does shows on the others. Organisations, classes
 * with the students enrolled in them, live lessons, orders, and the files uploaded through
 * /api/data/file_upload (served back under /uploads/).
 *
 * Seeded from the "orgs", "classes", "lives" and "orders" of seed.json. Dates in the seed are days
 * from the day the server starts ("start_day", "day", ...), so that there are always lessons today
 * and in the current month; they are turned into the Unix seconds the app reads when the seed is
 * loaded. Each area keeps its own records beside these and reaches these through its School.
 */
package com.lanrivo.school.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lanrivo.school.server.StubServer.Failure;
import com.lanrivo.school.server.StubServer.Form;
import com.lanrivo.school.server.StubServer.Handler;
import com.lanrivo.school.server.StubServer.Reply;
import com.lanrivo.school.server.StubServer.Upload;

import static com.lanrivo.school.server.StubServer.fail;
import static com.lanrivo.school.server.StubServer.ok;

final class School {

    /** Rows per page of every paged list; the app sends the page number as "offset", from 0. */
    static final int PAGE_SIZE = 10;

    /** Class states of ClassDetailResponse.classstatus / MyClassResponse.final_status. */
    static final int NOT_STARTED = 1;
    static final int IN_CLASS = 2;
    static final int FINISHED = 3;

    /** OrderDetailResponse.order_status values. */
    static final int UNPAID = 0;
    static final int PAID = 1;

    final Accounts accounts;
    /** org_id -> organisation; "0" is a teacher's own ("个人") classes and has no record. */
    final Map<String, JsonObject> orgs = new LinkedHashMap<>();
    /** classid -> class; "students" holds the user ids of the enrolled students. */
    final Map<String, JsonObject> classes = new LinkedHashMap<>();
    /** liveid -> live lesson, with "stime"/"etime" in Unix seconds. */
    final Map<String, JsonObject> lives = new LinkedHashMap<>();
    /** order_id -> order. */
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** file id -> uploaded or seeded file. */
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private int nextOrderId = 1;
    private int nextFileId = 1;

    School(JsonObject seed, Accounts accounts) {
        this.accounts = accounts;
        for (JsonElement e : seed.getAsJsonArray("orgs")) {
            orgs.put(e.getAsJsonObject().get("org_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("classes")) {
            JsonObject cls = e.getAsJsonObject();
            cls.addProperty("starttime", dayStart(cls.get("start_day").getAsInt()));
            cls.addProperty("endtime", dayStart(cls.get("end_day").getAsInt() + 1) - 1);
            cls.addProperty("apply_endtime", dayStart(cls.get("apply_end_day").getAsInt() + 1) - 1);
            classes.put(cls.get("classid").getAsString(), cls);
        }
        for (JsonElement e : seed.getAsJsonArray("lives")) {
            JsonObject live = e.getAsJsonObject();
            // A lesson given in minutes from now is kept within today, so that it stays one of
            // today's lessons whatever the hour the server starts.
            long stime = live.has("minutes_from_now")
                    ? Math.min(Math.max(now() + live.get("minutes_from_now").getAsLong() * 60, dayStart(0)), dayStart(1) - 1)
                    : dayStart(live.get("day").getAsInt())
                    + LocalTime.parse(live.get("time").getAsString()).toSecondOfDay();
            live.addProperty("stime", stime);
            live.addProperty("etime", stime + live.get("minutes").getAsLong() * 60);
            lives.put(live.get("liveid").getAsString(), live);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            order.addProperty("create_time", dayStart(order.get("day").getAsInt()) + 9 * 3600);
            orders.put(order.get("order_id").getAsString(), order);
            nextOrderId = Math.max(nextOrderId, order.get("order_id").getAsInt() + 1);
        }
    }

    void addRoutes(Map<String, Handler> routes) {
        routes.put("/api/data/file_upload", this::upload);
        routes.put("/uploads/", this::download);
    }

    // ---- time ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Unix seconds at the start of the day this many days from today. */
    static long dayStart(int days) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // ---- people ----

    /**
     * The student a request is about: the user, or for a parent the linked child. A parent without
     * one is refused with the message the parent screens show.
     */
    JsonObject student(JsonObject user) throws Failure {
        if (user.get("role_id").getAsInt() != Accounts.PARENT) {
            return user;
        }
        JsonObject child = user.has("child_id") ? accounts.userById(user.get("child_id").getAsString()) : null;
        if (child == null) {
            throw fail("未绑定孩子");
        }
        return child;
    }

    JsonObject teacher(JsonObject cls) {
        return accounts.userById(cls.get("teacher_id").getAsString());
    }

    /** The organisation's name, or "个人" for a teacher's own class. */
    String orgName(JsonObject cls) {
        JsonObject org = orgs.get(cls.get("org_id").getAsString());
        return org == null ? "个人" : org.get("org_name").getAsString();
    }

    // ---- classes and lessons ----

    JsonObject classById(String classid) throws Failure {
        JsonObject cls = classid == null ? null : classes.get(classid);
        if (cls == null) {
            throw fail("班级不存在");
        }
        return cls;
    }

    JsonObject liveById(String liveid) throws Failure {
        JsonObject live = liveid == null ? null : lives.get(liveid);
        if (live == null) {
            throw fail("直播不存在");
        }
        return live;
    }

    boolean enrolled(JsonObject cls, String studentId) {
        for (JsonElement id : cls.getAsJsonArray("students")) {
            if (id.getAsString().equals(studentId)) {
                return true;
            }
        }
        return false;
    }

    void enrol(JsonObject cls, String studentId) {
        if (!enrolled(cls, studentId)) {
            cls.getAsJsonArray("students").add(studentId);
        }
    }

    /** The classes the student is enrolled in, in seed order. */
    List<JsonObject> classesOf(String studentId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject cls : classes.values()) {
            if (enrolled(cls, studentId)) {
                mine.add(cls);
            }
        }
        return mine;
    }

    /** The class's lessons, earliest first. */
    List<JsonObject> livesOf(String classid) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject live : lives.values()) {
            if (live.get("classid").getAsString().equals(classid)) {
                of.add(live);
            }
        }
        of.sort(Comparator.comparingLong(live -> live.get("stime").getAsLong()));
        return of;
    }

    static int status(JsonObject cls) {
        long now = now();
        if (now < cls.get("starttime").getAsLong()) {
            return NOT_STARTED;
        }
        return now > cls.get("endtime").getAsLong() ? FINISHED : IN_CLASS;
    }

    /** Page "offset" (from 0) of the list. */
    static <T> List<T> page(List<T> all, int offset) {
        int from = Math.max(0, offset) * PAGE_SIZE;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    // ---- orders ----

    /** A new order for the class, paid by the account for the student. */
    JsonObject newOrder(JsonObject payer, JsonObject student, JsonObject cls, int payType, int status) {
        JsonObject order = new JsonObject();
        String id = String.valueOf(nextOrderId++);
        order.addProperty("order_id", id);
        order.addProperty("user_id", payer.get("user_id").getAsString());
        order.addProperty("student_id", student.get("user_id").getAsString());
        order.addProperty("classid", cls.get("classid").getAsString());
        order.addProperty("money", cls.get("is_free").getAsInt() == 1 ? 0 : cls.get("salesprice").getAsDouble());
        order.addProperty("pay_type", payType);
        order.addProperty("order_status", status);
        order.addProperty("refund_status", 0);
        order.addProperty("create_time", now());
        orders.put(id, order);
        return order;
    }

    /** The orders the account placed, newest first. */
    List<JsonObject> ordersOf(String userId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (order.get("user_id").getAsString().equals(userId)) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    // ---- files ----

    /** Keeps the file and returns the path it is served at, relative to the server's address. */
    String storeFile(String fileName, String contentType, byte[] bytes) {
        String id = String.valueOf(nextFileId++);
        files.put(id, new Upload(fileName, contentType, bytes));
        return filePath(id);
    }

    /** The path a stored file is served at, from its id (a file_id the app sends back), or null. */
    String filePath(String id) {
        Upload file = file(id);
        return file == null ? null : "/uploads/" + id + "/" + file.fileName;
    }

    /** The id of a file stored under this path, or null. */
    static String fileId(String path) {
        String[] parts = path.split("/");
        return parts.length > 2 && parts[1].equals("uploads") ? parts[2] : null;
    }

    /** uploadFiles: one file under "Filedata", answered in AvatarResponse names. */
    private Reply upload(Form form) throws Failure {
        accounts.currentUser(form);
        Upload file = form.file("Filedata");
        if (file == null || file.bytes.length == 0) {
            throw fail("请选择文件");
        }
        String path = storeFile(file.fileName, file.contentType, file.bytes);
        JsonObject data = new JsonObject();
        data.addProperty("file_id", fileId(path));
        data.addProperty("path", path);
        data.addProperty("url_path", path);
        return ok("上传成功", data);
    }

    /** GET /uploads/{id}/{name}: the stored file itself. */
    private Reply download(Form form) throws Failure {
        String id = fileId(form.path);
        Upload file = id == null ? null : files.get(id);
        if (file == null) {
            throw fail(404, "文件不存在");
        }
        return StubServer.raw(file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
    }

    /** The stored file of an id the app sent back (a file_id), or null. */
    Upload file(String id) {
        return id == null ? null : files.get(id);
    }

}
