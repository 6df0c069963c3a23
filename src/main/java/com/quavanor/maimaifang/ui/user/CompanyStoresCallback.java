/*
 * Handles the company-store list response for StoreListActivity. On HTTP 200 it reads the "data"
 * field as a map from string keys to lists of Company. It then looks for the company whose firm id
 * equals the activity's selectedCompanyId, turns that company's stores into a StoreMap, and has
 * the activity reload and re-index them. Any other status shows the response message as a toast. A
 * JSONException while reading "data" is only logged, so the list keeps whatever it showed before.
 */
package com.quavanor.maimaifang.ui.user;

import com.alibaba.fastjson.JSON;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.LogUtil;
import com.quavanor.maimaifang.bean.Company;
import com.quavanor.maimaifang.bean.StoreMap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpStatus;
import org.json.JSONException;

class CompanyStoresCallback implements RequestListener {
    final StoreListActivity activity;

    CompanyStoresCallback(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestCallback(HttpResponse response) {
        if (response.getCode() == HttpStatus.SC_OK) {
            try {
                Map<String, List<Company>> map = JSON.parseObject(response.getJson().getString("data"), new CompanyMapTypeReference());
                // A null or empty map leaves the activity's stores and index untouched.
                if (map != null && map.size() != 0) {
                    for (Iterator<Map.Entry<String, List<Company>>> iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, List<Company>> entry = iterator.next();
                        List<Company> list = entry.getValue();
                        for (int i = 0; i < list.size(); i++) {
                            // The loop does not stop at the first match. If several companies
                            // match, each one reloads and rebuilds in turn, and the last one wins,
                            // because loadStores clears the list first.
                            if (activity.selectedCompanyId == list.get(i).getFirmId()) {
                                StoreMap storeMap = new StoreMap();
                                storeMap.setMap(list.get(i).getStores());
                                activity.loadStores(storeMap);
                                activity.buildIndex();
                            }
                        }

                    }

                }
            } catch (JSONException e) {
                LogUtil.log("StoreListActivity", e.toString());
            }

        } else {
            activity.showToast(response.getMessage());
        }
    }
}
