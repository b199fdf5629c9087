/*
 * Checks HttpTask's threading and callback order against a local HttpServer. The server echoes
 * POST bodies with 201, answers other requests with hello and 200, and holds /slow until release
 * opens. Each listener records its event and thread in events, and the main looper is idled by
 * hand so UI callbacks run.
 */
package com.ga.g.sdk.m.p.f.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    /**
     * Holds the /slow handler until opened. stopServer also opens it, so no server thread stays
     * blocked after a test.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Each callback appends here, so the list records both the order and the thread of every
     * event.
     */
    private final List<String> events = new ArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestURI().getPath().equals("/slow")) {
                try {
                    release.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            byte[] answer = exchange.getRequestMethod().equals("POST") ? body : "hello".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestMethod().equals("POST") ? 201 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        release.countDown();
        server.stop(0);
    }

    private HttpTask task(boolean isByPost, CountDownLatch started) {
        // Every listener tags its event with the thread it ran on; a GET reply becomes "response
        // on UI 200 hello".
        HttpTask task = new HttpTask(isByPost, response -> events.add(onMain("response") + " "
                + response.getStatusCode() + " " + response.getBody()));
        task.setPreExecuteListener(() -> events.add(onMain("pre-execute")));
        task.setStartListener(() -> {
            events.add(onMain("start"));
            started.countDown();
        });
        task.setCancelListener(() -> events.add(onMain("cancel")));
        return task;
    }

    private static String onMain(String event) {
        return event + (Looper.myLooper() == Looper.getMainLooper() ? " on UI" : " in background");
    }

    private void idleUntil(int eventCount) throws InterruptedException {
        // Robolectric's main looper runs posted work only when idled. This loop polls every 10 ms,
        // for up to ten seconds, until the expected number of events has arrived.
        for (long end = System.currentTimeMillis() + 10000; events.size() < eventCount && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void sendsGetAndPostOnPoolAndAnswersOnUiThread() throws Exception {
        // get waits for the background work, but the UI-thread callbacks still need idling.
        task(false, new CountDownLatch(1)).executeRequest(new HttpRequest(base + "/get")).get(10, TimeUnit.SECONDS);
        idleUntil(3);
        assertEquals(List.of("pre-execute on UI", "start in background", "response on UI 200 hello"), events);

        events.clear();
        task(true, new CountDownLatch(1)).executeRequest(new HttpRequest(base + "/post", "gem=60")).get(10, TimeUnit.SECONDS);
        idleUntil(3);
        assertEquals("response on UI 201 gem=60", events.get(2));
    }

    @Test
    public void cancelCallsCancelListenerAndNoCallback() throws Exception {
        CountDownLatch started = new CountDownLatch(1);
        HttpTask task = task(false, started);
        task.executeRequest(new HttpRequest(base + "/slow"));
        // Cancel only after start has fired, so the request is surely in flight inside the /slow
        // wait.
        assertTrue(started.await(10, TimeUnit.SECONDS));
        task.cancel(true);
        // Releasing the server lets the blocked request finish. The assertion then shows its
        // response still never reaches the callback.
        release.countDown();
        idleUntil(3);
        assertEquals(List.of("pre-execute on UI", "start in background", "cancel on UI"), events);
    }
}
