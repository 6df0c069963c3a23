/*
 * Serializable holder for one property: counts, coordinates, prices, commission text, picture
 * lists, house types, layout pictures, viewing commissions and activity items. Several fields have
 * only a getter, so only a parser that writes fields directly can fill them. These are projectId,
 * projectName, avgPrice, coverPic, isYong, the contact and date strings, and every list. The
 * getters hand out the stored objects themselves, not copies.
 */
package com.quavanor.maimaifang.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A property (楼盘) from the list endpoints (fastjson, through the setters of the fields the list
 * rows show) and from /project/info (Gson, through the fields), so every field is named exactly
 * as its JSON key. Arrays and lists start empty because the screens read their length without a
 * null check.
 */
public class PropertyBean implements Serializable {
    /**
     * A fixed version id, so serialized instances stay readable as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * A separate key from id; unlike id, it has no setter.
     */
    private int projectId;
    private String name;
    private String projectName;
    private String cityName;
    private String address;
    private int cooperationAgent;
    private int intentionCustomer;
    private int dealNumber;
    private double pointX;
    private double pointY;
    private int price;
    private int avgPrice;
    private int minTotalPrice;
    /**
     * Kept as a String, unlike the int price fields.
     */
    private String commission;
    private String defPic;
    private String coverPic;
    /**
     * Callers read its length directly, so setTags must not be given null.
     */
    private String[] tags = new String[0];
    /**
     * The getter isIsLike maps to the property name isLike, matching the field. A plain isLike()
     * getter would map to the property like instead.
     */
    private boolean isLike;
    /**
     * Has a getter but no setter, unlike isLike.
     */
    private boolean isYong;
    private String zhuanxiangyouhui;
    private String contactsName;
    private String contactsPhone;
    /**
     * These date and period values stay as the strings received, with no parsing here.
     */
    private String baoBeiTimeStr;
    private String developDayStr;
    private String renGouDayStr;
    private String cooperateTimeBegin;
    private String cooperateTimeEnd;
    /**
     * The empty default survives when the JSON has no such key, because the parser then leaves the
     * field alone.
     */
    private List<String> xiaoguoPic = new ArrayList<String>();
    private List<String> yangbanPic = new ArrayList<String>();
    private List<String> shijingPic = new ArrayList<String>();
    private List<String> zhoubianPic = new ArrayList<String>();
    private List<String> waijingPic = new ArrayList<String>();
    private List<String> jiaotongPic = new ArrayList<String>();
    private List<HouseTypeBean> houseTypeListItemDTOs = new ArrayList<HouseTypeBean>();
    /**
     * Declared as ArrayList rather than List, so getHuxingPic returns an ArrayList.
     */
    private ArrayList<HuxingPicBean> huxingPic = new ArrayList<HuxingPicBean>();
    private List<CommissionBean> daikanCommissions = new ArrayList<CommissionBean>();
    private List<TrendBean> activityListItemDTOs = new ArrayList<TrendBean>();

    /**
     * Gson creates instances through this no-argument constructor, so the field initializers run.
     * Without it, Gson may allocate instances without running them, leaving the arrays and lists
     * null.
     */
    public PropertyBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCooperationAgent() {
        return cooperationAgent;
    }

    public void setCooperationAgent(int cooperationAgent) {
        this.cooperationAgent = cooperationAgent;
    }

    public int getIntentionCustomer() {
        return intentionCustomer;
    }

    public void setIntentionCustomer(int intentionCustomer) {
        this.intentionCustomer = intentionCustomer;
    }

    public int getDealNumber() {
        return dealNumber;
    }

    public void setDealNumber(int dealNumber) {
        this.dealNumber = dealNumber;
    }

    public double getPointX() {
        return pointX;
    }

    public void setPointX(double pointX) {
        this.pointX = pointX;
    }

    public double getPointY() {
        return pointY;
    }

    public void setPointY(double pointY) {
        this.pointY = pointY;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getAvgPrice() {
        return avgPrice;
    }

    public int getMinTotalPrice() {
        return minTotalPrice;
    }

    public void setMinTotalPrice(int minTotalPrice) {
        this.minTotalPrice = minTotalPrice;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getDefPic() {
        return defPic;
    }

    public void setDefPic(String defPic) {
        this.defPic = defPic;
    }

    public String getCoverPic() {
        return coverPic;
    }

    /**
     * Returns the array itself, so changes the caller makes show up in this bean.
     */
    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public boolean isIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean isIsYong() {
        return isYong;
    }

    public String getZhuanxiangyouhui() {
        return zhuanxiangyouhui;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public String getBaoBeiTimeStr() {
        return baoBeiTimeStr;
    }

    public String getDevelopDayStr() {
        return developDayStr;
    }

    public String getRenGouDayStr() {
        return renGouDayStr;
    }

    public String getCooperateTimeBegin() {
        return cooperateTimeBegin;
    }

    public String getCooperateTimeEnd() {
        return cooperateTimeEnd;
    }

    /**
     * The picture, house-type, commission and activity lists are returned as they are stored, so
     * adding to one changes this bean.
     */
    public List<String> getXiaoguoPic() {
        return xiaoguoPic;
    }

    public List<String> getYangbanPic() {
        return yangbanPic;
    }

    public List<String> getShijingPic() {
        return shijingPic;
    }

    public List<String> getZhoubianPic() {
        return zhoubianPic;
    }

    public List<String> getWaijingPic() {
        return waijingPic;
    }

    public List<String> getJiaotongPic() {
        return jiaotongPic;
    }

    public List<HouseTypeBean> getHouseTypeListItemDTOs() {
        return houseTypeListItemDTOs;
    }

    public ArrayList<HuxingPicBean> getHuxingPic() {
        return huxingPic;
    }

    public List<CommissionBean> getDaikanCommissions() {
        return daikanCommissions;
    }

    public List<TrendBean> getActivityListItemDTOs() {
        return activityListItemDTOs;
    }
}
