/*
 * Shows the favourite properties by hosting a PropertyFragment built with false. A clicked view
 * that carries a PropertyBean tag opens that property's detail screen.
 */
package com.quavanor.maimaifang.ui.user;

import android.content.Intent;
import android.view.View;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;
import com.quavanor.maimaifang.ui.property.PropertyDetailActivity;
import com.quavanor.maimaifang.ui.property.PropertyFragment;

/**
 * The agent's favourite properties (PropertyFragment in favourites mode).
 */
public class UserStarActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.user_star_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("收藏楼盘");
    }

    @Override
    public void initViews() {
        super.initViews();
        // The fragment goes into R.id.star_content, which the layout must contain.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.star_content, new PropertyFragment(false)).commit();
    }

    @Override
    public void onClickListener(View v) {
        // Clicks without a PropertyBean tag are ignored; the bean's id is passed as "property_id".
        if (v.getTag() instanceof PropertyBean) {
            Intent intent = new Intent(context, PropertyDetailActivity.class);
            intent.putExtra("property_id", ((PropertyBean) v.getTag()).getId());
            startActivity(intent);
        }
    }
}
