/*
 * Receives the card type response and stores the array parsed from its "data" field into the
 * activity's cardTypes, which the popup adapter reads the next time it is shown.
 */
package com.quavanor.maimaifang.ui.user;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.maimaifang.bean.CardType;

import org.apache.http.HttpStatus;
import org.json.JSONException;

class CardTypeLoadCallback implements RequestListener {

    final AccountCardManager activity;

    CardTypeLoadCallback(AccountCardManager activity) {
        this.activity = activity;
    }

    @Override
    public void requestCallback(HttpResponse result) {
        // Only HTTP 200 is parsed; a JSON error is logged and leaves cardTypes as it was, and
        // other codes show the server message.
        if (result.getCode() == HttpStatus.SC_OK) {
            try {
                activity.cardTypes = JSON.parseArray(result.getJson().getString("data"), CardType.class);
            } catch (JSONException e) {
                LogUtil.error("AccountCardManager", e.toString());
            }
        } else {
            activity.showToast(result.getMessage());
        }
    }

}
