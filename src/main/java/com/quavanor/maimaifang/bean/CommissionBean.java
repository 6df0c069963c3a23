/*
 * Serializable holder for an amount, a property name and a unit, with plain accessors.
 */
package com.quavanor.maimaifang.bean;

import java.io.Serializable;

public class CommissionBean implements Serializable {
    /**
     * 金额
     */
    private Integer commission;

    /**
     * 楼盘
     */
    private String property;

    /**
     * 单元
     */
    private String unit;

    /**
     * commission is a boxed Integer, so it reads as null when unset, and unboxing a null into an
     * int throws NullPointerException.
     */
    public Integer getCommission() {
        return commission;
    }

    public String getProperty() {
        return property;
    }

    public String getUnit() {
        return unit;
    }

    public void setCommission(Integer commission) {
        this.commission = commission;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
