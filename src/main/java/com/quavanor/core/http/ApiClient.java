/*
 * Sends POST requests to AppConfig.BASE_URL plus a path on a shared daemon thread pool,
 * form-encoded or, for images, multipart. Every request carries the caller's parameters plus the
 * static session, location, version and app-type values, read when the call is made. The reply
 * becomes an HttpResponse. The listener gets onStart first on the caller's thread, then on the
 * main thread onSuccess or onFail, requestCallback and onFinish, in that order.
 */
package com.quavanor.core.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.response.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ApiClient {
    /**
     * Message handed to the listener whenever the request throws before a reply is read.
     */
    private static final String NO_ANSWER = "网络异常，请检查网络连接";
    /**
     * Separates multipart parts; it must not appear inside any field value or image bytes.
     */
    private static final String BOUNDARY = "----QuavanorFormBoundary7MA4YWxk";

    /**
     * Shared by all requests. A null value leaves that field out, and a later change does not
     * reach requests already queued.
     */
    private static String session;
    private static String latitude;
    private static String longitude;
    private static String appType;
    private static String version;

    /**
     * A cached pool starts a thread per concurrent request and reuses idle ones; daemon threads do
     * not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "ApiClient");
            t.setDaemon(true);
            return t;
        }
    });

    private ApiClient() {
    }

    public static void setSession(String value) {
        session = value;
    }

    public static String getSession() {
        return session;
    }

    public static void setLatitude(String value) {
        latitude = value;
    }

    public static void setLongitude(String value) {
        longitude = value;
    }

    public static void setAppType(String value) {
        appType = value;
    }

    public static void setVersion(String value) {
        version = value;
    }

    public static void request(String path, Map<String, ?> params, RequestListener listener) {
        // Form-encoded, with 0 as the failure code when no reply arrives.
        send(path, params, null, null, listener, 0);
    }

    public static void uploadImage(Context context, String path, Map<String, String> params,
            String fileKey, Bitmap bitmap, RequestListener listener) {
        upload(context, path, params, Collections.singletonList(fileKey), Collections.singletonList(bitmap),
                listener);
    }

    public static void upload(Context context, String path, Map<String, String> params,
            List<String> fileKeys, List<Bitmap> bitmaps, RequestListener listener) {
        List<byte[]> files = new ArrayList<byte[]>();
        // Bitmaps are JPEG-compressed at quality 80 on the caller's thread, before onStart.
        // fileKeys and bitmaps pair by index, and encodeMultipart walks the keys, so a key without
        // a bitmap throws on the worker and ends in the failure path.
        for (Bitmap bitmap : bitmaps) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            files.add(out.toByteArray());
        }
        // Uploads report -1 as the failure code.
        send(path, params, fileKeys, files, listener, -1);
    }

    private static void send(String path, Map<String, ?> params, final List<String> fileKeys,
            final List<byte[]> files, final RequestListener listener, final int noAnswerCode) {
        listener.onStart();
        final String url = AppConfig.BASE_URL + path;
        // Built here on the caller's thread, so the static values are captured before the work is
        // queued.
        final Map<String, String> fields = buildFields(params);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Status 0 means no HTTP reply was received.
                int status = 0;
                String body = null;
                HttpResponse response;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    byte[] payload;
                    // Only a null file list picks form encoding; an empty list still sends
                    // multipart.
                    if (files == null) {
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        payload = encodeForm(fields);
                    } else {
                        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                        payload = encodeMultipart(fields, fileKeys, files);
                    }
                    OutputStream out = conn.getOutputStream();
                    out.write(payload);
                    out.close();
                    status = conn.getResponseCode();
                    // A status of 400 or above reads the error stream, which can be null; that
                    // case becomes an empty body.
                    InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    body = in == null ? "" : readAll(in);
                    conn.disconnect();
                    response = HttpResponse.parse(status, body);
                } catch (Exception e) {
                    // Any exception, including a timeout after 15s connecting or 30s reading,
                    // resets status and body. deliver then always takes the failure branch with
                    // the fixed message.
                    status = 0;
                    body = null;
                    response = new HttpResponse(noAnswerCode, NO_ANSWER, null);
                }
                deliver(listener, status, body, response);
            }
        });
    }

    /**
     * Posts to the main looper, and only a 2xx status counts as success. onSuccess gets the raw
     * body even if its JSON reports an error code. A 404 with body {"code":5,"message":"x"} yields
     * onFail(404, "5", "x"), and a thrown request yields onFail(0, "0" or "-1", fixed message).
     */
    private static void deliver(final RequestListener listener, final int status, final String body,
            final HttpResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (status >= 200 && status < 300) {
                    listener.onSuccess(body);
                } else {
                    listener.onFail(status, String.valueOf(response.getCode()), response.getMessage());
                }
                listener.requestCallback(response);
                listener.onFinish();
            }
        });
    }

    /**
     * The LinkedHashMap keeps the caller's order, with common fields appended after it. Null
     * values become empty strings, so encoding never sees null.
     */
    private static Map<String, String> buildFields(Map<String, ?> params) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                fields.put(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
            }
        }
        putCommon(fields, "session", session);
        putCommon(fields, "latitude", latitude);
        putCommon(fields, "longitude", longitude);
        putCommon(fields, "version", version);
        putCommon(fields, "appType", appType);
        return fields;
    }

    private static void putCommon(Map<String, String> fields, String key, String value) {
        // A caller-supplied key wins: params that already hold "session" keep their own value. A
        // null common value is skipped.
        if (value != null && !fields.containsKey(key)) {
            fields.put(key, value);
        }
    }

    /**
     * URLEncoder writes a space as '+', so {"a": "x y"} becomes a=x+y.
     */
    private static byte[] encodeForm(Map<String, String> fields) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes("UTF-8");
    }

    /**
     * Text parts come first, then one part per key with the file name key.jpg and JPEG type. The
     * closing boundary with two trailing dashes ends the body.
     */
    private static byte[] encodeMultipart(Map<String, String> fields, List<String> keys, List<byte[]> files)
            throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (int i = 0; i < keys.size(); i++) {
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + keys.get(i)
                    + "\"; filename=\"" + keys.get(i) + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            out.write(files.get(i));
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        return out.toByteArray();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        // Decodes as UTF-8 whatever charset the server declares.
        return out.toString("UTF-8");
    }
}
