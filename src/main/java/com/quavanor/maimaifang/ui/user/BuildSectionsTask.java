package com.quavanor.maimaifang.ui.user;

import android.os.AsyncTask;

import com.quavanor.maimaifang.bean.Store;

import java.util.List;

/**
 * Rebuilds the activity's list rows off the main thread: a letter header before the first store
 * of each letter group (its row index goes into sectionPositions), then the stores. The list is
 * bound when done.
 */
class BuildSectionsTask extends AsyncTask<List<Store>, Void, Boolean> {
    final StoreListActivity activity;

    BuildSectionsTask(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(List<Store>... params) {
        activity.items.clear();
        activity.sectionPositions.clear();
        // Stores must already be grouped by letter. Otherwise a letter gets a header for each run.
        List<Store> stores = params[0];
        String lastLetter = null;
        for (int i = 0; i < stores.size(); i++) {
            Store store = stores.get(i);
            String letter = store.getLetter();
            // A header starts a group at the first store and at each case-insensitive letter
            // change. Null letters form their own group. Letters A, a, B give rows [A, s1, s2, B,
            // s3] and sectionPositions [0, 3].
            if (i == 0 || (letter == null ? lastLetter != null : !letter.equalsIgnoreCase(lastLetter))) {
                activity.sectionPositions.add(activity.items.size());
                activity.items.add(letter);
            }
            activity.items.add(store);
            lastLetter = letter;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        activity.setupAdapter();
    }
}
