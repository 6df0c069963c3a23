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

import org.json.JSONException;

class CompanyStoresCallback implements RequestListener {
    final StoreListActivity activity;

    CompanyStoresCallback(StoreListActivity storelistactivity) {
        activity = storelistactivity;
    }

    /**
     * Finds the company whose firmId equals selectedCompanyId in the letter-grouped company map
     * and reloads the screen with its stores.
     */
    @Override
    public void requestCallback(HttpResponse resultinfo) {
        if (resultinfo.getCode() == 200) {
            try {
                Map map = JSON.parseObject(resultinfo.getJson().getString("data"), new CompanyMapTypeReference(this));
                if (map != null && map.size() != 0) {
                    for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        List list = (List) entry.getValue();
                        for (int i = 0; i < list.size(); i++) {
                            // Each match replaces the store list and rebuilds the index; if no
                            // company matches, the screen is left unchanged.
                            if (activity.selectedCompanyId == ((Company) list.get(i)).getFirmId()) {
                                StoreMap storemap = new StoreMap();
                                storemap.setMap(((Company) list.get(i)).getStores());
                                activity.loadStores(storemap);
                                activity.buildIndex();
                            }
                        }

                    }

                }
            } catch (JSONException jsonexception) {
                // A parse failure is only logged; the screen keeps its current contents.
                LogUtil.log("StoreListActivity", jsonexception.toString());
            }

        } else {
            activity.showToast(resultinfo.getMessage());
        }
    }
}
