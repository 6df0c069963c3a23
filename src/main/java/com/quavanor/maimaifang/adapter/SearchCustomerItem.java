package com.quavanor.maimaifang.adapter;

import com.quavanor.maimaifang.bean.CustomerSearchBean;

/**
 * Pairs a search result bean with its position in the owning adapter.
 */
public class SearchCustomerItem {
	public CustomerSearchBean bean;
	public int position;
	final SearchCustomerAdapter owner;
	public SearchCustomerItem(SearchCustomerAdapter owner) {
		this.owner = owner;
	}
}
