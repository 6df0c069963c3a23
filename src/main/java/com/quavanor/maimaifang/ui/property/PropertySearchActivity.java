/*
 * Switches one screen between a history list and a result list. The history comes from the
 * SearchBean table through DaoProvider, newest first, and shows at start and whenever the field is
 * cleared. A search saves its keyword, replacing any earlier row with the same name, then asks
 * /project/list for the first page in the saved city and shows the results or an empty view.
 * Tapping a history row reruns that keyword, and tapping a result opens PropertyDetailActivity
 * with the project id.
 */
package com.quavanor.maimaifang.ui.property;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.SelectArg;
import com.quavanor.core.config.AppConfig;
import com.quavanor.core.http.ApiClient;
import com.quavanor.core.http.RequestListener;
import com.quavanor.core.http.response.HttpResponse;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.PropertyAdapter;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.bean.SearchBean;
import com.quavanor.maimaifang.db.DaoProvider;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import org.apache.http.HttpStatus;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Keyword search over the property list; past keywords show while the field is empty.
 */
public class PropertySearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    EditText searchEdit;
    ListView historyList;
    ListView resultList;
    PropertyAdapter adapter;
    /**
     * Backing list of historyAdapter; it is refilled in place rather than replaced, because the
     * adapter holds this very list, and each refill is followed by notifyDataSetChanged.
     */
    final List<String> keywords = new ArrayList<String>();
    ArrayAdapter<String> historyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.property_search_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("搜索楼盘");
    }

    @Override
    public void initViews() {
        super.initViews();
        searchEdit = ViewUtils.findView(this, R.id.property_search_edit);
        historyList = ViewUtils.findView(this, R.id.property_search_history);
        resultList = ViewUtils.findView(this, R.id.property_search_result);
        adapter = new PropertyAdapter(this, false);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(this);
        // select_city_item is reused as the row layout for the plain keyword strings.
        historyAdapter = new ArrayAdapter<String>(this, R.layout.select_city_item, keywords);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(this);
        findViewById(R.id.property_search_go).setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a cleared or whitespace-only field brings back the history; typing never
                // starts a search by itself.
                if (s.toString().trim().length() == 0) {
                    showHistory();
                }
            }
        });
        showHistory();
    }

    final void showHistory() {
        List<SearchBean> beans = DaoProvider.getSearchBeanDao(context).queryForAll();
        Collections.sort(beans, new Comparator<SearchBean>() {
            @Override
            public int compare(SearchBean a, SearchBean b) {
                // Sorts by time, descending, so the newer entry comes first; for example, times
                // 200 and 100 come out in the order 200, 100.
                return a.time == b.time ? 0 : (a.time < b.time ? 1 : -1);
            }
        });
        keywords.clear();
        for (SearchBean bean : beans) {
            keywords.add(bean.name);
        }
        historyAdapter.notifyDataSetChanged();
        // Hides the results and the empty view so that only the history shows.
        resultList.setVisibility(View.GONE);
        findViewById(R.id.property_search_empty).setVisibility(View.GONE);
        historyList.setVisibility(View.VISIBLE);
    }

    private void saveKeyword(String keyword) {
        RuntimeExceptionDao<SearchBean, Integer> dao = DaoProvider.getSearchBeanDao(context);
        // Deleting the rows whose c_name equals the keyword before creating a new one keeps each
        // keyword once, with the latest time; SelectArg passes the keyword as a bound argument.
        dao.delete(dao.queryForEq("c_name", new SelectArg(keyword)));
        SearchBean bean = new SearchBean();
        bean.name = keyword;
        bean.time = System.currentTimeMillis();
        dao.create(bean);
    }

    final void search() {
        String keyword = ViewUtils.getText(searchEdit);
        // An empty field only shows a toast; nothing is saved or requested.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入楼盘名称");
            return;
        }
        // The keyword is saved before the request is sent, so it appears in the history even when
        // the request fails.
        saveKeyword(keyword);
        Map<String, String> params = ParamsUtils.newParams();
        params.put("keyword", keyword);
        // A missing city_code is sent as cityId 0.
        params.put("cityId", "" + PrefsUtils.getInstance(context).getInt("city_code", 0));
        params.put("pageSize", "" + AppConfig.PAGE_SIZE);
        // Only page 1, with AppConfig.PAGE_SIZE items, is fetched; no later pages are loaded from
        // this screen.
        params.put("pageIndex", "1");
        ApiClient.request("/project/list", params, new RequestListener() {
            @Override
            public void requestCallback(HttpResponse response) {
                if (response.getCode() == HttpStatus.SC_OK) {
                    try {
                        // The data field is parsed as a PropertyBean array that replaces the
                        // adapter's items; the empty view shows only when the result count is 0.
                        List<PropertyBean> list = JSON.parseArray(response.getJson().getString("data"), PropertyBean.class);
                        adapter.refreshItems(list);
                        historyList.setVisibility(View.GONE);
                        resultList.setVisibility(View.VISIBLE);
                        findViewById(R.id.property_search_empty).setVisibility(
                                adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        // On a JSONException the lists and the empty view are left as they were.
                        e.printStackTrace();
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both lists, and they are told apart by the parent view.
        if (parent == historyList) {
            // setText fires afterTextChanged, which brings back the history only for blank text,
            // so the search that follows switches straight to the results.
            searchEdit.setText(keywords.get(position));
            search();
        } else {
            Intent intent = new Intent(context, PropertyDetailActivity.class);
            intent.putExtra("property_id", adapter.getItem(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void onClickListener(View v) {
        if (v.getId() == R.id.property_search_go) {
            search();
        }
    }
}
