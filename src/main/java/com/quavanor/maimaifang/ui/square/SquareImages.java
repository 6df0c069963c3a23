package com.quavanor.maimaifang.ui.square;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavanor.maimaifang.bean.HouseTypeBean;
import com.quavanor.maimaifang.ui.property.PropertyBrowseActivity;

import java.util.ArrayList;

/**
 * Shows a post's picture full screen in the property picture browser.
 */
final class SquareImages {

    static void open(Activity activity, String imageUrl) {
        ArrayList<HouseTypeBean> images = new ArrayList<HouseTypeBean>();
        HouseTypeBean bean = new HouseTypeBean();
        bean.setImgUrl(imageUrl);
        bean.setType("");
        images.add(bean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("property_images", images);
        bundle.putInt("property_current_image", 0);
        Intent intent = new Intent(activity, PropertyBrowseActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
