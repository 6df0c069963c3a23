/*
 * Carries a user id, two totals held as strings and two lists: one of String arrays and one of
 * PropertyStatistics. All are exposed through plain getters and setters and summarised by
 * toString.
 */
package com.quavanor.maimaifang.bean;

import com.quavanor.core.bean.BaseBean;

import java.util.List;

public class CheckInBean extends BaseBean {

    private String allProjectOneDay;
    /**
     * Each list element is a whole String array, so the list's length and each array's length are
     * separate, and neither is checked here.
     */
    private List<String[]> allProjectSevenDays;
    private List<PropertyStatistics> statisticsModels;
    /**
     * Held as a String, so any numeric use requires parsing by the caller.
     */
    private String totalProjectDays;
    private String userId;


    public String getAllProjectOneDay() {
        return allProjectOneDay;
    }

    public List<String[]> getAllProjectSevenDays() {
        return allProjectSevenDays;
    }

    public List<PropertyStatistics> getStatisticsModels() {
        return statisticsModels;
    }

    public String getTotalProjectDays() {
        return totalProjectDays;
    }

    public String getUserId() {
        return userId;
    }

    public void setAllProjectOneDay(String allProjectOneDay) {
        this.allProjectOneDay = allProjectOneDay;
    }

    public void setAllProjectSevenDays(List<String[]> allProjectSevenDays) {
        this.allProjectSevenDays = allProjectSevenDays;
    }

    public void setStatisticsModels(List<PropertyStatistics> statisticsModels) {
        this.statisticsModels = statisticsModels;
    }

    public void setTotalProjectDays(String totalProjectDays) {
        this.totalProjectDays = totalProjectDays;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * allProjectSevenDays prints through List.toString, which shows each String array as its type
     * and hash, not its contents.
     */
    @Override
    public String toString() {
        return "CheckInBean [userId=" + userId + ", allProjectSevenDays="
                + allProjectSevenDays + ", allProjectOneDay="
                + allProjectOneDay + ", totalProjectDays=" + totalProjectDays
                + ", statisticsModels=" + statisticsModels + "]";
    }
}
