/*
 * Describes one project's visit figures as a row of a sliding list, since it extends
 * SlideListItem. Every value, the counts and the overdue flag included, is kept as a String.
 * Nothing here converts or checks them, so callers must parse the counts and decide how to read
 * the overdue text.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.maimaifang.widget.slidelist.SlideListItem;

public class VisitProperty extends SlideListItem {

	private String projectTaotal;  //项目累计带看次数
	private String yesNoOverdue;   //是否过期
	private String projectName;
	private String projectOneDayLogs;  //项目今日带看数
	/**
	 * Kept as a String, so ids must be compared with equals, not ==.
	 */
	private String projectId;
	
	public String getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getProjectOneDayLogs() {
		return projectOneDayLogs;
	}

	public String getProjectTaotal() {
		return projectTaotal;
	}

	public String getYesNoOverdue() {
		return yesNoOverdue;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectOneDayLogs(String projectOneDayLogs) {
		this.projectOneDayLogs = projectOneDayLogs;
	}

	public void setProjectTaotal(String projectTaotal) {
		this.projectTaotal = projectTaotal;
	}

	public void setYesNoOverdue(String yesNoOverdue) {
		this.yesNoOverdue = yesNoOverdue;
	}

	@Override
	public String toString() {
		return "VisitProperty [projectTaotal=" + projectTaotal
				+ ", yesNoOverdue=" + yesNoOverdue + ", projectName="
				+ projectName + ", projectOneDayLogs=" + projectOneDayLogs
				+ ", projectId=" + projectId + "]";
	}

}
