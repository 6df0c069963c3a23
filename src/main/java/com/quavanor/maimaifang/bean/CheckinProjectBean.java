/*
 * Public-field holder for a pid, a pname and a list of CheckinUserBean.
 */
package com.quavanor.maimaifang.bean;

import java.util.List;

public class CheckinProjectBean {

    public String pid;

    public String pname;

    public List<CheckinUserBean> users;
}
