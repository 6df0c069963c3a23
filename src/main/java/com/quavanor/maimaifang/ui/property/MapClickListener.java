package com.quavanor.maimaifang.ui.property;

import android.view.View;

/**
 * A tap on the map's own controls opens the property in the Baidu Map app.
 */
class MapClickListener implements View.OnClickListener {
    final PropertyMapActivity activity;

    MapClickListener(PropertyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Which view was tapped is ignored; every registered view opens the map.
        activity.openBaiduMap();
    }
}
