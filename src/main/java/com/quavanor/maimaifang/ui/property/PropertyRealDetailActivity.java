/*
 * Shows the project's facts as label and value rows taken from the PropertyBean in the property
 * extra. One row layout is inflated per fact into real_detail_rows, in a fixed order.
 */
package com.quavanor.maimaifang.ui.property;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.PropertyBean;
import com.quavanor.maimaifang.ui.base.BaseActivity;

/**
 * The project's facts, from the PropertyBean the detail screen passes.
 */
public class PropertyRealDetailActivity extends BaseActivity {

    private LinearLayout rows;

    @Override
    public int getLayoutId() {
        return R.layout.property_real_detail_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText(getIntent().getStringExtra("pname"));
    }

    @Override
    public void initViews() {
        super.initViews();
        rows = ViewUtils.findView(this, R.id.real_detail_rows);
        PropertyBean property = (PropertyBean) getIntent().getSerializableExtra("property");
        addRow("楼盘名称", property.getProjectName());
        addRow("楼盘地址", property.getAddress());
        // A price of 0 shows a pending text instead of a number; any other price gets a
        // per-square-metre unit.
        addRow("均价", property.getAvgPrice() == 0 ? "售价待定" : property.getAvgPrice() + "元/平");
        // The amount is divided by 10000 so that it reads in 万 units; for example, 1250000 gives
        // 125.
        addRow("最低总价", property.getMinTotalPrice() == 0 ? "总价待定" : property.getMinTotalPrice() / 10000 + "万");
        addRow("合作期", property.getCooperateTimeBegin() + " 至 " + property.getCooperateTimeEnd());
        // Appending "" turns the numeric counts into strings for addRow.
        addRow("合作经纪人", property.getCooperationAgent() + "");
        addRow("意向客户", property.getIntentionCustomer() + "");
        addRow("成交", property.getDealNumber() + "");
        addRow("专享优惠", property.getZhuanxiangyouhui());
        addRow("项目经理", property.getContactsName() + " " + property.getContactsPhone());
    }

    private void addRow(String label, String value) {
        // Inflating with rows as the parent but with attach set to false gives the row the
        // parent's layout params; addView then attaches it exactly once.
        View row = LayoutInflater.from(this).inflate(R.layout.property_detail_row, rows, false);
        ((TextView) row.findViewById(R.id.row_label)).setText(label);
        ((TextView) row.findViewById(R.id.row_value)).setText(value);
        rows.addView(row);
    }

    @Override
    public void onClickListener(View v) {
    }
}
