/*
 * Tests the response envelope end to end. A login request goes through the app's ApiService, is
 * composed with ResultTransformer, and is subscribed by an observer that records whatever arrives.
 * A wrong password must reach onFailed with the server's message and show that message as a toast.
 * A right password must be unwrapped to the LoginResponse data.
 */
package com.common.library.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.library.http.result.HttpResponseException;
import com.common.library.http.rxjava.observable.ResultTransformer;
import com.common.library.http.rxjava.observer.BaseObserver;
import com.lanrivo.school.server.StubServer;
import com.lanrivo.school.student.api.ServiceManager;
import com.lanrivo.school.student.config.Config;
import com.lanrivo.school.student.login.model.LoginResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The envelope rules every request rests on, through ApiService, ResultTransformer and
 * BaseObserver against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpEnvelopeTest {

    /**
     * The stub server is started once for the class, before any request is sent.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** What reached the observer: the data, or the failure. */
    private static class Outcome extends BaseObserver<LoginResponse> {
        LoginResponse data;
        HttpResponseException failure;

        @Override
        protected void onSuccess(LoginResponse response) {
            data = response;
        }

        @Override
        protected void onFailed(HttpResponseException e) {
            // super stays called because the first test also expects the failure message as the
            // latest toast.
            super.onFailed(e);
            failure = e;
        }
    }

    private static Outcome login(String phone, String password) throws InterruptedException {
        Outcome outcome = new Outcome();
        ServiceManager.getApiService().login(phone, password, Config.httpRequestBaseData)
                .compose(ResultTransformer.<LoginResponse>transformer())
                .subscribe(outcome);
        // Polls up to 200 times at 25 ms, about 5 s, idling the main looper each turn so callbacks
        // posted there run. If nothing arrives, both fields stay null and the assertions fail.
        for (int i = 0; i < 200 && outcome.data == null && outcome.failure == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    @Test
    public void failedEnvelopeReachesOnFailedWithTheServersMessage() throws Exception {
        // The second test logs this phone in with 123456, so only the password is wrong here.
        Outcome outcome = login("13800000001", "wrong-password");

        assertNull(outcome.data);
        assertEquals("密码错误", outcome.failure.getMessage());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void successIsUnwrappedToItsData() throws Exception {
        Outcome outcome = login("13800000001", "123456");

        assertNull(outcome.failure);
        assertEquals("10001", outcome.data.getUserId());
        assertNotNull(outcome.data.getToken());
    }
}
