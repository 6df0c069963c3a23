/*
 * Pairs a customer search result and its list position with a SearchCustomerAdapter.
 */
package com.quavanor.maimaifang.adapter;

import com.quavanor.maimaifang.bean.CustomerSearchBean;

public class SearchCustomerHolder {
	public CustomerSearchBean bean;
	public int position;
	final SearchCustomerAdapter owner;
	public SearchCustomerHolder(SearchCustomerAdapter owner) {
		this.owner = owner;
	}
}
