package com.quavanor.maimaifang.ui.property;

import android.view.View;

/**
 * The "path" link of the map's info window opens the property in the Baidu Map app.
 */
class PathClickListener implements View.OnClickListener {
    final PropertyMapActivity activity;

    PathClickListener(PropertyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openBaiduMap();
    }
}
