/*
 * Lists the cities from the city_ids and city_names resource arrays and moves the one saved under
 * "position_city" to the top. The tapped city's name and id are stored in preferences. cityIds and
 * cityNames are filled in parallel, so one list position picks the matching id and name. Depending
 * on the "select_city_action" extra, a tap either opens PropertyActivity or hands the choice back
 * with result code 550. Both paths finish this screen.
 */
package com.quavanor.maimaifang.ui.property;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavanor.core.util.PrefsUtils;
import com.quavanor.core.util.ViewUtils;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker over the city_ids/city_names resources; the located city is listed first.
 */
public class PropertySelectCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Parallel to cityNames: index i of both lists describes the same city, and initViews keeps
     * them in step by inserting at the same index.
     */
    final List<Integer> cityIds = new ArrayList<Integer>();
    final List<String> cityNames = new ArrayList<String>();

    @Override
    public int getLayoutId() {
        return R.layout.select_city_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleText.setText("选择城市");
    }

    @Override
    public void initViews() {
        super.initViews();
        int[] ids = getResources().getIntArray(R.array.city_ids);
        String[] names = getResources().getStringArray(R.array.city_names);
        String located = PrefsUtils.getInstance(context).getString("position_city", "");
        for (int i = 0; i < ids.length; i++) {
            // Picks the insert position: the located city goes to index 0 and every other city is
            // appended. With names [A, B, C] and located B, the lists end as [B, A, C]. names must
            // have at least ids.length entries.
            int at = names[i].equals(located) ? 0 : cityIds.size();
            cityIds.add(at, ids[i]);
            cityNames.add(at, names[i]);
        }
        ListView listView = ViewUtils.findView(this, R.id.city_list);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.select_city_item, cityNames));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the adapter shows, so both lookups give one city.
        int cityId = cityIds.get(position);
        String cityName = cityNames.get(position);
        PrefsUtils.getInstance(context).putString("city", cityName);
        PrefsUtils.getInstance(context).putInt("city_code", cityId);
        // With select_city_action true, as LoginActivity sets it, the app goes on to
        // PropertyActivity. Otherwise the id, sent as a string, and the name go back to the caller
        // as result 550.
        if (getIntent().getBooleanExtra("select_city_action", false)) {
            startActivity(new Intent(context, PropertyActivity.class));
        } else {
            Intent data = new Intent();
            data.putExtra("cityId", "" + cityId);
            data.putExtra("cityName", cityName);
            setResult(550, data);
        }
        finish();
    }

    @Override
    public void onClickListener(View v) {
    }
}
