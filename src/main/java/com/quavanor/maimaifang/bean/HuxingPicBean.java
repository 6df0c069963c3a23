/*
 * Serializable holder of five string fields (shiWeiTing, acreage, name, excellence and img), each
 * read and replaced through a plain accessor with no checks.
 */
package com.quavanor.maimaifang.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape and any change
 * to the class alters it.
 */
public class HuxingPicBean implements Serializable{
	
	private String shiWeiTing;
	private String acreage;
	private String name;
	private String excellence;
	private String img;
	public String getAcreage() {
		return acreage;
	}
	public String getExcellence() {
		return excellence;
	}
	public String getImg() {
		return img;
	}
	public String getName() {
		return name;
	}
	public String getShiWeiTing() {
		return shiWeiTing;
	}
	public void setAcreage(String acreage) {
		this.acreage = acreage;
	}
	public void setExcellence(String excellence) {
		this.excellence = excellence;
	}
	public void setImg(String img) {
		this.img = img;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setShiWeiTing(String shiWeiTing) {
		this.shiWeiTing = shiWeiTing;
	}
	
	
	
}
