/*
 * Serializable value object for one record: customer id, name and phone, a project name with
 * building, unit and room, plus area, date, money and an integer status. Each field is set and
 * read independently through accessors, and toString prints all eleven.
 */
package com.quavanor.maimaifang.bean;

import java.io.Serializable;

public class Commission implements Serializable {

    /**
     * The fixed serialVersionUID keeps previously serialized instances readable after compatible
     * edits; changing it makes Java deserialization reject older data.
     */
    private static final long serialVersionUID = -3412722028824216402L;
    /**
     * area is the only field without a doc comment and is kept as a plain String.
     */
    private String area;

    /**
     * 楼号
     */
    private String building;

    /**
     * 客户id
     */
    private long customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 客户电话
     */
    private String customerPhone;

    /**
     * 日期
     */
    private String date;

    /**
     * 金额
     */
    private String money;

    /**
     * 楼盘名称
     */
    private String projectName;

    /**
     * 房号
     */
    private String roomNum;

    /**
     * 提成状态
     */
    private int status;

    /**
     * 单元号
     */
    private String unitNum;

    public String getArea() {
        return area;
    }

    public String getBuilding() {
        return building;
    }

    /**
     * Returns 0 when no id was ever set, since customerId is a primitive long.
     */
    public long getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getDate() {
        return date;
    }

    /**
     * Money is returned as the stored String, unparsed; any arithmetic is left to callers.
     */
    public String getMoney() {
        return money;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRoomNum() {
        return roomNum;
    }

    /**
     * Status is a bare int with no named constants here; an unset status reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnitNum(String unitNum) {
        this.unitNum = unitNum;
    }

    /**
     * Fields appear grouped as date, customer, project and room, then status, rather than in
     * declaration order; money comes last.
     */
    @Override
    public String toString() {
        return "Commission [date=" + date + ", customerName=" + customerName
                + ", projectName=" + projectName + ", building=" + building
                + ", unitNum=" + unitNum + ", roomNum=" + roomNum + ", status="
                + status + ", customerId=" + customerId + ", area=" + area
                + ", customerPhone=" + customerPhone + ", money=" + money + "]";
    }
}
