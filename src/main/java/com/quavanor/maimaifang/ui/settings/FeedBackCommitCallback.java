/*
 * Handles the server's reply to a feedback submission. It reaches the activity through the click
 * listener that created it.
 */
package com.quavanor.maimaifang.ui.settings;

import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;

import org.apache.http.HttpStatus;
import org.json.JSONException;

class FeedBackCommitCallback implements RequestListener {
    final FeedBackCommitClickListener listener;

    FeedBackCommitCallback(FeedBackCommitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void requestCallback(HttpResponse response) {
        // The progress dialog is closed before the status code is checked, so it closes on success
        // and failure alike.
        listener.activity.dismissProgressDialog();
        if (response.getCode() == HttpStatus.SC_OK) {
            try {
                listener.activity.showToast(response.getJson().get("data").toString());
                listener.activity.finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.activity.finish();
        } else {
            // On any code other than 200, the activity stays open and shows the response message.
            listener.activity.showToast(response.getMessage());
        }
    }
}
