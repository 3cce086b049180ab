package dalmeren.shenguangcw2;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.Callable;

import guangchangwu.ContentServer;

/** Helpers for the tests: the content server stand-in on this machine, and waiting for Volley's answers. */
class TestSupport {
    /**
     * One server is shared by every test in the JVM and is never stopped. Port 0 lets the system
     * pick a free port.
     */
    private static ContentServer server;

    /** Starts the stand-in once and points the app at it. */
    static void useContentServer() throws Exception {
        if (server == null) {
            server = new ContentServer("stubs/guangchangwu/guangchangwu.tsv", 0);
        }
        // Set on every call, not only when the server is first created.
        VideoConstant.fuwuqidiz = server.url();
    }

    /** Runs the main looper until the condition holds (Volley answers there), for at most 10 s. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // The deadline uses wall-clock time. A condition that is already true returns before any
        // idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(getMainLooper()).idle();
            // Volley works on its own threads, so the sleep gives them time to post answers
            // between idles.
            Thread.sleep(10);
        }
    }

    static Intent nextStarted(Activity activity) {
        // Null when nothing was started. Each call takes the intent off the queue, so a second
        // call sees the next one.
        return shadowOf(activity).getNextStartedActivity();
    }
}
