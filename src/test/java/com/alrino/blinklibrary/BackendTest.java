/*
 * Base for Robolectric tests that drive screens against a local backend server. start builds and
 * sets up an activity. On first use it also starts a BackendServer and points
 * RetrofitClient.BASE_URL at it, which makes RetrofitClient rebuild its service on the next call.
 * The helpers type text and click views, then poll the main looper until a condition holds or a
 * toast appears. stopBackend shuts the server down after each test.
 */
package com.alrino.blinklibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alrino.blinklibrary.api.ApiService;
import com.alrino.blinklibrary.api.RetrofitClient;
import com.alrino.blinklibrary.utilities.Constant;
import com.alrino.blinklibrary.utilities.Utility;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.BackendServer;

/** Starts the app's screens with the backend stand-in running on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    protected BackendServer server;
    protected ActivityController<? extends Activity> controller;

    protected <T extends Activity> T start(Class<T> type, Intent intent) throws Exception {
        // The activity is fully set up before the server starts, so only requests made after start
        // returns reach it.
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        controller = started;
        T activity = started.get();
        if (server == null) {
            // The server gets the same USER and PASSWORD the client signs with. Port 0 lets it
            // pick a free port, which port() reports back.
            server = new BackendServer(0, Constant.USER, Constant.PASSWORD);
            RetrofitClient.BASE_URL = "http://localhost:" + server.port() + "/";
        }
        return activity;
    }

    @After
    public void stopBackend() {
        if (server != null) {
            server.stop();
        }
    }

    protected void register(String name, String email, String password) throws Exception {
        String encoded = Utility.getEncodedValue(password);
        ApiService service = RetrofitClient.getService();
        // Sends the signed register call synchronously on the test thread and ignores the answer,
        // so an account exists before the test drives the screens.
        service.register(Utility.getAuthentication(service.register("", name, email, encoded).request()), name, email, encoded).execute();
    }

    protected static void type(Activity root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void click(Activity root, int id) {
        root.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give the five-second limit. Each round sleeps so network threads can
        // make progress, then runs main-thread work they posted, such as Retrofit callbacks.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done.getAsBoolean());
    }

    protected static void awaitToast(String text) throws InterruptedException {
        // Compares against the most recent toast only, so an earlier toast with the same text no
        // longer counts once another has appeared.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
