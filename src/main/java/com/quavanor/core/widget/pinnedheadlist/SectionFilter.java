/*
 * Filtering runs through android.widget.Filter, which calls performFiltering off the main thread.
 * The letters come from the listener set with setListener, and the base class hands the matches
 * back to that same listener's onSearch.
 */
package com.quavanor.core.widget.pinnedheadlist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

/** Keeps the listener's letters that start with the typed text (all of them for empty text). */
public class SectionFilter extends PinnedHeaderFilter {

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<String> matched = new ArrayList<String>();
        // The listener must be set before filter is called; a null letter list gives an empty
        // result with count 0.
        ArrayList<String> letters = listener.getLetters();
        if (letters != null) {
            // Both sides are upper-cased with Locale.US, so case is ignored the same way under any
            // device locale: "b" keeps "B" and "Bj".
            String prefix = constraint == null ? "" : constraint.toString().toUpperCase(Locale.US);
            for (String letter : letters) {
                // With an empty prefix every entry is kept, null ones included; otherwise null
                // entries are dropped.
                if (TextUtils.isEmpty(prefix) || (letter != null && letter.toUpperCase(Locale.US).startsWith(prefix))) {
                    matched.add(letter);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = matched;
        results.count = matched.size();
        return results;
    }
}
