package com.quavanor.maimaifang.bean;

/**
 * 签到返回
 */
public class SignInWrite {
    //当前签到是否成功
    public boolean success;
    //基本分
    public int baseScore;
    //排名额外加分
    public int additionalScore;
    //总分
    public int straw;
    //通宵加成
    public boolean buff;
    //在职时长（天）
    public int days;
    //线下分数
    public int offline;
    //签到说明
    public String message;
}
