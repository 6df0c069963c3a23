/*
 * Holds one salesperson in a list: staff and store ids and names, an avatar, a deal count, and the
 * int counts visitNum and renGouNum. The ids, names and dealCount are strings, while the two
 * counts are ints.
 */
package com.quavanor.maimaifang.bean;

/** 
 * 答选题获得到的销售列表
 */
public class SaleBean {
	
	private String  staffId;
	private String  staffName;
	private String  headImg;
	/**
	 * Kept as a string, unlike visitNum and renGouNum, so comparing it or adding it to them needs
	 * parsing first.
	 */
	private String  dealCount; 
	private String  storeId;
	private String  storeName;
	
	/**
	 * Neither constructor sets visitNum or renGouNum, so both stay 0 until their setters run.
	 */
	private int     visitNum;
	
	private int     renGouNum;

	public SaleBean() {
		super();
	}

	public SaleBean(String staffId, String staffName, String headImg,
			String dealCount, String storeId, String storeName) {
		super();
		this.staffId = staffId;
		this.staffName = staffName;
		this.headImg = headImg;
		this.dealCount = dealCount;
		this.storeId = storeId;
		this.storeName = storeName;
	}

	public String getDealCount() {
		return dealCount;
	}

	public String getHeadImg() {
		return headImg;
	}

	public int getRenGouNum() {
		return renGouNum;
	}

	public String getStaffId() {
		return staffId;
	}

	public String getStaffName() {
		return staffName;
	}

	public String getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public int getVisitNum() {
		return visitNum;
	}

	public void setDealCount(String dealCount) {
		this.dealCount = dealCount;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public void setRenGouNum(int renGouNum) {
		this.renGouNum = renGouNum;
	}

	public void setStaffId(String staffId) {
		this.staffId = staffId;
	}

	public void setStaffName(String staffName) {
		this.staffName = staffName;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setVisitNum(int visitNum) {
		this.visitNum = visitNum;
	}

	/**
	 * The text lists the six string fields only; visitNum and renGouNum do not appear in it.
	 */
	@Override
	public String toString() {
		return "SaleBean [staffId=" + staffId + ", staffName=" + staffName
				+ ", headImg=" + headImg + ", dealCount=" + dealCount
				+ ", storeId=" + storeId + ", storeName=" + storeName + "]";
	}
 
}
