/*
 * Builds the slide menu's view for whichever BaseSlidableActivity hosts it. onAttach keeps the
 * host both as a plain Activity and as the page controller. onCreateView fills the header name
 * from the application's user info and builds four rows, highlighting the one given by the host's
 * menuIndex. Row taps go to a LeftMenuItemClickListener that receives this fragment, header taps
 * come back to onClick, and trackEvent lets the listener send analytics events through the same
 * host.
 */
package com.quavanor.maimaifang.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.maimaifang.FddApplication;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.adapter.LeftMenuAdapter;
import com.quavanor.maimaifang.analytics.AnalyticsHelper;
import com.quavanor.maimaifang.bean.LeftMenuBean;
import com.quavanor.maimaifang.bean.UserInfo;
import com.quavanor.maimaifang.ui.user.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The slide menu: a header with the user's name, which opens the user's page, and the rows
 * Ranking, Square, Customers, Property in the order LeftMenuItemClickListener expects, with the
 * host's menuIndex highlighted.
 */
public class LeftMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach and null before it, so onCreateView, onClick and trackEvent rely on the
     * fragment being attached first.
     */
    Activity activity;
    BaseSlidableActivity pageController;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // The cast throws ClassCastException if the fragment is put into an activity that is not a
        // BaseSlidableActivity.
        this.pageController = (BaseSlidableActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.left_menu, container, false);

        TextView nameText = (TextView) view.findViewById(R.id.menu_user_name);
        UserInfo userInfo = ((FddApplication) activity.getApplication()).getUserInfo();
        // With no user info, or with an empty name, the text view keeps whatever the layout gives
        // it.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            nameText.setText(userInfo.getName());
        }
        view.findViewById(R.id.menu_header).setOnClickListener(this);

        List<LeftMenuBean> items = new ArrayList<LeftMenuBean>();
        // The list position of each row, 0 to 3, is what menuIndex and the row listener refer to,
        // so the order of these adds must not change.
        items.add(new LeftMenuBean(R.drawable.ic_menu_ranking, getString(R.string.menu_ranking), 0));
        items.add(new LeftMenuBean(R.drawable.ic_menu_square, getString(R.string.menu_square), 0));
        items.add(new LeftMenuBean(R.drawable.ic_menu_customers, getString(R.string.menu_customers), 0));
        items.add(new LeftMenuBean(R.drawable.ic_menu_property, getString(R.string.menu_property), 0));
        LeftMenuAdapter adapter = new LeftMenuAdapter(activity);
        adapter.initItems(items);
        // menuIndex is read here, after the host's getLayoutId has had the chance to set it; a
        // host that never sets it passes -1.
        adapter.setSelected(pageController.menuIndex);

        ListView listView = (ListView) view.findViewById(R.id.menu_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LeftMenuItemClickListener(this));
        return view;
    }

    /**
     * The header opens the user's page, as the rows open theirs; on that page it only closes the
     * menu.
     */
    @Override
    public void onClick(View v) {
        // On UserInfoActivity itself, refresh closes the menu, or does what that screen overrides
        // it to do, instead of opening the same page again.
        if (activity instanceof UserInfoActivity) {
            pageController.refresh();
            return;
        }
        Intent intent = new Intent(activity, UserInfoActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing UserInfoActivity in the task and
        // drops the screens above it; finish then removes the current screen so that back does not
        // return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        activity.finish();
    }

    /**
     * A new AnalyticsHelper is made on the host activity for each event.
     */
    void trackEvent(String eventId) {
        new AnalyticsHelper(activity).sendEvent(eventId);
    }
}
