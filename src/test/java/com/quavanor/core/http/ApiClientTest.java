/*
 * Runs a real HTTP server on a free loopback port and sends all of ApiClient's traffic to it by
 * setting the JVM's HTTP proxy properties, so the made-up BASE_URL host never has to resolve. The
 * handler answers every request under the API path with whatever `reply` holds and records path,
 * content type and body in `seen`. The first test checks the posted form, the common fields
 * ApiClient adds, the callback order on the main looper and the parsed response. The second points
 * the proxy at a closed port and checks the codes reported when nothing answers. Because
 * Robolectric's main looper is paused, callbacks only run while `await` idles it.
 */
package com.quavanor.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.response.HttpResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {
    private HttpServer server;
    private String reply;
    private final List<String> seen = new ArrayList<String>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/storeAgent_api", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The whole request body is read before answering, so it can be recorded as text.
            in.transferTo(body);
            // `reply` is read when a request arrives, so a test must set it before calling
            // ApiClient.
            byte[] out = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
            // Each request adds three entries in this order (path, content type, body), so for the
            // first request they sit at indexes 0, 1 and 2.
            synchronized (seen) {
                seen.add(exchange.getRequestURI().getPath());
                seen.add(exchange.getRequestHeaders().getFirst("Content-Type"));
                seen.add(body.toString("UTF-8"));
            }
        });
        server.start();
        // Through the proxy, any URL ApiClient builds from BASE_URL reaches this server whatever
        // its host.
        proxyTo(server.getAddress().getPort());
        AppConfig.BASE_URL = "http://api.agent.example/storeAgent_api";
        // These values are what ApiClient adds to every form, checked in the first test.
        ApiClient.setSession("s-1");
        ApiClient.setLatitude("31.2");
        ApiClient.setLongitude("121.4");
        ApiClient.setVersion("1.0");
        ApiClient.setAppType("store");
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so later tests in the same JVM do not go through a proxy that no longer exists.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * Polls up to 500 times at 10 ms (about 5 s), idling the main looper each round so posted
     * callbacks run; the failure message lists the events seen.
     */
    private static void await(List<?> events, int size) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(events.toString(), size, events.size());
    }

    private static Map<String, String> form(String body) throws Exception {
        Map<String, String> map = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            // The limit of -1 keeps an empty value, so "keyword=" splits into two parts and maps
            // to "" instead of leaving kv[1] out of bounds.
            String[] kv = pair.split("=", -1);
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }

    @Test
    public void requestPostsFormWithCommonFieldsAndAnswersOnMainLooper() throws Exception {
        reply = "{\"code\":200,\"message\":\"ok\",\"session\":\"s-2\",\"data\":{\"count\":3}}";
        final List<String> events = new ArrayList<String>();
        final HttpResponse[] result = new HttpResponse[1];
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", "13800000000");
        // The caller's own session value is what gets sent, not the "s-1" set in setUp.
        params.put("session", "own");
        // A null value goes out as an empty string, as checked below.
        params.put("keyword", null);
        ApiClient.request("/customer/info", params, new RequestListener() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onSuccess(String content) {
                assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
                events.add("success");
            }

            @Override
            public void requestCallback(HttpResponse response) {
                result[0] = response;
                events.add("callback");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // Only onStart has run yet: it is called at once, while the remaining callbacks wait for
        // the main looper.
        assertEquals("[start]", events.toString());
        await(events, 4);
        assertEquals("[start, success, callback, finish]", events.toString());

        // The path is BASE_URL's path with the method path appended.
        assertEquals("/storeAgent_api/customer/info", seen.get(0));
        assertTrue(seen.get(1).startsWith("application/x-www-form-urlencoded"));
        Map<String, String> sent = form(seen.get(2));
        assertEquals("13800000000", sent.get("phone"));
        assertEquals("own", sent.get("session"));
        assertEquals("", sent.get("keyword"));
        assertEquals("31.2", sent.get("latitude"));
        assertEquals("121.4", sent.get("longitude"));
        assertEquals("1.0", sent.get("version"));
        assertEquals("store", sent.get("appType"));

        assertEquals(200, result[0].getCode());
        assertEquals("s-2", result[0].getSession());
        // Numbers in the data map come back as Double, so the JSON 3 reads as 3.0.
        assertEquals(3.0, (Double) result[0].getData().get("count"), 0);
        assertEquals("{\"count\":3}", result[0].getJson().getString("data"));
    }

    @Test
    public void noAnswerGivesZeroForRequestsAndMinusOneForUploads() throws Exception {
        // Binding and then closing a socket yields a port nothing listens on, so every connection
        // through the proxy is refused.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        proxyTo(closed.getLocalPort());
        closed.close();
        final List<Object> results = new ArrayList<Object>();
        ApiClient.request("/auto_login_v2", null, new RequestListener() {
            @Override
            public void onFail(int resultCode, String errCode, String message) {
                results.add(resultCode);
            }

            @Override
            public void requestCallback(HttpResponse response) {
                results.add(response);
            }
        });
        await(results, 2);
        // onFail runs before requestCallback, and a request that gets no answer reports code 0
        // with an empty JSON object.
        assertEquals(0, results.get(0));
        HttpResponse response = (HttpResponse) results.get(1);
        assertEquals(0, response.getCode());
        assertEquals(0, response.getJson().length());

        // The upload goes to the same refused proxy and is expected to report -1 instead of 0.
        ApiClient.uploadImage(RuntimeEnvironment.getApplication(), "/staff/head_image", null, "headImg",
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), new RequestListener() {
                    @Override
                    public void requestCallback(HttpResponse r) {
                        results.add(r);
                    }
                });
        await(results, 3);
        assertEquals(-1, ((HttpResponse) results.get(2)).getCode());
    }
}
