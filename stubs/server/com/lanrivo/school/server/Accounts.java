/*
 * Part of the stand-in for the app's own server (see StubServer): the account endpoints under
 * /api/account and /api/member/profile, which replace the real back end's sign-up, login, SMS codes,
 * tokens, password reset, profile and child linking, and its service agreement page. Users come
 * from the "users" of seed.json and are kept as JSON objects in memory: the profile fields the app
 * reads (my.model.ProfileResponse names) plus "password" and, for a parent, "child_id".
 *
 * Each user's IM account is made with the nick name held here, as the real back end does when it
 * makes the account.
 *
 * SMS codes are 4 digits (the code fields of the app take 4), issued per phone and purpose, logged
 * on System.out instead of being sent, and used up by the request that checks them.
 */
package com.lanrivo.school.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.IMLocalService;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.lanrivo.school.server.StubServer.Failure;
import com.lanrivo.school.server.StubServer.Form;
import com.lanrivo.school.server.StubServer.Handler;
import com.lanrivo.school.server.StubServer.Reply;

import static com.lanrivo.school.server.StubServer.fail;
import static com.lanrivo.school.server.StubServer.ok;

final class Accounts {

    static final int STUDENT = 3;   // Config.roleId
    static final int PARENT = 10;   // Config.parentRoleId

    static final String LOGIN = "login";
    static final String REGISTER = "register";
    static final String FIND_PASSWORD = "find_password";

    /** user_id -> user */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** token -> user_id */
    private final Map<String, String> tokens = new HashMap<>();
    /** purpose + ":" + phone -> the last code issued */
    private final Map<String, String> codes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;

    Accounts(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            add(user);
            nextUserId = Math.max(nextUserId, user.get("user_id").getAsInt() + 1);
        }
    }

    /** Keeps the user and makes his IM account with his nick name. */
    private void add(JsonObject user) {
        users.put(user.get("user_id").getAsString(), user);
        IMLocalService.importAccount(user.get("user_id").getAsString(), user.get("nick_name").getAsString());
    }

    void addRoutes(Map<String, Handler> routes) {
        routes.put("/api/account/login", this::login);
        routes.put("/api/account/send_login_code", this::sendLoginCode);
        routes.put("/api/account/phone_code_login", this::phoneCodeLogin);
        routes.put("/api/account/send_reg_code", this::sendRegisterCode);
        routes.put("/api/account/userRegister", this::register);
        routes.put("/api/account/send_find_password_code", this::sendFindPasswordCode);
        routes.put("/api/account/set_password_do", this::setPassword);
        routes.put("/api/account/logout", this::logout);
        routes.put("/api/account/bindChild", this::bindChild);
        routes.put("/api/account/removeChild", this::removeChild);
        routes.put("/api/member/profile", this::profile);
        routes.put("/api/account/reg_txt", this::agreement);
    }

    // ---- helpers other areas use too ----

    /** The user the form's token belongs to. */
    JsonObject currentUser(Form form) throws Failure {
        String token = form.get("token");
        String userId = token == null ? null : tokens.get(token);
        if (userId == null) {
            throw fail(StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return users.get(userId);
    }

    JsonObject userById(String userId) {
        return userId == null ? null : users.get(userId);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (user.get("mobile").getAsString().equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** Issues a new code for this phone and purpose; the server logs it instead of sending an SMS. */
    void issueCode(String purpose, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(purpose + ":" + phone, code);
        System.out.println("[stub] SMS code for " + phone + " (" + purpose + "): " + code);
    }

    /** Checks a code issued for this phone and purpose, and uses it up. */
    void checkCode(String purpose, String phone, String code) throws Failure {
        String issued = codes.get(purpose + ":" + phone);
        if (issued == null) {
            throw fail("请先获取验证码");
        }
        if (!issued.equals(code)) {
            throw fail("验证码错误");
        }
        codes.remove(purpose + ":" + phone);
    }

    static String phone(Form form, String field) throws Failure {
        String phone = form.require(field, "请输入手机号");
        if (!phone.matches("1\\d{10}")) {
            throw fail("请输入有效手机号");
        }
        return phone;
    }

    /**
     * The SMS-code endpoints take an anti-abuse signature encry_str = MD5(MD5(secret + phone)). The
     * secret is not in the app's code (its call sites use different placeholder salts), so the
     * server can only require the field, not verify it.
     */
    static void requireSignature(Form form) throws Failure {
        form.require("encry_str", "签名参数缺失");
    }

    static String password(Form form) throws Failure {
        String password = form.require("password", "请输入密码");
        if (password.length() < 6 || password.length() > 16) {
            throw fail("密码为长度6 ~ 16位字符");
        }
        return password;
    }

    // ---- login ----

    private Reply login(Form form) throws Failure {
        String phone = form.require("phone", "请输入手机号或员工号");
        String password = form.require("password", "请输入密码");
        JsonObject user = registered(phone);
        if (!user.get("password").getAsString().equals(password)) {
            throw fail("密码错误");
        }
        return ok("登录成功", session(user));
    }

    private Reply sendLoginCode(Form form) throws Failure {
        String phone = phone(form, "phone");
        requireSignature(form);
        registered(phone);
        issueCode(LOGIN, phone);
        return ok("验证码已发送", null);
    }

    /** Checks the "code" field against the login code issued for the phone. */
    private Reply phoneCodeLogin(Form form) throws Failure {
        String phone = phone(form, "phone");
        String code = form.require("code", "请输入验证码");
        requireSignature(form);
        JsonObject user = registered(phone);
        checkCode(LOGIN, phone, code);
        return ok("登录成功", session(user));
    }

    private JsonObject registered(String phone) throws Failure {
        JsonObject user = userByPhone(phone);
        if (user == null) {
            throw fail("该手机号未注册");
        }
        int role = user.get("role_id").getAsInt();
        if (role != STUDENT && role != PARENT) {
            throw fail("该账号不能登录学生端");
        }
        return user;
    }

    /** A new token for the user, in LoginResponse / RegisterResponse names. */
    private JsonObject session(JsonObject user) {
        String token = randomHex(16);
        String userId = user.get("user_id").getAsString();
        tokens.put(token, userId);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("user_id", userId);
        data.addProperty("sig", "sig_" + userId + "_" + randomHex(8));
        data.addProperty("isParent", user.get("role_id").getAsInt() == PARENT ? 1 : 0);
        data.addProperty("push_encrypt_str", "push_" + userId);
        return data;
    }

    private String randomHex(int bytes) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            hex.append(String.format("%02x", random.nextInt(256)));
        }
        return hex.toString();
    }

    private Reply logout(Form form) throws Failure {
        currentUser(form);
        tokens.remove(form.get("token"));
        return ok("退出成功", null);
    }

    /**
     * The service agreement page the login and sign-up screens open in a web view (a GET with
     * role_id and source in the query; one page serves them all).
     */
    private Reply agreement(Form form) {
        return StubServer.raw("text/html; charset=utf-8", AGREEMENT.getBytes(StandardCharsets.UTF_8));
    }

    private static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>用户协议与隐私策略</title></head><body>"
            + "<h3>用户协议与隐私策略</h3>"
            + "<p>欢迎使用本校学习平台。注册即表示您同意本协议。</p>"
            + "<p>1. 您的手机号用于登录、找回密码和接收验证码；密码请妥善保管。</p>"
            + "<p>2. 家长账号关联学生后，可查看学生的课程、作业和学习情况。</p>"
            + "<p>3. 我们只为提供学习服务保存您的资料，不向第三方提供。</p>"
            + "</body></html>";

    // ---- register ----

    private Reply sendRegisterCode(Form form) throws Failure {
        String phone = phone(form, "phone");
        requireSignature(form);
        if (userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        issueCode(REGISTER, phone);
        return ok("验证码已发送", null);
    }

    /** Both register forms: the 9-argument one also names a child for a parent. */
    private Reply register(Form form) throws Failure {
        String phone = phone(form, "phone");
        String code = form.require("code", "请输入验证码");
        String password = password(form);
        int role = form.getInt("role_id", 0);
        if (role != STUDENT && role != PARENT) {
            throw fail("注册身份错误");
        }
        if (userByPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        String childMobile = form.get("child_mobile");
        JsonObject child = null;
        if (role == PARENT && childMobile != null && !childMobile.isEmpty()) {
            child = child(childMobile, form.get("child_name"));
        }
        checkCode(REGISTER, phone, code);

        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(nextUserId++));
        user.addProperty("mobile", phone);
        user.addProperty("username", phone);
        user.addProperty("password", password);
        user.addProperty("role_id", String.valueOf(role));
        user.addProperty("real_name", "");
        user.addProperty("nick_name", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("email", "");
        user.addProperty("avatar", "");
        user.addProperty("sex", 0);
        if (child != null) {
            user.add("child_id", child.get("user_id"));
        }
        add(user);
        return ok("注册成功", session(user));
    }

    // ---- password reset ----

    /** Answers CodeResponse1 (int code, String data); data is a message, never the code itself. */
    private Reply sendFindPasswordCode(Form form) throws Failure {
        String phone = phone(form, "phone");
        requireSignature(form);
        registered(phone);
        issueCode(FIND_PASSWORD, phone);
        JsonObject data = new JsonObject();
        data.addProperty("code", 0);
        data.addProperty("data", "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
        return ok("验证码已发送", data);
    }

    /** findPassword and findPassword1: a new password with a find-password code; old tokens end. */
    private Reply setPassword(Form form) throws Failure {
        String phone = phone(form, "phone");
        String code = form.require("code", "请输入验证码");
        String password = password(form);
        JsonObject user = registered(phone);
        checkCode(FIND_PASSWORD, phone, code);
        user.addProperty("password", password);
        tokens.values().removeIf(user.get("user_id").getAsString()::equals);
        return ok("设置成功", null);
    }

    // ---- profile and child ----

    /** The caller's profile, or with user_id (getTeacherProfile) that user's. */
    private Reply profile(Form form) throws Failure {
        JsonObject user = currentUser(form);
        String userId = form.get("user_id");
        if (userId != null && !userId.isEmpty()) {
            user = userById(userId);
            if (user == null) {
                throw fail("用户不存在");
            }
        }
        JsonObject profile = publicFields(user);
        JsonArray parents = new JsonArray();
        for (JsonObject other : users.values()) {
            if (other.has("child_id") && other.get("child_id").getAsString().equals(user.get("user_id").getAsString())) {
                parents.add(publicFields(other));
            }
        }
        JsonArray children = new JsonArray();
        JsonObject child = user.has("child_id") ? userById(user.get("child_id").getAsString()) : null;
        if (child != null) {
            children.add(publicFields(child));
        }
        profile.add("parent_info", parents);
        profile.add("child_info", children);
        return ok("获取成功", profile);
    }

    /** A copy of the user without what only the server may see. */
    private static JsonObject publicFields(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("child_id");
        return copy;
    }

    private Reply bindChild(Form form) throws Failure {
        JsonObject parent = currentUser(form);
        if (parent.get("role_id").getAsInt() != PARENT) {
            throw fail("只有家长账号可以关联学生");
        }
        if (parent.has("child_id")) {
            throw fail("已关联学生，请先解除关联");
        }
        JsonObject child = child(phone(form, "mobile"), form.get("child_name"));
        parent.add("child_id", child.get("user_id"));
        return ok("关联成功", null);
    }

    private Reply removeChild(Form form) throws Failure {
        JsonObject parent = currentUser(form);
        if (!parent.has("child_id")) {
            throw fail("尚未关联学生");
        }
        parent.remove("child_id");
        return ok("解除关联成功", null);
    }

    /** The student with this phone whose real name is the given name. */
    private JsonObject child(String mobile, String name) throws Failure {
        if (name == null || name.trim().isEmpty()) {
            throw fail("请输入学生姓名");
        }
        JsonObject child = userByPhone(mobile.trim());
        if (child == null || child.get("role_id").getAsInt() != STUDENT) {
            throw fail("该学生账号不存在");
        }
        if (!child.get("real_name").getAsString().equals(name.trim())) {
            throw fail("学生姓名与账号不符");
        }
        return child;
    }
}
