/*
 * Shows a project's address and two picture strips, surroundings and traffic, taken from the
 * PropertyBean in the "property" extra. initViews reads the bean once. addPictures appends one
 * ImageView per URL to a strip and loads each image with the app's wifi-mode flag, the current
 * wifi state and a default drawable.
 */
package com.quavanor.maimaifang.ui.property;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.core.util.DeviceUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.util.ImageLoadHelper;

import java.util.List;

/**
 * The project's surroundings and traffic pictures and its address, from the passed PropertyBean.
 */
public class PropertySurroundActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.property_surround_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("周边配套");
    }

    @Override
    public void initViews() {
        super.initViews();
        // The extra must be present: a missing bean fails at the getAddress call below.
        PropertyBean property = (PropertyBean) getIntent().getSerializableExtra("property");
        TextView addressText = ViewUtils.findView(this, R.id.surround_address);
        addressText.setText(property.getAddress());
        addPictures(ViewUtils.findView(this, R.id.surround_pics), property.getZhoubianPic());
        addPictures(ViewUtils.findView(this, R.id.traffic_pics), property.getJiaotongPic());
    }

    /**
     * Reads both network flags once per strip, not once per image, and adds the views in list
     * order. urls must not be null.
     */
    private void addPictures(LinearLayout layout, List<String> urls) {
        boolean wifiMode = getApp().isWifiMode();
        boolean onWifi = DeviceUtils.isWifiConnected(context);
        for (String url : urls) {
            ImageView image = new ImageView(this);
            // Lets the view resize to keep the picture's aspect ratio.
            image.setAdjustViewBounds(true);
            layout.addView(image);
            ImageLoadHelper.loadImage(url, image, wifiMode, R.drawable.icon_default_property, onWifi);
        }
    }

    @Override
    public void onClickListener(View v) {
    }
}
