/*
 * Part of the stand-in for the app's own server (see StubServer): the live lessons' endpoints under
 * /api/live and the in-lesson quiz under /api/exam. It keeps per lesson the stream, the replay and
 * whether the teacher is pushing ("live_rooms" of seed.json), the quiz questions with their correct
 * options ("live_questions", ids 40xx), the lessons' quizzes ("live_exams", 45xx, one a lesson),
 * the answers given ("live_answers"), the attendance time lines built from the heartbeats
 * ("live_attendance"), the students in the room, the replays watched, and the course files
 * ("live_files", stored at load and served under /uploads/).
 *
 * Live status (/api/live/is_live) is 1 while the lesson's time is on and its teacher is pushing
 * ("teacher_online"); the teacher's app, which is not this app, reports its push to
 * /api/live/teacher_push. A replay is watched when the player fetches its file
 * (/replays/{liveid}/{student}.flv), which uses up one of the lesson's replays for that student.
 */
package com.lanrivo.school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.lanrivo.school.server.StubServer.Failure;
import com.lanrivo.school.server.StubServer.Form;
import com.lanrivo.school.server.StubServer.Handler;
import com.lanrivo.school.server.StubServer.Reply;

import static com.lanrivo.school.server.StubServer.fail;
import static com.lanrivo.school.server.StubServer.ok;

final class Lives {

    /** StudentClassState.type of a heartbeat: 1 in the room, 2 the app in the background. */
    private static final int WATCHING = 1;
    /** StudyContentResponse.OnLineStatus.type: 1 online, 0 offline. */
    private static final int ONLINE = 1;
    private static final int OFFLINE = 0;

    private final School school;
    /** liveid -> stream, replay and teacher_online. */
    private final Map<String, JsonObject> rooms = new HashMap<>();
    /** question_id -> question with its options and their is_correct. */
    private final Map<String, JsonObject> questions = new LinkedHashMap<>();
    /** live_exam_id -> quiz of a lesson (its question ids, push minutes from the lesson's start). */
    private final Map<String, JsonObject> exams = new LinkedHashMap<>();
    /** question_id + "/" + student id -> the option ids chosen. */
    private final Map<String, JsonArray> answers = new HashMap<>();
    /** liveid + "/" + student id -> time line [stime, etime, type] in Unix seconds. */
    private final Map<String, List<long[]>> attendance = new HashMap<>();
    /** liveid -> students in the room now. */
    private final Map<String, Set<String>> online = new HashMap<>();
    /** liveid + "/" + student id -> replays watched. */
    private final Map<String, Integer> replays = new HashMap<>();
    /** liveid -> course files (id, file_name, path, type, size). */
    private final Map<String, JsonArray> files = new HashMap<>();

    Lives(JsonObject seed, School school) {
        this.school = school;
        for (JsonElement e : seed.getAsJsonArray("live_rooms")) {
            rooms.put(e.getAsJsonObject().get("liveid").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("live_questions")) {
            questions.put(e.getAsJsonObject().get("question_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("live_exams")) {
            exams.put(e.getAsJsonObject().get("live_exam_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("live_answers")) {
            JsonObject a = e.getAsJsonObject();
            answers.put(a.get("question_id").getAsString() + "/" + a.get("student_id").getAsString(), a.getAsJsonArray("choose"));
        }
        for (JsonElement e : seed.getAsJsonArray("live_attendance")) {
            JsonObject a = e.getAsJsonObject();
            long start = school.lives.get(a.get("liveid").getAsString()).get("stime").getAsLong();
            List<long[]> line = timeLine(a.get("liveid").getAsString(), a.get("student_id").getAsString());
            for (JsonElement s : a.getAsJsonArray("minutes")) {
                JsonArray m = s.getAsJsonArray();
                line.add(new long[]{start + m.get(0).getAsLong() * 60, start + m.get(1).getAsLong() * 60, m.get(2).getAsLong()});
            }
        }
        for (JsonElement e : seed.getAsJsonArray("live_files")) {
            JsonObject f = e.getAsJsonObject();
            byte[] bytes = f.get("content").getAsString().getBytes(StandardCharsets.UTF_8);
            String path = school.storeFile(f.get("file_name").getAsString(), "text/plain; charset=utf-8", bytes);
            JsonObject file = new JsonObject();
            file.addProperty("id", School.fileId(path));
            file.addProperty("file_name", f.get("file_name").getAsString());
            file.addProperty("path", path);
            file.addProperty("type", f.get("file_name").getAsString().replaceAll(".*\\.", ""));
            file.addProperty("size", bytes.length);
            files.computeIfAbsent(f.get("liveid").getAsString(), k -> new JsonArray()).add(file);
        }
    }

    void addRoutes(Map<String, Handler> routes) {
        routes.put("/api/live/detail", this::detail);
        routes.put("/api/live/online_av_do", form -> presence(form, true));
        routes.put("/api/live/offline_av_do", form -> presence(form, false));
        routes.put("/api/live/is_live", this::isLive);
        routes.put("/api/live/teacher_push", this::teacherPush);
        routes.put("/api/live/get_live_student_list", this::students);
        routes.put("/api/live/live_report_heart", this::heart);
        routes.put("/api/live/getLiveAttendance", this::attendance);
        routes.put("/api/live/live_detail", this::afterDetail);
        routes.put("/replays/", this::replay);
        routes.put("/api/exam/load_question", this::loadQuestion);
        routes.put("/api/exam/submit_question", this::submitQuestion);
        routes.put("/api/exam/live_exam_summary", this::summary);
        routes.put("/api/live/get_exam_in_class", this::classExams);
        routes.put("/api/live/get_live_eaxm", this::examDetail);
    }

    // ---- the lesson and the room ----

    /** The student of the request and the lesson, which must be one of his class's. */
    private JsonObject lesson(Form form, String field) throws Failure {
        return enrolledIn(school.liveById(form.get(field)), form);
    }

    private JsonObject enrolledIn(JsonObject live, Form form) throws Failure {
        if (!school.enrolled(school.classById(live.get("classid").getAsString()), studentId(form))) {
            throw fail("未报名该班级");
        }
        return live;
    }

    private String studentId(Form form) throws Failure {
        return school.student(school.accounts.currentUser(form)).get("user_id").getAsString();
    }

    private JsonObject room(JsonObject live) {
        JsonObject room = rooms.get(live.get("liveid").getAsString());
        return room == null ? new JsonObject() : room;
    }

    private static boolean flag(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsInt() == 1;
    }

    private int liveStatus(JsonObject live) {
        long now = School.now();
        return flag(room(live), "teacher_online") && live.get("stime").getAsLong() <= now
                && now <= live.get("etime").getAsLong() ? 1 : 0;
    }

    /** liveDetail_2: LiveDetailResponse of the lesson, with the stream to play. */
    private Reply detail(Form form) throws Failure {
        JsonObject live = lesson(form, "liveid");
        JsonObject cls = school.classById(live.get("classid").getAsString());
        JsonObject teacher = school.teacher(cls);
        JsonObject d = new JsonObject();
        for (String name : new String[]{"liveid", "livename", "classid", "stime", "etime", "announce"}) {
            d.add(name, live.get(name));
        }
        d.addProperty("classname", cls.get("classname").getAsString());
        d.addProperty("groupid", cls.get("groupid").getAsString());
        d.addProperty("masterid", teacher.get("user_id").getAsString());
        d.addProperty("master_name", teacher.get("real_name").getAsString());
        d.addProperty("master_avatar", teacher.get("avatar").getAsString());
        d.addProperty("livestatus", liveStatus(live));
        JsonArray playUrl = new JsonArray();
        if (room(live).has("play_url")) {
            playUrl.add(room(live).get("play_url"));
        }
        d.add("play_url", playUrl);
        return ok("获取成功", d);
    }

    private Reply presence(Form form, boolean in) throws Failure {
        JsonObject live = lesson(form, "liveid");
        Set<String> room = online.computeIfAbsent(live.get("liveid").getAsString(), k -> new LinkedHashSet<>());
        if (in) {
            room.add(studentId(form));
        } else {
            room.remove(studentId(form));
        }
        return ok(in ? "进入直播间" : "退出直播间", null);
    }

    private Reply isLive(Form form) throws Failure {
        JsonObject status = new JsonObject();
        status.addProperty("status", liveStatus(lesson(form, "liveid")));
        return ok("获取成功", status);
    }

    /** The teacher's app's report that its push started (status 1) or stopped (0). */
    private Reply teacherPush(Form form) throws Failure {
        JsonObject live = school.liveById(form.get("liveid"));
        if (!school.classById(live.get("classid").getAsString()).get("teacher_id").getAsString().equals(form.get("teacher_id"))) {
            throw fail("不是本课的老师");
        }
        JsonObject room = rooms.computeIfAbsent(live.get("liveid").getAsString(), k -> new JsonObject());
        room.addProperty("teacher_online", form.getInt("status", 0));
        return ok("已更新", null);
    }

    /** getStuOnlineStatus: the class's students, "State" true for those in the room. */
    private Reply students(Form form) throws Failure {
        JsonObject live = lesson(form, "liveid");
        Set<String> in = online.getOrDefault(live.get("liveid").getAsString(), new LinkedHashSet<>());
        JsonArray list = new JsonArray();
        for (JsonElement id : school.classById(live.get("classid").getAsString()).getAsJsonArray("students")) {
            JsonObject user = school.accounts.userById(id.getAsString());
            JsonObject s = new JsonObject();
            s.addProperty("studentid", id.getAsString());
            s.addProperty("real_name", user.get("real_name").getAsString());
            s.addProperty("avatar", user.get("avatar").getAsString());
            s.addProperty("State", in.contains(id.getAsString()));
            list.add(s);
        }
        return ok("获取成功", list);
    }

    private List<long[]> timeLine(String liveid, String studentId) {
        return attendance.computeIfAbsent(liveid + "/" + studentId, k -> new ArrayList<>());
    }

    /** heartReport: "data" is the JSON list of StudentClassState {stime, etime (s), type}. */
    private Reply heart(Form form) throws Failure {
        JsonObject live = lesson(form, "liveid");
        JsonArray states;
        try {
            states = JsonParser.parseString(form.require("data", "没有上报数据")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw fail("上报数据格式错误");
        }
        List<long[]> line = timeLine(live.get("liveid").getAsString(), studentId(form));
        for (JsonElement e : states) {
            JsonObject s = e.getAsJsonObject();
            line.add(new long[]{s.get("stime").getAsLong(), s.get("etime").getAsLong(),
                    s.get("type").getAsInt() == WATCHING ? ONLINE : OFFLINE});
        }
        return ok("上报成功", null);
    }

    /** getStuStudyContent: my time in the lesson and my quiz result against the others'. */
    private Reply attendance(Form form) throws Failure {
        JsonObject live = lesson(form, "liveid");
        String me = studentId(form);
        long start = live.get("stime").getAsLong();
        long end = live.get("etime").getAsLong();
        List<long[]> line = new ArrayList<>(timeLine(live.get("liveid").getAsString(), me));
        line.sort((a, b) -> Long.compare(a[0], b[0]));
        JsonArray list = new JsonArray();
        long at = start;
        long onlineSeconds = 0;
        for (long[] s : line) {
            long from = Math.max(at, s[0]);
            long to = Math.min(end, s[1]);
            if (to <= from) {
                continue;
            }
            addSpan(list, OFFLINE, from - at, end - start);
            addSpan(list, (int) s[2], to - from, end - start);
            onlineSeconds += s[2] == ONLINE ? to - from : 0;
            at = to;
        }
        addSpan(list, OFFLINE, end - at, end - start);
        List<JsonObject> results = results(live);
        JsonObject mine = resultOf(results, me);
        JsonObject d = new JsonObject();
        d.addProperty("stime", start);
        d.addProperty("etime", end);
        d.addProperty("on_line_time", onlineSeconds / 60);
        d.addProperty("live_time", (end - start) / 60);
        d.addProperty("av_exascore", score(average(results)));
        d.addProperty("exam_people", results.size());
        d.addProperty("user_name", school.accounts.userById(me).get("real_name").getAsString());
        d.addProperty("my_exascore", mine == null ? "0" : mine.get("exascore").getAsString());
        d.addProperty("correct_percent", mine == null ? 0 : mine.get("correct_percent").getAsFloat());
        d.add("list", list);
        return ok("获取成功", d);
    }

    /** A stretch of the time line, joined to the one before when of the same type. */
    private static void addSpan(JsonArray list, int type, long seconds, long total) {
        if (seconds <= 0) {
            return;
        }
        float percent = seconds * 100f / total;
        JsonObject last = list.size() == 0 ? null : list.get(list.size() - 1).getAsJsonObject();
        if (last != null && last.get("type").getAsInt() == type) {
            last.addProperty("percent", last.get("percent").getAsFloat() + percent);
            return;
        }
        JsonObject span = new JsonObject();
        span.addProperty("type", type);
        span.addProperty("percent", percent);
        list.add(span);
    }

    // ---- replay and course files ----

    private int replaysLeft(JsonObject live, String studentId) {
        return Math.max(0, live.get("replay_num").getAsInt() - replays.getOrDefault(live.get("liveid").getAsString() + "/" + studentId, 0));
    }

    /** getClassAfterLiveDetail: the replay (what is left of it for me) and the course files. */
    private Reply afterDetail(Form form) throws Failure {
        JsonObject live = lesson(form, "liveid");
        String liveid = live.get("liveid").getAsString();
        JsonObject d = new JsonObject();
        for (String name : new String[]{"liveid", "livename", "stime", "etime", "replay_ok"}) {
            d.add(name, live.get(name));
        }
        d.addProperty("replay_num", replaysLeft(live, studentId(form)));
        if (flag(live, "replay_ok")) {
            d.addProperty("replay_url", System.getProperty(StubServer.URL_PROPERTY) + "/replays/" + liveid + "/" + studentId(form) + ".flv");
        }
        d.add("class_file", flag(live, "use_class_file") && files.containsKey(liveid) ? files.get(liveid) : new JsonArray());
        d.add("on_line_exam", new JsonArray());
        return ok("获取成功", d);
    }

    /** GET /replays/{liveid}/{student}.flv: the replay file; each fetch uses up one replay. */
    private Reply replay(Form form) throws Failure {
        String[] parts = form.path.split("/");
        JsonObject live = parts.length == 4 ? school.lives.get(parts[2]) : null;
        String studentId = parts.length == 4 ? parts[3].replace(".flv", "") : "";
        if (live == null || !flag(live, "replay_ok") || !room(live).has("replay_file")) {
            throw fail(404, "回放不存在");
        }
        if (replaysLeft(live, studentId) <= 0) {
            throw fail(403, "直播回放次数不足");
        }
        replays.merge(parts[2] + "/" + studentId, 1, Integer::sum);
        return StubServer.raw("video/x-flv", room(live).get("replay_file").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- quiz ----

    private List<JsonObject> questionsOf(String liveid) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject exam : exams.values()) {
            if (exam.get("liveid").getAsString().equals(liveid)) {
                for (JsonElement id : exam.getAsJsonArray("questions")) {
                    of.add(questions.get(id.getAsString()));
                }
            }
        }
        return of;
    }

    private static Set<String> correctOptions(JsonObject question) {
        Set<String> correct = new LinkedHashSet<>();
        for (JsonElement o : question.getAsJsonArray("options")) {
            if (flag(o.getAsJsonObject(), "is_correct")) {
                correct.add(o.getAsJsonObject().get("option_id").getAsString());
            }
        }
        return correct;
    }

    private boolean isCorrect(JsonObject question, String studentId) {
        JsonArray chosen = answers.get(question.get("question_id").getAsString() + "/" + studentId);
        Set<String> set = new LinkedHashSet<>();
        for (JsonElement id : chosen == null ? new JsonArray() : chosen) {
            set.add(id.getAsString());
        }
        return chosen != null && set.equals(correctOptions(question));
    }

    /**
     * loadQuestion: QuestionResponseModel is read as the whole answer, so offset (the question's
     * number in the lesson) and total sit beside data. The correct options are not sent.
     */
    private Reply loadQuestion(Form form) throws Failure {
        JsonObject live = lesson(form, "live_id");
        List<JsonObject> of = questionsOf(live.get("liveid").getAsString());
        JsonObject question = questions.get(form.get("question_id"));
        if (!of.contains(question)) {
            throw fail("题目不存在");
        }
        JsonObject data = new JsonObject();
        for (String name : new String[]{"question_id", "subcontent", "subtype", "limitTime"}) {
            data.add(name, question.get(name));
        }
        JsonArray options = new JsonArray();
        for (JsonElement o : question.getAsJsonArray("options")) {
            JsonObject option = new JsonObject();
            option.add("option_id", o.getAsJsonObject().get("option_id"));
            option.add("question_id", question.get("question_id"));
            option.add("subject", o.getAsJsonObject().get("subject"));
            options.add(option);
        }
        data.add("options", options);
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("info", "获取成功");
        body.addProperty("offset", of.indexOf(question) + 1);
        body.addProperty("total", of.size());
        body.add("data", data);
        return StubServer.raw("application/json; charset=utf-8", StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** submitQuestion: question_id is [{"qid": [option ids]}]; answered once, marked at once. */
    private Reply submitQuestion(Form form) throws Failure {
        JsonObject live = lesson(form, "data_id");
        String me = studentId(form);
        JsonObject answer;
        try {
            answer = JsonParser.parseString(form.require("question_id", "请选择答案")).getAsJsonArray().get(0).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("答案格式错误");
        }
        if (answer.size() == 0) {
            throw fail("请选择答案");
        }
        List<JsonObject> of = questionsOf(live.get("liveid").getAsString());
        boolean correct = true;
        for (Map.Entry<String, JsonElement> e : answer.entrySet()) {
            JsonObject question = questions.get(e.getKey());
            if (!of.contains(question)) {
                throw fail("题目不存在");
            }
            if (answers.containsKey(e.getKey() + "/" + me)) {
                throw fail("已经回答过了");
            }
            answers.put(e.getKey() + "/" + me, e.getValue().getAsJsonArray());
            correct &= isCorrect(question, me);
        }
        JsonObject result = new JsonObject();
        result.addProperty("isCorrect", correct ? 1 : 0);
        return ok(correct ? "回答正确" : "回答错误", result);
    }

    /** The lesson's result of each student who answered: user_id, correct_percent, exascore. */
    private List<JsonObject> results(JsonObject live) {
        List<JsonObject> of = questionsOf(live.get("liveid").getAsString());
        Set<String> takers = new LinkedHashSet<>();
        for (String key : answers.keySet()) {
            for (JsonObject q : of) {
                if (key.startsWith(q.get("question_id").getAsString() + "/")) {
                    takers.add(key.substring(key.indexOf('/') + 1));
                }
            }
        }
        List<JsonObject> results = new ArrayList<>();
        for (String student : takers) {
            int right = 0;
            float points = 0;
            for (JsonObject q : of) {
                if (isCorrect(q, student)) {
                    right++;
                    points += q.get("score").getAsFloat();
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("user_id", student);
            r.addProperty("correct_percent", (float) right / of.size());
            r.addProperty("exascore", score(points));
            results.add(r);
        }
        return results;
    }

    private static JsonObject resultOf(List<JsonObject> results, String studentId) {
        for (JsonObject r : results) {
            if (r.get("user_id").getAsString().equals(studentId)) {
                return r;
            }
        }
        return null;
    }

    private static float average(List<JsonObject> results) {
        float sum = 0;
        for (JsonObject r : results) {
            sum += r.get("exascore").getAsFloat();
        }
        return results.isEmpty() ? 0 : sum / results.size();
    }

    /** My place among the results (ties share it), 0 when I did not answer. */
    private static int rank(List<JsonObject> results, JsonObject mine) {
        int rank = 0;
        for (JsonObject r : results) {
            rank += mine != null && r.get("exascore").getAsFloat() >= mine.get("exascore").getAsFloat() ? 1 : 0;
        }
        return rank;
    }

    /** A score as the app shows it: "8", "7.5". */
    private static String score(float points) {
        return points == (int) points ? String.valueOf((int) points) : String.format("%.1f", points);
    }

    /** getLiveExamResult: ExamResultResponse of the lesson's quiz. */
    private Reply summary(Form form) throws Failure {
        JsonObject live = lesson(form, "live_id");
        List<JsonObject> results = results(live);
        float max = 0;
        for (JsonObject r : results) {
            max = Math.max(max, r.get("exascore").getAsFloat());
        }
        JsonObject mine = resultOf(results, studentId(form));
        JsonObject d = new JsonObject();
        JsonArray list = new JsonArray();
        results.forEach(list::add);
        d.add("list", list);
        d.addProperty("average", score(average(results)));
        d.addProperty("total_student", String.valueOf(school.classById(live.get("classid").getAsString()).getAsJsonArray("students").size()));
        d.addProperty("max_exascore", max);
        d.addProperty("rank_user", rank(results, mine));
        return ok("获取成功", d);
    }

    private long pushTime(JsonObject exam, String minutes) {
        return school.lives.get(exam.get("liveid").getAsString()).get("stime").getAsLong() + exam.get(minutes).getAsLong() * 60;
    }

    /** getClassTestOnlineList: the quizzes of the class's lessons pushed so far, latest first. */
    private Reply classExams(Form form) throws Failure {
        JsonObject cls = school.classById(form.get("classid"));
        if (!school.enrolled(cls, studentId(form))) {
            throw fail("未报名该班级");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject live : school.livesOf(cls.get("classid").getAsString())) {
            for (JsonObject exam : exams.values()) {
                if (exam.get("liveid").equals(live.get("liveid")) && pushTime(exam, "start_minute") <= School.now()) {
                    JsonObject row = new JsonObject();
                    row.add("live_exam_id", exam.get("live_exam_id"));
                    row.add("paper_name", exam.get("paper_name"));
                    row.addProperty("live_date", Instant.ofEpochSecond(live.get("stime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().toString());
                    row.addProperty("quetion_num", exam.getAsJsonArray("questions").size());
                    row.addProperty("push_start", pushTime(exam, "start_minute"));
                    row.addProperty("push_end", pushTime(exam, "end_minute"));
                    list.add(0, row);
                }
            }
        }
        return ok("获取成功", School.page(list, form.getInt("offset", 0)));
    }

    /** getTestOnlineDetail: the quiz's figures and its questions with my choices, a page of them. */
    private Reply examDetail(Form form) throws Failure {
        JsonObject exam = exams.get(form.get("live_exam_id"));
        if (exam == null) {
            throw fail("测试不存在");
        }
        JsonObject live = enrolledIn(school.liveById(exam.get("liveid").getAsString()), form);
        String me = studentId(form);
        List<JsonObject> results = results(live);
        float highest = 0;
        float lowest = results.isEmpty() ? 0 : Float.MAX_VALUE;
        int passed = 0;
        float full = 0;
        List<JsonObject> of = questionsOf(live.get("liveid").getAsString());
        for (JsonObject q : of) {
            full += q.get("score").getAsFloat();
        }
        for (JsonObject r : results) {
            float s = r.get("exascore").getAsFloat();
            highest = Math.max(highest, s);
            lowest = Math.min(lowest, s);
            passed += s >= full * 0.6f ? 1 : 0;
        }
        JsonObject mine = resultOf(results, me);
        JsonObject info = new JsonObject();
        info.add("live_name", live.get("livename"));
        info.addProperty("exam_start_push_time", pushTime(exam, "start_minute"));
        info.addProperty("exam_end_push_time", pushTime(exam, "end_minute"));
        info.addProperty("join_student_num", results.size());
        info.addProperty("highest", highest);
        info.addProperty("lowest", lowest);
        info.addProperty("average", average(results));
        info.addProperty("pass_rate", results.isEmpty() ? "0%" : passed * 100 / results.size() + "%");
        info.addProperty("rank", rank(results, mine));
        JsonArray list = new JsonArray();
        for (JsonObject q : School.page(of, form.getInt("offset", 0))) {
            JsonObject row = new JsonObject();
            for (String name : new String[]{"question_id", "subcontent", "subtype", "options"}) {
                row.add(name, q.get(name));
            }
            JsonArray chosen = answers.get(q.get("question_id").getAsString() + "/" + me);
            row.add("your_choose", chosen == null ? new JsonArray() : chosen);
            int wrong = 0;
            for (JsonObject r : results) {
                wrong += isCorrect(q, r.get("user_id").getAsString()) ? 0 : 1;
            }
            row.addProperty("error_rate", results.isEmpty() ? "0%" : wrong * 100 / results.size() + "%");
            row.addProperty("score", score(isCorrect(q, me) ? q.get("score").getAsFloat() : 0));
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("info", info);
        d.add("list", list);
        return ok("获取成功", d);
    }
}
