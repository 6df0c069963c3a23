/*
 * Store picker. It reads a StoreMap and a selected company id from the launching intent. Grouped
 * stores are flattened into one list, with each tagged by its group key as its letter, and then
 * sorted. The letters are collected, and BuildSectionsTask runs over the stores to feed the
 * pinned-header list through items and sectionPositions. requestStores fetches stores by
 * searchKeyword, and CompanyStoresCallback reloads the selected company's stores and calls
 * buildIndex again. Tapping a Store row returns it as "selectedStore" with RESULT_OK and closes
 * the screen.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavanor.core.http.ApiClient;
import com.quavanor.core.util.ParamsUtils;
import com.quavanor.core.widget.pinnedheadlist.SectionFilter;
import com.quavanor.core.widget.pinnedheadlist.SectionFilterListener;
import com.quavanor.core.widget.pinnedheadlist.IndexBarView;
import com.quavanor.core.widget.pinnedheadlist.PinnedHeaderListView;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.CompanyStoreHeaderAdapter;
import com.quavanor.maimaifang.bean.Store;
import com.quavanor.maimaifang.bean.StoreMap;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.widget.search.OnSearchRequestListener;
import com.quavanor.maimaifang.widget.search.SearchWidgetNoButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *
 * 公司门店
 *
 */
public class StoreListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        SectionFilterListener {
    private PinnedHeaderListView listView;
    private CompanyStoreHeaderAdapter adapter;
    private SearchWidgetNoButton searchWidget;

    private List<Store> stores=new ArrayList<Store>();
    ArrayList<Integer> sectionPositions = new ArrayList<Integer>();
    /**
     * Holds both Store rows and other row objects; onItemClick acts only on Store entries.
     */
    ArrayList<Object> items = new ArrayList<Object>();
    /**
     * One entry per store, duplicates included, in sorted store order. It is only replaced when
     * stores is non-empty, so it can stay null or stale.
     */
    private ArrayList<String> letters;
    private SectionFilter headerFilter;
    /**
     * Sent as searchFirmName; an empty string is the default.
     */
    String searchKeyword = "";
    /**
     * Stays -1 when the intent has no "selectCom" extra.
     */
    long selectedCompanyId=-1;

    private OnSearchRequestListener searchListener = new StoreSearchListener(this);

    /**
     * Clears first, so each call replaces the list rather than appending to it. A null map still
     * reaches the sort with an empty list, while an empty group map returns early. For example,
     * {"B":[s1],"A":[s2,s3]} tags s1 with "B" and s2 and s3 with "A" before StoreLetterComparator
     * orders them.
     */
    void loadStores(StoreMap storeMap) {
        stores.clear();
        if(storeMap!=null){
            Map<String,List<Store>> storeGroup=storeMap.getMap();
            if(storeGroup==null||storeGroup.size()==0){
                return;
            }
            Iterator<Map.Entry<String, List<Store>>> iter = storeGroup.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, List<Store>> entry = iter.next();
                List<Store> stList= entry.getValue();
                for (int i=0;i< stList.size();i++){
                    Store store=stList.get(i);
                    String key = entry.getKey();
                    store.setLetter(key);
                    stores.add(store);
                }
            }
        }
        Collections.sort(stores, new StoreLetterComparator());
    }

    private void bindViews() {
        listView = (PinnedHeaderListView) findViewById(R.id.ptrListView);
        listView.setOnItemClickListener(this);
        searchWidget = (SearchWidgetNoButton) this.findViewById(R.id.company_search);
        searchWidget.setOnSearchRequestListener(searchListener);
        // Runs after listView is bound, because the index build either shows the empty view or
        // later fills the list.
        buildIndex();
    }



    /**
     * Does nothing when there is no network. The loading view is shown after the request is
     * dispatched.
     */
    final void requestStores() {
        if (isNetworkAvailable()) {
            Map<String, String> params = ParamsUtils.newParams();
            params.put("searchFirmName", searchKeyword);
            ApiClient.request("/attachApply/firm_store_list_pinxin", params, new CompanyStoresCallback(this));
            showLoading();
        }
    }

    /**
     * Letters are rebuilt only for a non-empty store list. An empty list shows the empty view
     * instead and starts no task.
     */
    final void buildIndex() {
        if (stores != null && stores.size() > 0) {
            letters = new ArrayList<String>();
            for (int pos = 0; pos < stores.size(); pos++) {
                letters.add(stores.get(pos).getLetter());
            }
        }
        if (stores != null && stores.size() > 0) {
            BuildSectionsTask headerTask = new BuildSectionsTask(this);
            headerTask.execute(stores);
        } else {
            showEmptyView();
        }
    }

    /**
     * A missing "store" extra gives null, which loadStores turns into an empty list.
     */
    private void readIntentExtras(){
        StoreMap storeMap= (StoreMap) getIntent().getSerializableExtra("store");
        selectedCompanyId=getIntent().getLongExtra("selectCom",-1);
        loadStores(storeMap);
    }

    final void setupAdapter(){
        // Returns before creating an adapter, so an empty result leaves any earlier adapter in
        // place.
        if (items == null || items.size() == 0) {
            showEmptyView();
            return;

        }
        hideLoading();
        adapter = new CompanyStoreHeaderAdapter(context, items, sectionPositions);
        headerFilter = new SectionFilter();
        headerFilter.setListener(this);
        adapter.setFilter(headerFilter);
        listView.setAdapter(adapter);

        // Inflated with listView as the parent but not attached, so the list's layout params apply
        // while the list itself places the view.
        View pinnedHeaderView = LayoutInflater.from(this).inflate(R.layout.section_row_view, listView, false);
        listView.setPinnedHeaderView(pinnedHeaderView);

        IndexBarView indexBarView = (IndexBarView) LayoutInflater.from(this).inflate(R.layout.index_bar_view, listView, false);
        indexBarView.setData(listView, items, sectionPositions);
        listView.setIndexBarView(indexBarView);

        View previewView = LayoutInflater.from(this).inflate(R.layout.preview_view, listView, false);
        listView.setPreviewView(previewView);

        // The adapter also receives the list's scroll events.
        listView.setOnScrollListener(adapter);
    }


    @Override
    public void onSearch(CharSequence sequence, ArrayList<String> sectionsList) {
        BuildSectionsTask headerTask = new BuildSectionsTask(this);
        headerTask.execute(stores);
    }

    @Override
    public int getLayoutId() {
        return R.layout.company_list_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("门店选择");
    }

    @Override
    public ArrayList<String> getLetters() {
        return letters;
    }

    @Override
    public void initViews() {
        super.initViews();
        readIntentExtras();
        bindViews();
    }
    @Override
    protected void showEmptyView() {
        // Sets the no-data image and text before the base class shows the empty view.
        ImageView img_nodata = (ImageView) this.findViewById(R.id.img_nodata);
        img_nodata.setImageResource(R.drawable.icon_no_data);
        TextView txt_nodata= (TextView) this.findViewById(R.id.txt_nodata);
        txt_nodata.setText("暂无数据");
        super.showEmptyView();
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes items directly; rows that are not Store fall through with no result
        // set.
        Object obj = items.get(position);
        if (obj instanceof Store) {
            Store store= (Store) obj;
            Intent intent=new Intent();
            intent.putExtra("selectedStore",store);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
}
