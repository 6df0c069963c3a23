/*
 * Serializable description of one house type. It has text fields for excellence, jiegou, type,
 * name and acreage, a full and a small image URL, and two int counters, total and currNum. Acreage
 * is a string, so units or ranges pass through unparsed, and the accessors only read or replace
 * fields.
 */
package com.quavanor.maimaifang.bean;

import java.io.Serializable;

public class HouseTypeBean implements Serializable {
	/**
	 * serialVersionUID is fixed at 1L, so adding or removing fields keeps it unchanged;
	 * compatibility of old serialized forms then follows the default serialization rules.
	 */
	private static final long serialVersionUID = 1L;
	private String excellence;
	private String jiegou;
	private String type;
	private String name;
	private String acreage;
	private String imgUrl;
	/**
	 * total and currNum are independent ints that default to 0; nothing here ties one to the
	 * other.
	 */
	private int total;
	private int currNum;
	private String imgMinUrl;

	public String getAcreage() {
		return acreage;
	}

	public int getCurrNum() {
		return currNum;
	}

	public String getExcellence() {
		return excellence;
	}

	public String getImgMinUrl() {
		return imgMinUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getJiegou() {
		return jiegou;
	}

	public String getName() {
		return name;
	}

	public int getTotal() {
		return total;
	}

	public String getType() {
		return type;
	}

	public void setAcreage(String acreage) {
		this.acreage = acreage;
	}

	public void setCurrNum(int currNum) {
		this.currNum = currNum;
	}

	public void setExcellence(String excellence) {
		this.excellence = excellence;
	}

	public void setImgMinUrl(String imgMinUrl) {
		this.imgMinUrl = imgMinUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setJiegou(String jiegou) {
		this.jiegou = jiegou;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Prints the text fields and both image URLs but leaves out type, total and currNum.
	 */
	@Override
	public String toString() {
		return "HouseTypeBean [excellence=" + excellence + ", jiegou="
				+ jiegou + ", imgMinUrl=" + imgMinUrl + ", acreage=" + acreage
				+ ", name=" + name + ", imgUrl=" + imgUrl + "]";
	}

}
