/*
 * Holds one row of a per-project statistics list, all as strings: the project's id and name, a day
 * count, the current day and a marker for the last row. Extending SlideListItem lets the row go
 * into a slide list; the class adds only accessors and toString.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.maimaifang.widget.slidelist.SlideListItem;

/**
 * 商务统计显示bean
 */
public class PropertyStatistics extends SlideListItem {

	private String allDayByProject;//带客拉访天数
	
	/**
	 * Kept as a string, so callers compare its text, not a boolean, to tell whether this row is
	 * the last statistic.
	 */
	private String yesNoDel; //判断是不是最后一条统计
	
	private String currentDay; //当前天数
	
	private String projectName;//项目名称
	
	private String projectId; //项目id

	
	public PropertyStatistics() {
		super();
	}

	

	/**
	 * Sets all five fields in one step; the no-argument constructor leaves each of them null until
	 * its setter runs.
	 */
	public PropertyStatistics(String allDayByProject, String yesNoDel,
			String currentDay, String projectName, String projectId) {
		super();
		this.allDayByProject = allDayByProject;
		this.yesNoDel = yesNoDel;
		this.currentDay = currentDay;
		this.projectName = projectName;
		this.projectId = projectId;
	}



	public String getAllDayByProject() {
		return allDayByProject;
	}

	public String getCurrentDay() {
		return currentDay;
	}

	public String getProjectId() {
		return projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getYesNoDel() {
		return yesNoDel;
	}

	public void setAllDayByProject(String allDayByProject) {
		this.allDayByProject = allDayByProject;
	}

	public void setCurrentDay(String currentDay) {
		this.currentDay = currentDay;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setYesNoDel(String yesNoDel) {
		this.yesNoDel = yesNoDel;
	}

	@Override
	public String toString() {
		return "PropertyStatistics [allDayByProject=" + allDayByProject
				+ ", yesNoDel=" + yesNoDel + ", currentDay=" + currentDay
				+ ", projectName=" + projectName + ", projectId=" + projectId
				+ "]";
	}
	
	
}
