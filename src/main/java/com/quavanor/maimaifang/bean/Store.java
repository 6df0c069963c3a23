/*
 * Describes one store with its own id, a firm id and name, a store id and name, a status and a
 * letter. The six-argument constructor fills every field except letter, which only setLetter sets.
 * StoreMap groups these objects into lists under string keys.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.bean.BaseBean;

public class Store extends BaseBean{ 

	private static final long serialVersionUID = -3412722028824216402L;
	
	/**
	 *	门店ID 
	 */
	private long id;
	/**
	 *	公司ID 
	 */
	private long firmId; 
	/**
	 *	公司名称 
	 */
	private String firmName; 
	/**
	 *	门店ID 
	 */ 
	private long storeId;
	/**
	 *	门店名称 
	 */ 
	private String  store; 
	/**
	 *	是否有效，0表示无效 
	 */ 
	private int status;
	
	/**
	 * Neither constructor sets it, so it stays null until setLetter runs, and toString prints it
	 * as null.
	 */
	private String letter;
	
	public Store(){}
	
	
	
	
	/**
	 * id and storeId come from separate arguments, so callers must pass each one; neither is
	 * derived from the other.
	 */
	public Store(long id, long firmId, String firmName, long storeId,
			String store, int status) {
		super();
		this.id = id;
		this.firmId = firmId;
		this.firmName = firmName;
		this.storeId = storeId;
		this.store = store;
		this.status = status;
	}




	public long getFirmId() {
		return firmId;
	}




	public String getFirmName() {
		return firmName;
	}




	public long getId() {
		return id;
	}




	public String getLetter() {
		return letter;
	}




	public int getStatus() {
		return status;
	}




	public String getStore() {
		return store;
	}




	public long getStoreId() {
		return storeId;
	}




	public void setFirmId(long firmId) {
		this.firmId = firmId;
	}




	public void setFirmName(String firmName) {
		this.firmName = firmName;
	}




	public void setId(long id) {
		this.id = id;
	}




	public void setLetter(String letter) {
		this.letter = letter;
	}




	public void setStatus(int status) {
		this.status = status;
	}




	public void setStore(String store) {
		this.store = store;
	}




	public void setStoreId(long storeId) {
		this.storeId = storeId;
	}




	@Override
	public String toString() {
		return "Store [id=" + id + ", firmId=" + firmId + ", firmName="
				+ firmName + ", storeId=" + storeId + ", store=" + store
				+ ", status=" + status + ", letter=" + letter + "]";
	}
	
	
	 

}
