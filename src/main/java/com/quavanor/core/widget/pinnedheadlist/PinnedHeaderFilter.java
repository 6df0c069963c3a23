/*
 * Base filter that gives its results to a SectionFilterListener. Subclasses do the filtering, and
 * publishResults passes the constraint and the result list to the listener. setListener must be
 * called first, and results.values must be an ArrayList<String>.
 */
package com.quavanor.core.widget.pinnedheadlist;

import android.widget.Filter;

import java.util.ArrayList;

public abstract class PinnedHeaderFilter extends Filter {
    protected SectionFilterListener listener;

    public void setListener(SectionFilterListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        listener.onSearch(constraint, (ArrayList<String>) results.values);
    }
}
