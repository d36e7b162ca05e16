package com.lanrivo.school.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.common.library.util.PersistenceObject;
import com.lanrivo.school.server.StubServer;
import com.lanrivo.school.student.home.activity.HomeActivity;
import com.lanrivo.school.student.login.activity.LoginActivity;
import com.lanrivo.school.student.my.model.ProfileResponse;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What the tests of the jobs share: the server stand-in, waiting for the app's requests (they answer
 * on the main looper), and a user's way in through the login screen to home.
 */
public final class AppSession {

    private AppSession() {
    }

    public static void startServer() {
        StubServer.start();
    }

    /** Runs the main looper until the condition holds, or fails after about 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Waits until a toast with this text shows. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity this one started next, started in its turn. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in on the login screen as a user would and returns the home screen it opens, with the
     * profile loaded.
     */
    public static HomeActivity login(String phone, String password) {
        startServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_user_name)).setText(phone);
        ((TextView) login.findViewById(R.id.et_pwd)).setText(password);
        View button = login.findViewById(R.id.tv_login);
        assertTrue(button.isEnabled());
        button.performClick();
        waitFor(login::isFinishing);
        HomeActivity home = next(login, HomeActivity.class);
        waitFor(() -> PersistenceObject.readObject(home, "profile", ProfileResponse.class) != null);
        return home;
    }

    /**
     * Posts a form (names and values in turn) to the server stand-in as the app does and returns
     * the envelope it answers, to see what the server holds.
     */
    public static JsonObject post(String path, String... namesAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(namesAndValues[i]).append('=')
                        .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection http = (HttpURLConnection) new URL(StubServer.start() + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the action and returns the SMS code the server logged meanwhile for this phone. */
    public static String smsCode(String phone, Runnable action) {
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                log.write(b);
            }
        }, true));
        try {
            Pattern code = Pattern.compile("SMS code for " + phone + " \\(.*\\): (\\d{4})");
            action.run();
            waitFor(() -> code.matcher(log.toString()).find());
            Matcher found = code.matcher(log.toString());
            found.find();
            return found.group(1);
        } finally {
            System.setOut(console);
        }
    }
}
