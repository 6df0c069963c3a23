/*
 * Fills a pinned-header list whose backing list mixes Company and Store entries with String
 * section titles, with the row types passed to the base class. Item rows show a firm or store
 * name, section rows show their String, and the pinned header and the index letter come from the
 * entry at a given position. The filter is supplied from outside through setFilter and is returned
 * by both getFilter and getPinnedFilter, which are null until it is set.
 */
package com.quavanor.maimaifang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.TextView;

import com.quavanor.core.util.LogUtil;
import com.quavanor.core.widget.pinnedheadlist.PinnedHeaderAdapter;
import com.quavanor.core.widget.pinnedheadlist.PinnedHeaderFilter;
import com.quavanor.core.widget.pinnedheadlist.PinnedItemHolder;
import com.quavanor.core.widget.pinnedheadlist.PinnedSectionHolder;
import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Company;
import com.quavanor.maimaifang.bean.Store;

import java.util.ArrayList;
import java.util.List;

public class CompanyStoreHeaderAdapter extends PinnedHeaderAdapter<Object> {

	private PinnedHeaderFilter filter = null;

    public CompanyStoreHeaderAdapter(Context context, List<Object> objects, ArrayList<Integer> typeArray) {
        super(context, objects, typeArray);
    }

    /**
     * Until this is called, both filter getters return null.
     */
    public void setFilter(PinnedHeaderFilter filter) {
        this.filter = filter;
    }

    @Override
    public View getTypeItemView(LayoutInflater mInflater) {
    	return mInflater.inflate(R.layout.company_store_pinned_item_layout, null);
    }

    @Override
    public PinnedItemHolder getTypeItemHolder(View mItemView) {
    	return new CompanyStoreHeaderViewHolder(this, mItemView);
    }

    @Override
    public void setTypeItemView(PinnedItemHolder holder, List<Object> mObjects, int position) {
    	CompanyStoreHeaderViewHolder realHolder = (CompanyStoreHeaderViewHolder)holder;
    	Object item = mObjects.get(position);
    	// Entries that are neither Company nor Store leave the recycled row's text as it was.
    	if(item instanceof Company){
    		Company company = (Company)item;
    		realHolder.itemText.setText(company.getFirmName());
    	}else if(item instanceof Store){
    		Store store = (Store)item;
    		realHolder.itemText.setText(store.getStore());
    	}
        
    }

    @Override
    public void setTypeSectionView(PinnedSectionHolder holder, List<Object> mObjects, int position) {
        Object item = mObjects.get(position);
    	// Only String entries are section titles; for other entries the section text is left
    	// unchanged.
    	if(item instanceof String){
    		holder.sectionText.setText((String)item);
    	}
    }

    @Override
    public PinnedHeaderFilter getFilter() {
        return filter;
    }

    @Override
    public void setPinnedHeaderText(TextView headerView, List<Object> objects, int position) {
        // The position is clamped into the list: with 10 entries, position -1 reads index 0 and
        // position 12 reads index 9. An empty list has no index 0, so get throws
        // IndexOutOfBoundsException.
        int size = objects.size();
        Object obj = null;
        if (position < 0) {
        	obj = objects.get(0);
        } else if (position > size - 1) {
        	obj = objects.get(size -1);
        } else {
        	obj = objects.get(position);
        }
        
        // Stays null for an entry of any other type, and the header is then given null text.
        String section = null;
        if(obj instanceof Company){
        	LogUtil.log("pinned_header", "Company");
        	Company company = (Company)obj;
        	section = company.getLetter();
        }else if(obj instanceof Store){
        	LogUtil.log("pinned_header", "Store");
        	Store store = (Store)obj;
        	section = store.getLetter();
        }else if(obj instanceof String){
        	LogUtil.log("pinned_header", "string");
        	section = (String)obj;
        }
        
        LogUtil.log("pinned_header", "section : " + section + ", obj : " + obj);
        
        headerView.setText(section);
    }

    @Override
    public Filter getPinnedFilter() {
        return filter;
    }

    @Override
    public String getListChar(List<Object> objects, int position) {
        // Positions of exactly -1 or at or past the end return "#" at once, so the clamping below
        // only matters for positions under -1, which read the first entry; for example -3 gives
        // the first entry's letter.
        if (position == -1 || position >= objects.size()) {
            return "#";
        }

        int size = objects.size();
        Object obj = null;
        if (position < 0) {
        	obj = objects.get(0);
        } else if (position > size - 1) {
        	obj = objects.get(size - 1);
        } else {
        	obj = objects.get(position);
        }

        // Kept as "#" when the entry is not a Company, Store or String.
        String letter = "#";
        if(obj instanceof Company){
        	letter = ((Company) obj).getLetter();
        }else if(obj instanceof Store){
        	letter = ((Store) obj).getLetter();
        }else if(obj instanceof String){
        	letter = (String) obj;
        }
        return letter;
    }
}
