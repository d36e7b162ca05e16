/*
 * Part of the stand-in for the app's own server (see StubServer): homework, online papers and the
 * error book. A class's homework with the teacher's attachments (stored as School files, served
 * under /uploads/), each student's own homework (state 0 to submit, 1 submitted, 2 reviewed, -1
 * past the deadline unsubmitted), the class papers with their questions and correct options, and
 * the students' answers (results), marked here; the error book is computed from those answers.
 *
 * Seeded from the "homework", "student_homework", "class_papers" and "paper_results" of seed.json;
 * days there ("create_day", "end_day", ...) count from the day the server starts.
 */
package com.lanrivo.school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.lanrivo.school.server.StubServer.Failure;
import com.lanrivo.school.server.StubServer.Form;
import com.lanrivo.school.server.StubServer.Handler;
import com.lanrivo.school.server.StubServer.Reply;

import static com.lanrivo.school.server.StubServer.fail;
import static com.lanrivo.school.server.StubServer.ok;

final class Homework {

    static final int TO_SUBMIT = 0;
    static final int SUBMITTED = 1;
    static final int REVIEWED = 2;
    static final int OVERDUE = -1;

    private final Accounts accounts;
    private final School school;
    /** homework_id -> homework; "voice", "images", "files" hold file ids, "papers" class paper ids. */
    private final Map<String, JsonObject> homework = new LinkedHashMap<>();
    /** student_homework_id -> one student's homework and submission. */
    private final Map<String, JsonObject> studentHomework = new LinkedHashMap<>();
    /** class_paper_id -> paper with its questions and their options (is_correct 1 for right ones). */
    private final Map<String, JsonObject> papers = new LinkedHashMap<>();
    /** result_id -> one student's attempt at a paper; once submitted, its "answers", "score" and "wrong" question ids. */
    private final Map<String, JsonObject> results = new LinkedHashMap<>();
    /** Voice clip lengths in seconds by file id, where known (the app sends none with its uploads). */
    private final Map<String, Integer> lengths = new LinkedHashMap<>();
    private int nextStudentHomeworkId = 701;
    private int nextResultId = 1;

    Homework(JsonObject seed, Accounts accounts, School school) {
        this.accounts = accounts;
        this.school = school;
        for (JsonElement e : seed.getAsJsonArray("class_papers")) {
            papers.put(e.getAsJsonObject().get("class_paper_id").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("homework")) {
            JsonObject hw = e.getAsJsonObject();
            hw.addProperty("create_time", School.dayStart(hw.get("create_day").getAsInt()) + 18 * 3600);
            hw.addProperty("end_time", School.dayStart(hw.get("end_day").getAsInt()) + 22 * 3600);
            storeFiles(hw, "voice", "images", "files");
            homework.put(hw.get("homework_id").getAsString(), hw);
        }
        for (JsonElement e : seed.getAsJsonArray("student_homework")) {
            JsonObject mine = e.getAsJsonObject();
            storeFiles(mine, "voice", "images");
            if (mine.has("check_day")) {
                mine.addProperty("check_time", date(School.dayStart(mine.get("check_day").getAsInt()) + 20 * 3600));
            }
            String id = mine.get("student_homework_id").getAsString();
            studentHomework.put(id, mine);
            nextStudentHomeworkId = Math.max(nextStudentHomeworkId, Integer.parseInt(id) + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("paper_results")) {
            JsonObject result = e.getAsJsonObject();
            String id = result.get("result_id").getAsString();
            results.put(id, result);
            nextResultId = Math.max(nextResultId, Integer.parseInt(id) + 1);
            mark(result, result.getAsJsonObject("answers"));
        }
    }

    void addRoutes(Map<String, Handler> routes) {
        routes.put("/api/task/homework_list", this::list);
        routes.put("/api/task/get_homework_detail", this::detail);
        routes.put("/api/task/getHomewokByStudentHomeworkId", this::homeworkOf);
        routes.put("/api/task/homework_submit", this::submit);
        routes.put("/api/exam/test", this::test);
        routes.put("/api/exam/submit", this::submitTest);
        routes.put("/api/exam/error_question_list", this::errorBook);
        // The student's class list (the classes area's, so built before this) carries this area's
        // counts per class.
        final Handler classes = routes.get(CLASS_LIST);
        routes.put(CLASS_LIST, form -> withCounts(classes.handle(form), form));
    }

    // ---- seed ----

    /** Stores each seeded attachment ("base64" or "text" content) as a School file; keeps its id. */
    private void storeFiles(JsonObject owner, String... keys) {
        for (String key : keys) {
            if (!owner.has(key)) {
                continue;
            }
            JsonArray ids = new JsonArray();
            for (JsonElement e : owner.getAsJsonArray(key)) {
                JsonObject file = e.getAsJsonObject();
                byte[] bytes = file.has("base64") ? Base64.getDecoder().decode(file.get("base64").getAsString())
                        : file.get("text").getAsString().getBytes(StandardCharsets.UTF_8);
                String path = school.storeFile(file.get("file_name").getAsString(), file.get("type").getAsString(), bytes);
                String id = School.fileId(path);
                ids.add(id);
                if (file.has("length")) {
                    lengths.put(id, file.get("length").getAsInt());
                }
            }
            owner.add(key, ids);
        }
    }

    // ---- records ----

    private JsonObject homeworkById(String id) throws Failure {
        JsonObject hw = id == null ? null : homework.get(id);
        if (hw == null) {
            throw fail("作业不存在");
        }
        return hw;
    }

    /** The student's own record of the homework, made when first asked for. */
    private JsonObject mine(JsonObject hw, String studentId) {
        String homeworkId = hw.get("homework_id").getAsString();
        for (JsonObject record : studentHomework.values()) {
            if (record.get("homework_id").getAsString().equals(homeworkId) && record.get("student_id").getAsString().equals(studentId)) {
                return record;
            }
        }
        JsonObject record = new JsonObject();
        String id = String.valueOf(nextStudentHomeworkId++);
        record.addProperty("student_homework_id", id);
        record.addProperty("homework_id", homeworkId);
        record.addProperty("student_id", studentId);
        record.addProperty("submit_type", TO_SUBMIT);
        studentHomework.put(id, record);
        return record;
    }

    /** The stored state, or OVERDUE when it is still to submit and the deadline has passed. */
    private static int state(JsonObject hw, JsonObject record) {
        int state = record.get("submit_type").getAsInt();
        return state == TO_SUBMIT && School.now() > hw.get("end_time").getAsLong() ? OVERDUE : state;
    }

    /** The class's homework, newest first. */
    private List<JsonObject> homeworkOf(String classid) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject hw : homework.values()) {
            if (hw.get("classid").getAsString().equals(classid)) {
                of.add(hw);
            }
        }
        of.sort(Comparator.comparingLong((JsonObject hw) -> hw.get("create_time").getAsLong()).reversed());
        return of;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    // ---- homework ----

    /** getClassTaskList: the class's homework, newest first, in the student's state. */
    private Reply list(Form form) throws Failure {
        String studentId = studentId(form);
        JsonObject cls = school.classById(form.get("classid"));
        if (!school.enrolled(cls, studentId)) {
            throw fail("未报名该班级");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject hw : School.page(homeworkOf(cls.get("classid").getAsString()), form.getInt("offset", 0))) {
            JsonObject record = mine(hw, studentId);
            JsonObject row = new JsonObject();
            row.addProperty("homework_id", hw.get("homework_id").getAsString());
            row.addProperty("student_homework_id", record.get("student_homework_id").getAsString());
            row.addProperty("title", hw.get("title").getAsString());
            row.addProperty("create_date", date(hw.get("create_time").getAsLong()));
            row.addProperty("submit_type", state(hw, record));
            rows.add(row);
        }
        return ok("获取成功", rows);
    }

    /** getHomeWorkDetail: the homework, the student's submission and papers, and the review. */
    private Reply detail(Form form) throws Failure {
        String studentId = studentId(form);
        JsonObject hw = homeworkById(form.get("homework_id"));
        JsonObject record = mine(hw, studentId);
        JsonObject detail = new JsonObject();
        detail.addProperty("title", hw.get("title").getAsString());
        detail.addProperty("content", hw.get("content").getAsString());
        detail.addProperty("end_time", hw.get("end_time").getAsLong());
        detail.addProperty("end_date", date(hw.get("end_time").getAsLong()));
        detail.add("voice_resource", files(hw, "voice"));
        detail.add("img_resource", files(hw, "images"));
        detail.add("enclosure", files(hw, "files"));
        JsonArray paperRows = paperRows(hw, studentId);
        detail.add("paper_resource", paperRows);
        JsonObject submit = new JsonObject();
        submit.addProperty("content", record.has("content") ? record.get("content").getAsString() : "");
        submit.add("voice_resource", files(record, "voice"));
        submit.add("img_resource", files(record, "images"));
        submit.add("paper_resource", paperRows);
        JsonObject info = new JsonObject();
        info.addProperty("homework_id", hw.get("homework_id").getAsString());
        info.addProperty("submit_type", state(hw, record));
        JsonObject data = new JsonObject();
        data.add("homework_detail", detail);
        data.add("student_submit", submit);
        data.add("info", info);
        if (record.get("submit_type").getAsInt() == REVIEWED) {
            JsonObject review = new JsonObject();
            review.addProperty("review", record.get("review").getAsString());
            review.addProperty("grade", record.get("grade").getAsString());
            review.addProperty("check_time", record.get("check_time").getAsString());
            data.add("teacher_review", review);
        }
        return ok("获取成功", data);
    }

    /** The stored files under the key, in HomeWorkDetailResponse.FileContent names. */
    private JsonArray files(JsonObject owner, String key) {
        JsonArray list = new JsonArray();
        if (!owner.has(key)) {
            return list;
        }
        for (JsonElement id : owner.getAsJsonArray(key)) {
            String path = school.filePath(id.getAsString());
            JsonObject file = new JsonObject();
            file.addProperty("file_id", id.getAsString());
            file.addProperty("file_path", path);
            file.addProperty("file_name", school.file(id.getAsString()).fileName);
            file.addProperty("size", String.valueOf(Math.ceil(school.file(id.getAsString()).bytes.length / 102.4) / 10));
            file.addProperty("length", lengths.containsKey(id.getAsString()) ? lengths.get(id.getAsString()) : 0);
            list.add(file);
        }
        return list;
    }

    /** The homework's papers with the student's result (paper_do 1, score, rank) once done. */
    private JsonArray paperRows(JsonObject hw, String studentId) {
        JsonArray rows = new JsonArray();
        if (!hw.has("papers")) {
            return rows;
        }
        for (JsonElement id : hw.getAsJsonArray("papers")) {
            JsonObject paper = papers.get(id.getAsString());
            JsonObject result = result(id.getAsString(), studentId, true);
            JsonObject row = new JsonObject();
            row.addProperty("class_paper_id", id.getAsString());
            row.addProperty("paper_id", id.getAsString());
            row.addProperty("paper_name", paper.get("paper_name").getAsString());
            row.addProperty("paper_do", result == null ? 0 : 1);
            row.addProperty("result_id", result == null ? "" : result.get("result_id").getAsString());
            if (result != null) {
                row.addProperty("exascore", result.get("score").getAsInt());
                row.addProperty("rank", rank(result));
            }
            rows.add(row);
        }
        return rows;
    }

    /** getHomewokByStudentHomeworkId: the homework of a student homework (a to-do's data_id). */
    private Reply homeworkOf(Form form) throws Failure {
        JsonObject record = studentHomework.get(form.get("student_homework_id"));
        if (record == null || !record.get("student_id").getAsString().equals(studentId(form))) {
            throw fail("作业不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("homework_id", record.get("homework_id").getAsString());
        return ok("获取成功", data);
    }

    /** stuSubmitHomework: the text, the uploaded voice and picture ids and the done papers. */
    private Reply submit(Form form) throws Failure {
        String studentId = studentId(form);
        JsonObject record = studentHomework.get(form.get("student_homework_id"));
        if (record == null || !record.get("student_id").getAsString().equals(studentId)
                || !record.get("homework_id").getAsString().equals(form.get("homework_id"))) {
            throw fail("作业不存在");
        }
        JsonObject hw = homeworkById(form.get("homework_id"));
        int state = state(hw, record);
        if (state == OVERDUE) {
            throw fail("作业已超时");
        }
        if (state != TO_SUBMIT) {
            throw fail("作业已提交");
        }
        String content = form.require("content", "请填写提交内容");
        for (JsonElement paper : paperRows(hw, studentId)) {
            if (paper.getAsJsonObject().get("paper_do").getAsInt() == 0) {
                throw fail("请完成在线测试");
            }
        }
        JsonArray voice = fileIds(form.get("AudioResource"));
        JsonArray images = fileIds(form.get("ImageResource"));
        record.addProperty("content", content);
        record.add("voice", voice);
        record.add("images", images);
        record.addProperty("submit_type", SUBMITTED);
        record.addProperty("submit_time", School.now());
        return ok("提交成功", null);
    }

    /** The ids of a comma-separated list, each a stored file. */
    private JsonArray fileIds(String csv) throws Failure {
        JsonArray ids = new JsonArray();
        for (String id : csv == null ? new String[0] : csv.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (school.file(id.trim()) == null) {
                throw fail("文件不存在");
            }
            ids.add(id.trim());
        }
        return ids;
    }

    // ---- papers ----

    /** The student's latest result on the paper: only a done one, or the open one. */
    private JsonObject result(String classPaperId, String studentId, boolean done) {
        JsonObject latest = null;
        for (JsonObject result : results.values()) {
            if (result.get("class_paper_id").getAsString().equals(classPaperId)
                    && result.get("student_id").getAsString().equals(studentId)
                    && result.has("score") == done) {
                latest = result;
            }
        }
        return latest;
    }

    /** 1 + the number of other students' done results on the paper with a higher score. */
    private int rank(JsonObject result) {
        int rank = 1;
        for (JsonObject other : results.values()) {
            if (other.get("class_paper_id").equals(result.get("class_paper_id")) && other.has("score")
                    && other.get("score").getAsInt() > result.get("score").getAsInt()) {
                rank++;
            }
        }
        return rank;
    }

    /** test: the paper with its time length and questions (without the answers) and an attempt. */
    private Reply test(Form form) throws Failure {
        String studentId = studentId(form);
        JsonObject paper = papers.get(form.get("class_paper_id"));
        if (paper == null) {
            throw fail("试卷不存在");
        }
        if (!school.enrolled(school.classById(paper.get("classid").getAsString()), studentId)) {
            throw fail("未报名该班级");
        }
        String paperId = paper.get("class_paper_id").getAsString();
        if (result(paperId, studentId, true) != null) {
            throw fail("已完成该试卷");
        }
        JsonObject result = result(paperId, studentId, false);
        if (result == null) {
            result = new JsonObject();
            result.addProperty("result_id", String.valueOf(nextResultId++));
            result.addProperty("class_paper_id", paperId);
            result.addProperty("student_id", studentId);
            results.put(result.get("result_id").getAsString(), result);
        }
        JsonObject exam = new JsonObject();
        exam.addProperty("paper_id", paperId);
        exam.addProperty("paper_name", paper.get("paper_name").getAsString());
        exam.addProperty("time_length", paper.get("time_length").getAsLong());
        exam.addProperty("question_num", String.valueOf(paper.getAsJsonArray("questions").size()));
        exam.addProperty("total_score", String.valueOf(totalScore(paper)));
        exam.addProperty("pass_score", paper.get("pass_score").getAsString());
        JsonArray questions = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            for (JsonElement option : question.getAsJsonArray("options")) {
                option.getAsJsonObject().remove("is_correct");
                option.getAsJsonObject().addProperty("question_id", question.get("question_id").getAsString());
            }
            question.addProperty("paper_id", paperId);
            questions.add(question);
        }
        JsonObject data = new JsonObject();
        data.add("exam", exam);
        data.add("questions", questions);
        data.addProperty("result_id", result.get("result_id").getAsString());
        return ok("获取成功", data);
    }

    /** submitTest: marks the answers of the open attempt against the correct options and keeps them. */
    private Reply submitTest(Form form) throws Failure {
        JsonObject result = results.get(form.get("result_id"));
        if (result == null || !result.get("student_id").getAsString().equals(studentId(form))) {
            throw fail("考试不存在");
        }
        if (result.has("score")) {
            throw fail("试卷已提交");
        }
        JsonObject answers;
        try {
            answers = JsonParser.parseString(form.require("que", "请作答")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("答案格式错误");
        }
        mark(result, answers);
        JsonObject paper = papers.get(result.get("class_paper_id").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("result_id", result.get("result_id").getAsInt());
        data.addProperty("score", result.get("score").getAsInt());
        data.addProperty("correct_num", result.get("correct_num").getAsInt());
        data.addProperty("is_pass", result.get("score").getAsInt() >= paper.get("pass_score").getAsInt() ? 1 : 0);
        return ok("提交成功", data);
    }

    /** Keeps the answers with the score and the number right; a question is right when exactly its correct options are chosen. */
    private void mark(JsonObject result, JsonObject answers) {
        JsonObject paper = papers.get(result.get("class_paper_id").getAsString());
        int score = 0;
        int right = 0;
        JsonArray wrong = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject();
            String id = question.get("question_id").getAsString();
            Set<String> chosen = new HashSet<>();
            if (answers.has(id)) {
                for (JsonElement option : answers.getAsJsonArray(id)) {
                    chosen.add(option.getAsString());
                }
            }
            if (chosen.equals(correctOptions(question))) {
                score += question.get("score").getAsInt();
                right++;
            } else {
                wrong.add(id);
            }
        }
        result.add("answers", answers);
        result.addProperty("score", score);
        result.addProperty("correct_num", right);
        result.add("wrong", wrong);
    }

    private static Set<String> correctOptions(JsonObject question) {
        Set<String> correct = new HashSet<>();
        for (JsonElement option : question.getAsJsonArray("options")) {
            if (option.getAsJsonObject().get("is_correct").getAsInt() == 1) {
                correct.add(option.getAsJsonObject().get("option_id").getAsString());
            }
        }
        return correct;
    }

    private static int totalScore(JsonObject paper) {
        int total = 0;
        for (JsonElement question : paper.getAsJsonArray("questions")) {
            total += question.getAsJsonObject().get("score").getAsInt();
        }
        return total;
    }

    // ---- error book ----

    /** The done results on the class's papers: the student's, or everyone's when studentId is null. */
    private List<JsonObject> classResults(String classid, String studentId) {
        List<JsonObject> of = new ArrayList<>();
        for (JsonObject result : results.values()) {
            JsonObject paper = papers.get(result.get("class_paper_id").getAsString());
            if (result.has("score") && paper.get("classid").getAsString().equals(classid)
                    && (studentId == null || result.get("student_id").getAsString().equals(studentId))) {
                of.add(result);
            }
        }
        return of;
    }

    /**
     * getErrorBook: tab 1, the questions the student got wrong in the class's papers; tab 2
     * (error-prone), the class's questions that at least half of all the answers to them got wrong.
     */
    private Reply errorBook(Form form) throws Failure {
        String studentId = studentId(form);
        JsonObject cls = school.classById(form.get("classid"));
        String classid = cls.get("classid").getAsString();
        Map<String, int[]> asked = new LinkedHashMap<>(); // question id -> {answers, wrong}
        for (JsonObject result : classResults(classid, form.getInt("tab", 1) == 2 ? null : studentId)) {
            Set<String> wrong = new HashSet<>();
            for (JsonElement id : result.getAsJsonArray("wrong")) {
                wrong.add(id.getAsString());
            }
            for (JsonElement question : papers.get(result.get("class_paper_id").getAsString()).getAsJsonArray("questions")) {
                int[] count = asked.computeIfAbsent(question.getAsJsonObject().get("question_id").getAsString(), k -> new int[2]);
                count[0]++;
                count[1] += wrong.contains(question.getAsJsonObject().get("question_id").getAsString()) ? 1 : 0;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject paper : papers.values()) {
            for (JsonElement e : paper.getAsJsonArray("questions")) {
                JsonObject question = e.getAsJsonObject();
                int[] count = asked.get(question.get("question_id").getAsString());
                if (count != null && count[1] > 0 && count[1] * 2 >= count[0]) {
                    JsonObject row = new JsonObject();
                    row.addProperty("subtype", question.get("subtype").getAsInt());
                    row.addProperty("question_content", question.get("subcontent").getAsString());
                    row.add("options", question.get("options"));
                    rows.add(row);
                }
            }
        }
        return ok("获取成功", School.page(rows, form.getInt("offset", 0)));
    }

    // ---- the student's class list ----

    private static final String CLASS_LIST = "/api/classes/get_sudent_class_list";

    /** Adds to each class row its homework count and the student's wrong and answered questions. */
    private Reply withCounts(Reply reply, Form form) throws Failure {
        String studentId = studentId(form);
        JsonElement rows = StubServer.GSON.toJsonTree(reply.data);
        for (JsonElement e : rows.getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            String classid = row.get("classid").getAsString();
            int all = 0;
            int wrong = 0;
            for (JsonObject result : classResults(classid, studentId)) {
                all += papers.get(result.get("class_paper_id").getAsString()).getAsJsonArray("questions").size();
                wrong += result.getAsJsonArray("wrong").size();
            }
            row.addProperty("home_work_num", homeworkOf(classid).size());
            row.addProperty("error_question_num", wrong);
            row.addProperty("all_question_num", all);
        }
        return ok(reply.info, rows);
    }

    private String studentId(Form form) throws Failure {
        return school.student(accounts.currentUser(form)).get("user_id").getAsString();
    }
}
