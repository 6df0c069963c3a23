/*
 * Feeds an expandable list whose groups are companies and whose children are each company's
 * stores, flattened from the lists held in the company's store map. Group and child rows are
 * inflated once and then reused, with their holder kept in the view's tag. Each store row gets a
 * StoreClickListener on every bind. That listener carries a new Store that merges the company's
 * firm id and name with the store's name and id, and it returns that Store to the hosting activity
 * as its result. Data comes in through addCompanies, which appends and refreshes, or through
 * setCompanies, which swaps the list reference.
 */
package com.quavanor.maimaifang.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.quavanor.maimaifang.R;
import com.quavanor.maimaifang.bean.Company;
import com.quavanor.maimaifang.bean.Store;

import java.util.ArrayList;
import java.util.List;

public class CompanyStoreAdapter extends BaseExpandableListAdapter{
	/**
	 * Used to inflate rows, and read by StoreClickListener to set the result and finish.
	 */
	protected Activity activity;
	/**
	 * Starts empty; setCompanies may replace it with the caller's own list or with null.
	 */
	protected List<Company> companies;
	
	public CompanyStoreAdapter(Activity activity) {
		this.activity = activity;
		companies = new ArrayList<Company>();
	}
	
	public Company getCompany(int groupPosition) { 
		return companies.get(groupPosition); 
    } 
 
    /**
     * Indexes into the concatenation of the company's store lists: with lists of 2 and 3 stores,
     * childPosition 3 is the second store of the second list.
     */
    public Store getStore(int groupPosition, int childPosition) { 
        return getStores(groupPosition).get(childPosition);
    } 

    // The company's stores come grouped by letter; the rows list them in that order.
    private List<Store> getStores(int groupPosition) {
        // Rebuilt on every call from the map's current values, so each getStore call flattens
        // again; a single child bind calls getStore three times.
        List<Store> stores = new ArrayList<Store>();
        for (List<Store> letterStores : getCompany(groupPosition).getStores().values()) {
            stores.addAll(letterStores);
        }
        return stores;
    }
	
	public void addCompanies(List<Company> companies) {
		// Appends to whatever list is current, including one handed to setCompanies, then asks the
		// list view to redraw.
		this.companies.addAll(companies);
		notifyDataSetChanged();
	}

	public void setCompanies(List<Company> companies) {
		// Keeps the caller's list itself and sends no change notification, so the caller must
		// trigger the redraw.
		this.companies = companies;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getStore(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within their own group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		StoreChildViewHolder holder;
		if (convertView == null) {
			holder = new StoreChildViewHolder(this);
			// Inflated without a parent; the holder is stored in the tag so a recycled row skips
			// the findViewById lookup.
			convertView = LayoutInflater.from(activity).inflate(R.layout.store_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.store_name);
			convertView.setTag(holder);
		} else {
			holder = (StoreChildViewHolder) convertView.getTag();
		}
		holder.nameText.setText(getStore(groupPosition, childPosition).getStore());
		// The click payload is a fresh Store combining the company's firm id and name with this
		// store's name and id.
		final Store careerStore = new Store();
		careerStore.setFirmId(getCompany(groupPosition).getFirmId());
		careerStore.setFirmName(getCompany(groupPosition).getFirmName());
		careerStore.setStore(getStore(groupPosition, childPosition).getStore());
		careerStore.setStoreId(getStore(groupPosition, childPosition).getStoreId());
		// Replaced on every bind because a recycled row view may have shown a different store
		// before.
		convertView.setOnClickListener(new StoreClickListener(this, careerStore));
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null company list, or a company with no store map, gives zero children.
		if (companies != null && companies.get(groupPosition).getStores() != null){
			return getStores(groupPosition).size();
		}
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getCompany(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null list, left by setCompanies(null), counts as no groups.
		return companies == null ? 0 : companies.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		CompanyGroupViewHolder holder;
		if (convertView == null) {
			holder = new CompanyGroupViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.company_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.company_name);
			convertView.setTag(holder);
		} else {
			holder = (CompanyGroupViewHolder) convertView.getTag();
		}
		holder.nameText.setText(getCompany(groupPosition).getFirmName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
