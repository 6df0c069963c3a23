/*
 * Fragment base that stores its Activity and inflates the layout the subclass names. It calls
 * initViews once the Activity is created, when rootView is already set, so subclasses can look up
 * views from it.
 */
package com.quavanor.core.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    public Activity context;
    public View rootView;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With false, the container only supplies layout params; the fragment manager adds the
        // view itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }
}
