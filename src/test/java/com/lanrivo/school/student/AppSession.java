package com.lanrivo.school.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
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

    /**
     * As waitFor, but for at least this long, so that an answer to an earlier request that is still
     * on its way lands first.
     */
    public static void waitAtLeast(long millis, BooleanSupplier condition) {
        long until = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= until && condition.getAsBoolean());
    }

    /**
     * Runs the tap that asks for an SMS code and returns the code the server sent to this phone.
     * The server stand-in prints its SMS on System.out, which (unlike the server's own classes) is
     * shared with every Robolectric sandbox, so the test reads it there as a user reads the SMS.
     */
    public static String smsCode(String phone, Runnable tap) {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                printed.write(b);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                printed.write(b, off, len);
            }
        }, true));
        try {
            Pattern sms = Pattern.compile("SMS code for " + phone + " \\([^)]*\\): (\\d{4})");
            tap.run();
            Matcher[] code = new Matcher[1];
            waitFor(() -> (code[0] = sms.matcher(new String(printed.toByteArray(), StandardCharsets.UTF_8))).find());
            return code[0].group(1);
        } finally {
            System.setOut(out);
        }
    }

    /** What the server answers to a GET of this address (the app's server plus a path, or a page the app opens). */
    public static String fetch(String url) throws IOException {
        if (url.startsWith("/")) {
            url = StubServer.start() + url;
        }
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /** Types the text into the screen's field with this id, and lets the screen react. */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view with this id and lets the screen react: ButterKnife ignores a click that comes
     * in the same main-loop turn as the click before it.
     */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The texts the view shows (itself and its shown children), in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof ListView) && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Each row of the list as the adapter draws it. */
    public static List<View> rows(ListView list) {
        List<View> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }

    /** The texts each row of the list shows. */
    public static List<List<String>> rowTexts(ListView list) {
        List<List<String>> shown = new ArrayList<>();
        for (View row : rows(list)) {
            shown.add(texts(row));
        }
        return shown;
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
}
