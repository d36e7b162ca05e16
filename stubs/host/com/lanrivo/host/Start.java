package com.lanrivo.host;

import com.lanrivo.school.server.StubServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command's entry point. There is no device here: Robolectric is the app's host. This
 * starts the app server stand-in, then lets {@link AppHost} start the launcher activity on
 * Robolectric, save a picture of the screen and print the texts on it.
 */
public final class Start {

    public static void main(String[] args) {
        System.out.println("server stand-in: " + StubServer.start());
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
