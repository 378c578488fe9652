/*
 * Base for Robolectric tests that drive the app's real activities. start records each controller
 * so close can pause, stop and destroy its activity after the test. serveTime and serveNoTime
 * point NetworkTimeProvider at a local server or a dead port through its system property. close
 * clears that property and shuts the server, and waitFor lets tests wait on work that background
 * threads finish.
 */
package com.valnolia.webtransfer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valnolia.webtransfer.Utils.StoreUtils;
import com.valnolia.webtransfer.activities.MainActivity;
import com.valnolia.webtransfer.network.NetworkTimeProvider;

import org.apache.http.client.utils.DateUtils;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs the app's activities as a user would and closes them after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Holds every activity started in the current test, in start order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ServerSocket timeServer;

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected MainActivity startMain() {
        return start(MainActivity.class, null);
    }

    protected StoreUtils store() {
        return new StoreUtils(RuntimeEnvironment.getApplication());
    }

    protected static Fragment shownFragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Runs the main looper, as the app's background threads post to it, until the condition holds.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Runs at most 200 rounds of 25 ms, about 5 seconds; each round idles the main looper so
        // results posted by other threads are handled.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition that became true only in the last round still passes.
        assertTrue("timed out", condition.call());
    }

    /**
     * Points the time request at a server on this machine whose clock is ahead by the given seconds.
     */
    protected void serveTime(final long aheadSeconds) throws Exception {
        // Port 0 lets the system choose a free port, and the loopback address keeps the server off
        // other interfaces.
        timeServer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(NetworkTimeProvider.SERVER_PROPERTY, "http://127.0.0.1:" + timeServer.getLocalPort() + "/");
        final ServerSocket server = timeServer;
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII));
                    // Reads the request headers up to the blank line before answering.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    }
                    // With aheadSeconds 30, the Date names a time 30 seconds after this machine's
                    // clock.
                    String date = DateUtils.formatDate(new Date(System.currentTimeMillis() + aheadSeconds * 1000));
                    socket.getOutputStream().write(("HTTP/1.1 200 OK\r\nDate: " + date
                            + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                } catch (Exception closed) {
                }
            }
        });
        // A daemon thread can't keep the test JVM alive. close ends the loop by closing the
        // socket, which makes accept throw and isClosed return true.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Points the time request at a port of this machine where nothing listens.
     */
    protected static void serveNoTime() throws Exception {
        // The socket closes when the try ends, so connections to that port are refused.
        try (ServerSocket unused = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty(NetworkTimeProvider.SERVER_PROPERTY, "http://127.0.0.1:" + unused.getLocalPort() + "/");
        }
    }

    @After
    public void close() throws Exception {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        System.clearProperty(NetworkTimeProvider.SERVER_PROPERTY);
        if (timeServer != null) {
            timeServer.close();
        }
    }
}
