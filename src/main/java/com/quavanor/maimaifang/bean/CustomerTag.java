/*
 * Pairs a CustomerBean with an int position; until the setters run they stay null and 0.
 */
package com.quavanor.maimaifang.bean;

public class CustomerTag {
	private int position;
	private CustomerBean customer;

	public CustomerBean getCustomer() {
		return customer;
	}

	public int getPosition() {
		return position;
	}

	public void setCustomer(CustomerBean customer) {
		this.customer = customer;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
