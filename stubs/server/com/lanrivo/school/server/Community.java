/*
 * Part of the stand-in for the app's own server (see StubServer): the class community. A class's
 * trends and their replies, the questions students ask their teachers (one thread per student and
 * teacher), and the class group chats (the IM groups of the student's classes; the messages
 * themselves go through the IM stand-in).
 *
 * Seeded from the "trends", "trend_replies" and "asks" of seed.json; times there are minutes before
 * the server starts ("minutes_ago"). A teacher's answers come from the teacher's app, which is not
 * part of this one: they are seeded asks with is_teacher 1.
 */
package com.lanrivo.school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lanrivo.school.server.StubServer.Failure;
import com.lanrivo.school.server.StubServer.Form;
import com.lanrivo.school.server.StubServer.Handler;
import com.lanrivo.school.server.StubServer.Reply;

import static com.lanrivo.school.server.StubServer.fail;
import static com.lanrivo.school.server.StubServer.ok;

final class Community {

    static final int TEACHER = 2;

    private final Accounts accounts;
    private final School school;
    /** trends_id -> trend: classid, user_id (the author), content, create_time. */
    private final Map<String, JsonObject> trends = new LinkedHashMap<>();
    /** Replies to trends, oldest first: trends_id, user_id, content, create_time. */
    private final List<JsonObject> replies = new ArrayList<>();
    /** Questions and answers, oldest first: user_id (the asker), teacher_id, is_teacher, subject, create_time. */
    private final List<JsonObject> asks = new ArrayList<>();
    private int nextTrendId = 1101;
    private int nextReplyId = 1151;
    private int nextAskId = 1201;

    Community(JsonObject seed, Accounts accounts, School school) {
        this.accounts = accounts;
        this.school = school;
        for (JsonObject trend : seeded(seed, "trends")) {
            trends.put(trend.get("trends_id").getAsString(), trend);
            nextTrendId = Math.max(nextTrendId, trend.get("trends_id").getAsInt() + 1);
        }
        for (JsonObject reply : seeded(seed, "trend_replies")) {
            replies.add(reply);
            nextReplyId = Math.max(nextReplyId, reply.get("reply_id").getAsInt() + 1);
        }
        for (JsonObject ask : seeded(seed, "asks")) {
            asks.add(ask);
            nextAskId = Math.max(nextAskId, ask.get("ask_id").getAsInt() + 1);
        }
    }

    /** The seed's records under this key, each with its create_time from "minutes_ago". */
    private static List<JsonObject> seeded(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject record = e.getAsJsonObject();
            record.addProperty("create_time", School.now() - record.get("minutes_ago").getAsLong() * 60);
            list.add(record);
        }
        list.sort(Comparator.comparingLong(r -> r.get("create_time").getAsLong()));
        return list;
    }

    void addRoutes(Map<String, Handler> routes) {
        routes.put("/api/classes/trends_list", this::trendsList);
        routes.put("/api/classes/trends", this::addTrend);
        routes.put("/api/classes/trends_detail", this::trendDetail);
        routes.put("/api/classes/trends_reply", this::reply);
        routes.put("/api/member/getMyTeacher", this::myTeachers);
        routes.put("/api/data/ask_do", this::ask);
        routes.put("/api/message/chat_messge_list", this::thread);
        routes.put("/api/message/chat_list", this::threads);
        routes.put("/api/classes/get_groups", this::groups);
        routes.put("/api/classes/get_group_members", this::groupMembers);
    }

    private String avatar(JsonObject user) {
        return user.has("avatar") ? user.get("avatar").getAsString() : "";
    }

    private boolean isTeacher(JsonObject user) {
        return user.get("role_id").getAsInt() == TEACHER;
    }

    // ---- trends ----

    /** getClassTrends: the class's trends, newest first; type 1 only the caller's own. */
    private Reply trendsList(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        String classid = school.classById(form.get("classid")).get("classid").getAsString();
        boolean mine = form.getInt("type", 0) == 1;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject trend : trends.values()) {
            if (trend.get("classid").getAsString().equals(classid)
                    && (!mine || trend.get("user_id").getAsString().equals(user.get("user_id").getAsString()))) {
                JsonObject row = new JsonObject();
                row.addProperty("trends_id", trend.get("trends_id").getAsString());
                row.addProperty("content", trend.get("content").getAsString());
                row.addProperty("create_time", trend.get("create_time").getAsLong());
                row.addProperty("reply_num", repliesOf(trend.get("trends_id").getAsString()).size());
                list.add(0, row);
            }
        }
        return ok("获取成功", School.page(list, form.getInt("offset", 0)));
    }

    private Reply addTrend(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        JsonObject cls = school.classById(form.get("classid"));
        String content = form.require("content", "请输入问题");
        JsonObject trend = new JsonObject();
        String id = String.valueOf(nextTrendId++);
        trend.addProperty("trends_id", id);
        trend.addProperty("classid", cls.get("classid").getAsString());
        trend.addProperty("user_id", user.get("user_id").getAsString());
        trend.addProperty("content", content);
        trend.addProperty("create_time", School.now());
        trends.put(id, trend);
        return ok("发布成功", null);
    }

    private JsonObject trendById(String id) throws Failure {
        JsonObject trend = id == null ? null : trends.get(id);
        if (trend == null) {
            throw fail("动态不存在");
        }
        return trend;
    }

    private List<JsonObject> repliesOf(String trendsId) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject reply : replies) {
            if (reply.get("trends_id").getAsString().equals(trendsId)) {
                of.add(reply);
            }
        }
        return of;
    }

    /** A trend or a reply in TrendsDetailResponse.ReplyInfo names. */
    private JsonObject replyInfo(JsonObject post) {
        JsonObject author = accounts.userById(post.get("user_id").getAsString());
        JsonObject info = new JsonObject();
        info.addProperty("is_teacher", isTeacher(author) ? 1 : 0);
        info.addProperty("avatar", avatar(author));
        info.addProperty("content", post.get("content").getAsString());
        info.addProperty("create_time", post.get("create_time").getAsLong());
        return info;
    }

    /**
     * getTrendsDetail: the trend and its replies, the teachers' first (the list labels the first
     * row "老师回复" and the first after them "同学回复"), each part newest first.
     */
    private Reply trendDetail(Form form) throws Failure {
        accounts.currentUser(form);
        JsonObject trend = trendById(form.get("trends_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject reply : repliesOf(trend.get("trends_id").getAsString())) {
            list.add(0, replyInfo(reply));
        }
        list.sort(Comparator.comparingInt(r -> -r.get("is_teacher").getAsInt()));
        JsonObject data = new JsonObject();
        data.add("detail", replyInfo(trend));
        data.add("list", StubServer.GSON.toJsonTree(list));
        return ok("获取成功", data);
    }

    private Reply reply(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        JsonObject trend = trendById(form.get("trends_id"));
        String content = form.require("content", "请输入回复内容");
        JsonObject reply = new JsonObject();
        reply.addProperty("reply_id", String.valueOf(nextReplyId++));
        reply.addProperty("trends_id", trend.get("trends_id").getAsString());
        reply.addProperty("user_id", user.get("user_id").getAsString());
        reply.addProperty("content", content);
        reply.addProperty("create_time", School.now());
        replies.add(reply);
        return ok("回复成功", null);
    }

    // ---- questions to teachers ----

    /** The teachers of the classes the student (a parent's child) is in, each once. */
    private List<JsonObject> teachersOf(JsonObject user) throws Failure {
        Map<String, JsonObject> teachers = new LinkedHashMap<>();
        for (JsonObject cls : school.classesOf(school.student(user).get("user_id").getAsString())) {
            JsonObject teacher = school.teacher(cls);
            teachers.put(teacher.get("user_id").getAsString(), teacher);
        }
        return new ArrayList<>(teachers.values());
    }

    /** getMyTeachers: MyTeacherResponse names. */
    private Reply myTeachers(Form form) throws Failure {
        JsonArray list = new JsonArray();
        for (JsonObject teacher : teachersOf(accounts.currentUser(form))) {
            JsonObject row = new JsonObject();
            row.addProperty("teacherid", teacher.get("user_id").getAsString());
            row.addProperty("real_name", teacher.get("real_name").getAsString());
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /** ask: subject to the teacher data_id, who must teach one of the student's classes. */
    private Reply ask(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        String teacherId = form.require("data_id", "请选择咨询老师");
        String subject = form.require("subject", "请输入咨询内容");
        boolean mine = false;
        for (JsonObject teacher : teachersOf(user)) {
            mine |= teacher.get("user_id").getAsString().equals(teacherId);
        }
        if (!mine) {
            throw fail("未查找到已报名的老师，请先报名");
        }
        JsonObject ask = new JsonObject();
        ask.addProperty("ask_id", String.valueOf(nextAskId++));
        ask.addProperty("user_id", user.get("user_id").getAsString());
        ask.addProperty("teacher_id", teacherId);
        ask.addProperty("is_teacher", 0);
        ask.addProperty("subject", subject);
        ask.addProperty("create_time", School.now());
        asks.add(ask);
        return ok("发送成功", null);
    }

    /** The messages between the user and the teacher, oldest first. */
    private List<JsonObject> threadOf(String userId, String teacherId) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject ask : asks) {
            if (ask.get("user_id").getAsString().equals(userId) && ask.get("teacher_id").getAsString().equals(teacherId)) {
                of.add(ask);
            }
        }
        return of;
    }

    /** getMyAskDetail: the thread with teacher_id in AskResponse names, oldest first. */
    private Reply thread(Form form) throws Failure {
        JsonObject user = accounts.currentUser(form);
        JsonObject teacher = accounts.userById(form.get("teacher_id"));
        if (teacher == null) {
            throw fail("老师不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject ask : threadOf(user.get("user_id").getAsString(), teacher.get("user_id").getAsString())) {
            JsonObject from = ask.get("is_teacher").getAsInt() == 1 ? teacher : user;
            JsonObject row = new JsonObject();
            row.addProperty("ask_id", ask.get("ask_id").getAsString());
            row.addProperty("is_teacher", ask.get("is_teacher").getAsInt());
            row.addProperty("subject", ask.get("subject").getAsString());
            row.addProperty("create_time", ask.get("create_time").getAsString());
            row.addProperty("avatar", avatar(from));
            row.addProperty("user_name", from.get("real_name").getAsString());
            list.add(row);
        }
        return ok("获取成功", list);
    }

    /**
     * getMyAskList: one row per teacher asked, latest activity first; is_reply 1 when the teacher
     * answered last.
     */
    private Reply threads(Form form) throws Failure {
        String userId = accounts.currentUser(form).get("user_id").getAsString();
        Map<String, JsonObject> last = new LinkedHashMap<>();
        for (JsonObject ask : asks) {
            if (ask.get("user_id").getAsString().equals(userId)) {
                last.remove(ask.get("teacher_id").getAsString());
                last.put(ask.get("teacher_id").getAsString(), ask);
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ask : last.values()) {
            JsonObject teacher = accounts.userById(ask.get("teacher_id").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("ask_who", teacher.get("user_id").getAsString());
            row.addProperty("ask_who_name", teacher.get("real_name").getAsString());
            row.addProperty("ask_who_avatar", avatar(teacher));
            row.addProperty("is_reply", ask.get("is_teacher").getAsInt());
            row.addProperty("subject", ask.get("subject").getAsString());
            row.addProperty("create_time", ask.get("create_time").getAsString());
            list.add(0, row);
        }
        return ok("获取成功", School.page(list, form.getInt("offset", 0)));
    }

    // ---- group chats ----

    /** group: the IM groups of the student's classes, in GroupResponse names. */
    private Reply groups(Form form) throws Failure {
        JsonObject student = school.student(accounts.currentUser(form));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cls : school.classesOf(student.get("user_id").getAsString())) {
            JsonObject row = new JsonObject();
            row.addProperty("groupid", cls.get("groupid").getAsString());
            row.addProperty("groupname", cls.get("classname").getAsString());
            row.addProperty("logo", avatar(school.teacher(cls)));
            row.addProperty("endtime", cls.get("endtime").getAsString());
            row.addProperty("members", cls.getAsJsonArray("students").size() + 1);
            list.add(row);
        }
        return ok("获取成功", School.page(list, form.getInt("offset", 0)));
    }

    /** groupMembersProfile: the group's teacher and students, in ProfileResponse names. */
    private Reply groupMembers(Form form) throws Failure {
        accounts.currentUser(form);
        String groupid = form.require("groupid", "群组不存在");
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject cls : school.classes.values()) {
            if (cls.get("groupid").getAsString().equals(groupid)) {
                members.add(school.teacher(cls));
                for (JsonElement id : cls.getAsJsonArray("students")) {
                    members.add(accounts.userById(id.getAsString()));
                }
            }
        }
        if (members.isEmpty()) {
            throw fail("群组不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject member : members) {
            JsonObject row = new JsonObject();
            for (String field : new String[]{"user_id", "real_name", "nick_name", "avatar"}) {
                row.add(field, member.get(field));
            }
            list.add(row);
        }
        return ok("获取成功", School.page(list, form.getInt("offset", 0)));
    }
}
