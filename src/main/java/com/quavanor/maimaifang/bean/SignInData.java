/*
 * Holds the result of a sign-in query: days, a straw total, base and additional scores, a signed
 * flag, a buff flag, an offline score, and lists of grade, offline and weekly details. Several
 * fields can be reached under two accessor names each, so a value set through one name is read
 * back through the other. The methods only store and return values, and the lists are kept as
 * passed, not copied.
 */
package com.quavanor.maimaifang.bean;

import java.util.ArrayList;
import java.util.List;

public class SignInData {
    private List<GradeDetail> gradeDetail;

    private List<OffLineDetail> offlineDetail;

    private int days;

    private int straw;

    private int baseScore;

    private int additionalScore;

    private boolean singed;

    private boolean buff;

    private ArrayList<WeekDetail> weekDetail;

    private int offline;

    /**
     * Leaves every list null and every number 0 until setters run.
     */
    public SignInData (){

    }

    /**
     * Sets every field except gradeDetail, which stays null until setGradeDetail is called.
     */
    public SignInData ( List<OffLineDetail> offlineDetail, int days, int straw, int baseScore, int additionalScore,
                        boolean singed, boolean buff, ArrayList<WeekDetail> weekDetail, int offline) {
        this.offlineDetail = offlineDetail;
        this.days = days;
        this.straw = straw;
        this.baseScore = baseScore;
        this.additionalScore = additionalScore;
        this.singed = singed;
        this.buff = buff;
        this.weekDetail = weekDetail;
        this.offline = offline;
    }

    public int getAdditionalScore() {
        return additionalScore;
    }

    public int getBaseScore() {
        return baseScore;
    }

    public int getDays() {
        return days;
    }

    public List<GradeDetail> getGradeDetail() {
        return gradeDetail;
    }

    /**
     * getOffLine and getOffline return the same field, just as setOffLine and setOffline both
     * write it.
     */
    public int getOffLine() {
        return offline;
    }

    /**
     * getOffLineDetailList and getOfflineDetail both return the stored offlineDetail list itself,
     * so a change made through either is seen by the other and by this object.
     */
    public List<OffLineDetail> getOffLineDetailList() {
        return offlineDetail;
    }

    public int getOffline() {
        return offline;
    }

    public List<OffLineDetail> getOfflineDetail() {
        return offlineDetail;
    }

    public int getStraw() {
        return straw;
    }

    /**
     * Returns the same ArrayList as getWeekDetailList, typed as a List; setWeekDetail and
     * setWeekDetailList also write the same field.
     */
    public List<WeekDetail> getWeekDetail() {
        return weekDetail;
    }

    public ArrayList<WeekDetail> getWeekDetailList() {
        return weekDetail;
    }

    public boolean isBuff() {
        return buff;
    }

    public boolean isSinged() {
        return singed;
    }

    public void setAdditionalScore(int additionalScore) {
        this.additionalScore = additionalScore;
    }

    public void setBaseScore(int baseScore) {
        this.baseScore = baseScore;
    }

    public void setBuff(boolean buff) {
        this.buff = buff;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setGradeDetail(List<GradeDetail> gradeDetail) {
        this.gradeDetail = gradeDetail;
    }

    public void setOffLine(int offline) {
        this.offline = offline;
    }

    public void setOffLineDetailList(List<OffLineDetail> offlineDetail) {
        this.offlineDetail = offlineDetail;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public void setOfflineDetail(List<OffLineDetail> offlineDetail) {
        this.offlineDetail = offlineDetail;
    }

    public void setSinged(boolean singed) {
        this.singed = singed;
    }

    public void setStraw(int straw) {
        this.straw = straw;
    }

    public void setWeekDetail(ArrayList<WeekDetail> weekDetail) {
        this.weekDetail = weekDetail;
    }

    public void setWeekDetailList(ArrayList<WeekDetail> weekDetail) {
        this.weekDetail = weekDetail;
    }

    /**
     * Lists every field, gradeDetail included, with each list printed through its own toString.
     */
    @Override
    public String toString() {
        return "SignInData [offlineDetail=" + offlineDetail + ", days=" + days + ", straw=" + straw + ", baseScore="
                + baseScore + ", additionalScore=" + additionalScore + ", singed=" + singed + ", buff=" + buff
                + ", weekDetail=" + weekDetail + ", offline=" + offline + ", gradeDetail=" + gradeDetail + "]";
    }
}
