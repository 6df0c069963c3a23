/*
 * Holds a statistics detail result in public fields: a list of CheckinUserBean entries, plus
 * totals and rates kept as strings.
 */
package com.quavanor.maimaifang.bean;

import java.util.List;

/**
 * 统计详情
 */
public class StatisticBean {
	public List<CheckinUserBean> listAndDet;
	public String total;
	public String oneDayTotal;
	public String totalConversionRate;
	public String oneDayConversionRate;
	public String projectOneDayLogs;
	public String projectAllLogs;
}
