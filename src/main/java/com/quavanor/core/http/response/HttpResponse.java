/*
 * Holds a reply's code, message and JSON object. parse prefers JSON fields over the HTTP status,
 * and the accessors read optional JSON fields with fallbacks.
 */
package com.quavanor.core.http.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class HttpResponse {
    private final int code;
    private final String message;
    private final JSONObject json;

    public HttpResponse(int code, String message, JSONObject json) {
        this.code = code;
        this.message = message;
        // json is never null, so the accessors need no null check.
        this.json = json == null ? new JSONObject() : json;
    }

    /** Reads the code and message from a JSON body, else keeps the HTTP status. */
    public static HttpResponse parse(int httpStatus, String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            return new HttpResponse(httpStatus, "", null);
        }
        // Body {"msg":"ok"} with status 200 gives code 200 and message ok; "message" is preferred
        // over "msg" when both exist.
        return new HttpResponse(json.optInt("code", httpStatus),
                json.optString("message", json.optString("msg", "")), json);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getSession() {
        return json.optString("session");
    }

    public Map<String, Object> getData() {
        // Returns null when data is absent or not an object; Gson turns JSON numbers in the map
        // into Double.
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return null;
        }
        return new Gson().fromJson(data.toString(), new TypeToken<Map<String, Object>>() {
        }.getType());
    }

    public int getStatus() {
        return json.optInt("status", -1);
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", message=" + message + ", json=" + json + "}";
    }
}
