package com.quavanor.maimaifang.ui.base;

import android.widget.ExpandableListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.quavanor.maimaifang.R;

/**
 * A screen whose content is a pull-to-refresh expandable list (R.id.ptrListView). The subclass
 * does its own paging.
 */
public abstract class BaseExpandListActivity extends BaseActivity {

    public void setListAdapter(ExpandableListAdapter adapter) {
        PullToRefreshExpandableListView listView = (PullToRefreshExpandableListView) findViewById(R.id.ptrListView);
        // The adapter goes on the inner ExpandableListView, and R.id.ptrListView must already be
        // in the content view.
        listView.getRefreshableView().setAdapter(adapter);
    }
}
