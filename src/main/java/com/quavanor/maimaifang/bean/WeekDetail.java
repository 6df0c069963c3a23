/*
 * Holds one day's score split into a base part and an additional part, plus the day as an int. The
 * two parts are stored separately and never added, so a caller that wants the total sums the two
 * getters.
 */
package com.quavanor.maimaifang.bean;

public class WeekDetail {

    private int baseScore;
    private int additionalScore;
    private int day;

    /**
     * Lets an object be created before its values are known; all three fields start at 0.
     */
    public WeekDetail() {
    }

    public WeekDetail(int baseScore, int additionalScore, int day) {
        super();
        this.baseScore = baseScore;
        this.additionalScore = additionalScore;
        this.day = day;
    }

    public int getAdditionalScore() {
        return additionalScore;
    }

    public int getBaseScore() {
        return baseScore;
    }

    public int getDay() {
        return day;
    }

    public void setAdditionalScore(int additionalScore) {
        this.additionalScore = additionalScore;
    }

    public void setBaseScore(int baseScore) {
        this.baseScore = baseScore;
    }

    public void setDay(int day) {
        this.day = day;
    }

    @Override
    public String toString() {
        return "WeekDetail [baseScore=" + baseScore + ", additionalScore=" + additionalScore + ", day=" + day + "]";
    }

}
