/*
 * Groups visit figures for display: a list of string arrays, one VisitProperty per project in
 * allProjectLogs, and two totals kept as strings, so no numbers are parsed here.
 */
package com.quavanor.maimaifang.bean;

import java.util.List;

public class VisitBean {

	/**
	 * Each element is a raw String array whose length is never checked, so readers must know the
	 * order of the entries themselves.
	 */
	private List<String[]> sevenLogs;
	private List<VisitProperty> allProjectLogs;
	private String currentLogs;
	private String allLogs;
	public List<String[]> getSevenLogs() {
		return sevenLogs;
	}
	public List<VisitProperty> getAllProjectLogs() {
		return allProjectLogs;
	}
	public String getCurrentLogs() {
		return currentLogs;
	}
	public String getAllLogs() {
		return allLogs;
	}
	public void setSevenLogs(List<String[]> sevenLogs) {
		this.sevenLogs = sevenLogs;
	}
	public void setAllProjectLogs(List<VisitProperty> allProjectLogs) {
		this.allProjectLogs = allProjectLogs;
	}
	public void setCurrentLogs(String currentLogs) {
		this.currentLogs = currentLogs;
	}
	public void setAllLogs(String allLogs) {
		this.allLogs = allLogs;
	}
	@Override
	public String toString() {
		return "VisitBean [sevenLogs=" + sevenLogs + ", allProjectLogs="
				+ allProjectLogs + ", currentLogs=" + currentLogs
				+ ", allLogs=" + allLogs + "]";
	}

}
