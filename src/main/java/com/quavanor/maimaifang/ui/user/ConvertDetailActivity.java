/*
 * Reads every Convert row from the local database, sorts the rows by descending id and shows each
 * one through a SimpleAdapter as a title and a time. The title text is chosen by the record's type
 * and includes the amount spent.
 */
package com.quavanor.maimaifang.ui.user;

import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Convert;
import com.quavanor.maimaifang.db.DaoProvider;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exchange records kept in the local Convert table, newest first.
 */
public class ConvertDetailActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.convert_detail_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("兑换明细");
    }

    @Override
    public void initViews() {
        super.initViews();
        List<Convert> converts = DaoProvider.getConvertDao(context).queryForAll();
        Collections.sort(converts, new Comparator<Convert>() {
            @Override
            public int compare(Convert a, Convert b) {
                // Descending id order: for ids 3 and 8 the result is positive, so 8 is listed
                // first.
                return b.id - a.id;
            }
        });
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Convert convert : converts) {
            // Any type other than 1 gets the grain-to-money text, not only type 2.
            Map<String, String> row = new HashMap<String, String>();
            // type 1: straw spent for grain, 2: grain spent for money
            row.put("title", convert.type == 1 ? "麦秸兑换麦粒，花费" + convert.grainOrMoney + "麦秸"
                    : "麦粒兑换人民币，花费" + convert.grainOrMoney + "麦粒");
            // expenditureTime is shown exactly as stored.
            row.put("time", convert.expenditureTime);
            rows.add(row);
        }
        ListView listView = ViewUtils.findView(this, R.id.convert_list);
        // convert_empty is shown when the table has no rows.
        listView.setEmptyView(findViewById(R.id.convert_empty));
        // The keys "title" and "time" map, in order, onto convert_title and convert_time in each
        // row layout.
        listView.setAdapter(new SimpleAdapter(this, rows, R.layout.convert_item,
                new String[]{"title", "time"}, new int[]{R.id.convert_title, R.id.convert_time}));
    }

    @Override
    public void onClickListener(View v) {
    }
}
