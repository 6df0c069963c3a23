/*
 * Four public string fields, name, phone, time and userid, with no accessors.
 */
package com.quavanor.maimaifang.bean;

public class CheckinUserBean {

    public String name;
    public String phone;
    public String time;
    public String userid;
}
