/*
 * Base of the screen tests. A test registers answers per path and edits settings, then calls
 * start, which launches the app and runs the main looper until it is idle. The other helpers read
 * texts, click views, and find the shown screen and the toolbar title. The server is started fresh
 * for each test and shut down after it.
 */
package com.prinevia.masterapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared setup of the screen tests. The backend is played by a MockWebServer at the address that
 * base_url names, answering each path as the test sets it and 404 otherwise; the app starts
 * through its launcher intent, as the device starts it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Filled on the test thread and read on the server's dispatch thread, hence the concurrent
     * map.
     */
    private final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();
    protected HomeActivity activity;

    @Before
    public void startBackend() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath starts with a slash, which is why answer adds one to the key.
                MockResponse answer = answers.get(request.getPath());
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        HttpUrl url = HttpUrl.get(RuntimeEnvironment.getApplication().getString(R.string.base_url));
        // Binding to base_url's own host and port lets the app reach the server with no other
        // setting; the start fails if that port is taken.
        server.start(InetAddress.getByName(url.host()), url.port());
    }

    @After
    public void stopBackend() throws IOException {
        server.shutdown();
    }

    protected void answer(String path, MockResponse response) {
        // A later answer for the same path replaces the earlier one, so a test can check several
        // responses in turn across relaunches.
        answers.put("/" + path, response);
    }

    protected void answer(String path, String json) {
        answer(path, new MockResponse().setBody(json));
    }

    protected SharedPreferences.Editor settings() {
        // The same preference file that MasterApp reads on every getter call, so a commit takes
        // effect even after launch.
        return RuntimeEnvironment.getApplication().getSharedPreferences("master_app", Context.MODE_PRIVATE).edit();
    }

    public static HomeActivity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Taking the class from the manifest's launcher intent tests whichever activity the app
        // starts with; asSubclass throws if that class is not a HomeActivity.
        Class<? extends HomeActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(HomeActivity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    protected void start() throws ClassNotFoundException {
        activity = launch();
        idle();
    }

    /**
     * Runs the main looper, where the network's answers and the ads' reports arrive, until the
     * condition holds or two seconds have passed.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 200 rounds of 10 ms. On timeout it returns quietly and leaves the failure to the
        // caller's assertion.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        // Idling lets work posted by the click, such as a fragment transaction, finish before the
        // test looks at the screen.
        idle();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    protected String title() {
        return activity.getSupportActionBar().getTitle().toString();
    }
}
