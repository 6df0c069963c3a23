/*
 * Serializable holder for prize details. It has a property string, a float commission, min and max
 * values with unit strings for three tiers named coppers, silvers and gold, plus type and unit.
 * All tier values are strings, so no arithmetic or range check happens here, and the accessors
 * only read or replace fields.
 */
package com.quavanor.maimaifang.bean;

import java.io.Serializable;

public class DealPrizeBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the field set stays
	 * compatible; changing it makes older serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -1398584620700538720L;
	private String property;
	/**
	 * The only numeric amount; it stays 0.0f until setCommission is called.
	 */
	private float commission;
	/**
	 * Tier values are strings, so a value such as "1.5" and its unit text stay unparsed; comparing
	 * a min against a max needs conversion first.
	 */
	private String coppersCommissionMax;
	/**
	 * Accessor names copy each field name exactly, including the singular and plural Commission
	 * spellings, so renaming a field means renaming its getter and setter to match.
	 */
	private String coppersCommissionsMinUnit;
	private String coppersCommissionsMin;
	private String coppersCommissionsMaxUnit;
	private String silversCommissionsMinUnit;
	private String goldCommissionMin;
	private String silversCommissionsMaxUnit;
	private String silversCommissionMax;
	private String silversCommissionsMin;
	private String goldCommissionMax;
	private String goldsCommissionsMaxUnit;
	/**
	 * The only reference field with an initial value, so getType does not return null unless
	 * setType(null) is called.
	 */
	private String type = "";
	private String unit;
	private String goldsCommissionsMinUnit;

	public float getCommission() {
		return commission;
	}

	public String getCoppersCommissionMax() {
		return coppersCommissionMax;
	}

	public String getCoppersCommissionsMaxUnit() {
		return coppersCommissionsMaxUnit;
	}

	public String getCoppersCommissionsMin() {
		return coppersCommissionsMin;
	}

	public String getCoppersCommissionsMinUnit() {
		return coppersCommissionsMinUnit;
	}

	public String getGoldCommissionMax() {
		return goldCommissionMax;
	}

	public String getGoldCommissionMin() {
		return goldCommissionMin;
	}

	public String getGoldsCommissionsMaxUnit() {
		return goldsCommissionsMaxUnit;
	}

	public String getGoldsCommissionsMinUnit() {
		return goldsCommissionsMinUnit;
	}

	public String getProperty() {
		return property;
	}

	public String getSilversCommissionMax() {
		return silversCommissionMax;
	}

	public String getSilversCommissionsMaxUnit() {
		return silversCommissionsMaxUnit;
	}

	public String getSilversCommissionsMin() {
		return silversCommissionsMin;
	}

	public String getSilversCommissionsMinUnit() {
		return silversCommissionsMinUnit;
	}

	public String getType() {
		return type;
	}

	public String getUnit() {
		return unit;
	}

	public void setCommission(float commission) {
		this.commission = commission;
	}

	public void setCoppersCommissionMax(String coppersCommissionMax) {
		this.coppersCommissionMax = coppersCommissionMax;
	}

	public void setCoppersCommissionsMaxUnit(String coppersCommissionsMaxUnit) {
		this.coppersCommissionsMaxUnit = coppersCommissionsMaxUnit;
	}

	public void setCoppersCommissionsMin(String coppersCommissionsMin) {
		this.coppersCommissionsMin = coppersCommissionsMin;
	}

	public void setCoppersCommissionsMinUnit(String coppersCommissionsMinUnit) {
		this.coppersCommissionsMinUnit = coppersCommissionsMinUnit;
	}

	public void setGoldCommissionMax(String goldCommissionMax) {
		this.goldCommissionMax = goldCommissionMax;
	}

	public void setGoldCommissionMin(String goldCommissionMin) {
		this.goldCommissionMin = goldCommissionMin;
	}

	public void setGoldsCommissionsMaxUnit(String goldsCommissionsMaxUnit) {
		this.goldsCommissionsMaxUnit = goldsCommissionsMaxUnit;
	}

	public void setGoldsCommissionsMinUnit(String goldsCommissionsMinUnit) {
		this.goldsCommissionsMinUnit = goldsCommissionsMinUnit;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public void setSilversCommissionMax(String silversCommissionMax) {
		this.silversCommissionMax = silversCommissionMax;
	}

	public void setSilversCommissionsMaxUnit(String silversCommissionsMaxUnit) {
		this.silversCommissionsMaxUnit = silversCommissionsMaxUnit;
	}

	public void setSilversCommissionsMin(String silversCommissionsMin) {
		this.silversCommissionsMin = silversCommissionsMin;
	}

	public void setSilversCommissionsMinUnit(String silversCommissionsMinUnit) {
		this.silversCommissionsMinUnit = silversCommissionsMinUnit;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Prints only property, commission and type; the tier values and units are left out.
	 */
	@Override
	public String toString() {
		return "DealPrizeBean [property=" + property + ", commission="
				+ commission + ", type=" + type + "]";
	}

	

}
