/*
 * Callbacks for one ApiClient call, all empty by default: onStart, then onSuccess or onFail,
 * requestCallback, onFinish.
 */
package com.quavanor.core.http;

import com.quavanor.core.http.response.HttpResponse;

public interface RequestListener {

    default void onStart() {
    }

    default void requestCallback(HttpResponse response) {
    }

    default void onSuccess(String content) {
    }

    default void onFail(int resultCode, String errCode, String message) {
    }

    default void onFinish() {
    }
}
