package com.brarevik.yimi.patient;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.ApiClient;
import unnamed.RetrofitClient;

/**
 * The app's two servers for tests: one HTTP server on this machine, which ApiClient.baseUrl and
 * RetrofitClient.baseUrl point at. Each test says what it answers for a path (without the query);
 * other paths answer 404. Call {@link #start()} before the app's classes are used.
 */
public final class TestServer {
    private static MockWebServer server;
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    public static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    private TestServer() {
    }

    public static void start() {
        replies.clear();
        requests.clear();
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    String body = replies.get(request.getRequestUrl().encodedPath());
                    return body == null ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
                }
            });
            try {
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        String url = "http://localhost:" + server.getPort();
        ApiClient.baseUrl = url;
        RetrofitClient.baseUrl = url;
        try {
            // The client keeps the Retrofit it built first; let it build one for this server.
            Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            retrofit.set(null, null);
            // Butter Knife turns clicks off until the main looper runs again; a test that ended
            // before that would leave the next test's clicks off.
            Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The server answers {@code json} to every request for {@code path}. */
    public static void reply(String path, String json) {
        replies.put(path, json);
    }

    /** The last request for {@code path}, or null. */
    public static RecordedRequest lastRequest(String path) {
        RecordedRequest last = null;
        for (RecordedRequest r : requests) {
            if (r.getRequestUrl().encodedPath().equals(path)) last = r;
        }
        return last;
    }

    /** Runs the main looper until {@code done} holds (server calls answer on other threads). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        boolean held;
        while (!(held = done.getAsBoolean()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            pause();
        }
        assertTrue("timed out waiting for the app", held);
        settle();
    }

    /**
     * A reply is read on the app's own thread and then posted to the main looper: runs the main
     * looper until no request has come for a while, so the replies on their way (and the calls
     * they set off) land now, not in the next test.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        int seen = -1;
        int quiet = 0;
        while (quiet < 15 && System.currentTimeMillis() < end) {
            pause();
            ShadowLooper.idleMainLooper();
            quiet = requests.size() == seen ? quiet + 1 : 0;
            seen = requests.size();
        }
        stopTimers();
    }

    /**
     * The app's screens count down and scroll banners on java.util.Timer threads, which outlive
     * the test and would post into the next one: cancel every timer, as Timer.cancel() does.
     */
    private static void stopTimers() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!thread.getClass().getName().equals("java.util.TimerThread")) continue;
            try {
                Field queueField = thread.getClass().getDeclaredField("queue");
                queueField.setAccessible(true);
                Object queue = queueField.get(thread);
                Field open = thread.getClass().getDeclaredField("newTasksMayBeScheduled");
                open.setAccessible(true);
                java.lang.reflect.Method clear = queue.getClass().getDeclaredMethod("clear");
                clear.setAccessible(true);
                synchronized (queue) {
                    open.setBoolean(thread, false);
                    clear.invoke(queue);
                    queue.notify();
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
