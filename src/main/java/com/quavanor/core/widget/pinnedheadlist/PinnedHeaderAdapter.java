/*
 * Adapter for a list in which some positions, held in mSections, are section rows. Rows use two
 * view types so recycled views keep their holder kind, section rows cannot be clicked, and
 * subclasses build item views and bind both kinds. As the list's scroll listener it hands the
 * first visible position to PinnedHeaderListView.configureHeaderView. getPinnedHeaderState and
 * configurePinnedHeader tell that list how to show and label the pinned header.
 */
package com.quavanor.core.widget.pinnedheadlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.quavanor.maimaifang.R;

import java.util.ArrayList;
import java.util.List;

/** Rows at the section positions are headers (R.layout.section_row_view), the others items. */
public abstract class PinnedHeaderAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener, Filterable {
    /**
     * The states getPinnedHeaderState returns.
     */
    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    protected LayoutInflater mInflater;
    /**
     * May be null, which getCount reports as 0; mSections must not be null, since isSection reads
     * it.
     */
    protected List<T> mObjects;
    protected ArrayList<Integer> mSections;

    public PinnedHeaderAdapter(Context context, List<T> objects, ArrayList<Integer> sectionPositions) {
        mInflater = LayoutInflater.from(context);
        mObjects = objects;
        mSections = sectionPositions;
    }

    public abstract View getTypeItemView(LayoutInflater inflater);

    public abstract PinnedItemHolder getTypeItemHolder(View itemView);

    public abstract void setTypeItemView(PinnedItemHolder holder, List<T> objects, int position);

    public abstract void setTypeSectionView(PinnedSectionHolder holder, List<T> objects, int position);

    public abstract void setPinnedHeaderText(TextView headerView, List<T> objects, int position);

    /**
     * A concrete subclass must also supply Filterable.getFilter, which this class leaves abstract.
     */
    public abstract Filter getPinnedFilter();

    public abstract String getListChar(List<T> objects, int position);

    @Override
    public int getCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay below getViewTypeCount's 2. The list reuses a convertView only for rows of the
        // same type, so the tag casts in getView match the holder kind the row was built with.
        return isSection(position) ? 1 : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isSection(position);
    }

    public boolean isSection(int position) {
        // Scans the boxed positions in order on each call, so the cost grows with the number of
        // sections.
        return mSections.contains(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isSection(position)) {
            PinnedSectionHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.section_row_view, parent, false);
                holder = new PinnedSectionHolder();
                // The root of section_row_view must be a TextView, or this cast fails.
                holder.sectionText = (TextView) convertView;
                convertView.setTag(holder);
            } else {
                holder = (PinnedSectionHolder) convertView.getTag();
            }
            setTypeSectionView(holder, mObjects, position);
        } else {
            PinnedItemHolder holder;
            if (convertView == null) {
                convertView = getTypeItemView(mInflater);
                holder = getTypeItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PinnedItemHolder) convertView.getTag();
            }
            setTypeItemView(holder, mObjects, position);
        }
        return convertView;
    }

    public int getPinnedHeaderState(int position) {
        if (position < 0 || getCount() == 0) {
            return PINNED_HEADER_GONE;
        }
        // With sections at 0 and 5, a first visible row of 4 gives PUSHED_UP because the next row
        // opens a section, while 2 gives VISIBLE.
        if (isSection(position + 1)) {
            return PINNED_HEADER_PUSHED_UP;
        }
        return PINNED_HEADER_VISIBLE;
    }

    public void configurePinnedHeader(View header, int position) {
        setPinnedHeaderText((TextView) header, mObjects, position);
    }

    /**
     * Works only when attached to a PinnedHeaderListView; any other AbsListView fails the cast.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
