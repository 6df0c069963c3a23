package com.quavanor.core.adapter;

import static org.junit.Assert.assertEquals;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FddBaseAdapterTest {

    @Test
    public void listUpdatesKeepItemsAndNotify() {
        FddBaseAdapter<String> adapter = new FddBaseAdapter<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return null;
            }
        };
        final int[] changes = {0};
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        adapter.initItems(new ArrayList<String>(Arrays.asList("a", "b")));
        adapter.appendItem(Arrays.asList("c"));
        assertEquals(3, adapter.getCount());
        assertEquals("c", adapter.getItem(2));

        List<String> own = adapter.getItems();
        own.remove(0);
        adapter.refreshItems(own);
        assertEquals(Arrays.asList("b", "c"), adapter.getItems());

        adapter.refreshItems(null);
        assertEquals(0, adapter.getCount());
        adapter.appendItem(Arrays.asList("d"));
        adapter.clearItems();
        assertEquals(0, adapter.getCount());
        assertEquals(6, changes[0]);
    }
}
