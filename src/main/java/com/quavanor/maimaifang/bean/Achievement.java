/*
 * Holds a flat set of integer counters with getters, setters and a toString that prints all
 * thirteen of them. It has no constructor logic, validation or derived values, so callers read and
 * write each counter independently.
 */
package com.quavanor.maimaifang.bean;

public class Achievement {
    /**
     * The counters follow a prefix-suffix grid: yue, zhou and zong each pair with Baobei, Daikan,
     * Maili and Rengou, giving twelve fields.
     */
    private int yueBaobei;
    private int yueDaikan;
    private int yueMaili;
    private int yueRengou;
    private int zhouBaobei;
    private int zhouDaikan;
    private int zhouMaili;
    private int zhouRengou;
    private int zongBaobei;
    private int zongDaikan;
    /**
     * zongDaofang is the one counter outside that grid, with no yue or zhou counterpart.
     */
    private int zongDaofang;
    private int zongMaili;
    private int zongRengou;

    /**
     * Every getter returns the raw field, so a counter that was never set reads as 0, the int
     * default, and cannot be told apart from a real zero.
     */
    public int getYueBaobei() {
        return yueBaobei;
    }

    public int getYueDaikan() {
        return yueDaikan;
    }

    public int getYueMaili() {
        return yueMaili;
    }

    public int getYueRengou() {
        return yueRengou;
    }

    public int getZhouBaobei() {
        return zhouBaobei;
    }

    public int getZhouDaikan() {
        return zhouDaikan;
    }

    public int getZhouMaili() {
        return zhouMaili;
    }

    public int getZhouRengou() {
        return zhouRengou;
    }

    public int getZongBaobei() {
        return zongBaobei;
    }

    public int getZongDaikan() {
        return zongDaikan;
    }

    public int getZongDaofang() {
        return zongDaofang;
    }

    public int getZongMaili() {
        return zongMaili;
    }

    public int getZongRengou() {
        return zongRengou;
    }

    /**
     * Setters store any int as given, negatives included; nothing ties one counter to another.
     */
    public void setYueBaobei(int yueBaobei) {
        this.yueBaobei = yueBaobei;
    }

    public void setYueDaikan(int yueDaikan) {
        this.yueDaikan = yueDaikan;
    }

    public void setYueMaili(int yueMaili) {
        this.yueMaili = yueMaili;
    }

    public void setYueRengou(int yueRengou) {
        this.yueRengou = yueRengou;
    }

    public void setZhouBaobei(int zhouBaobei) {
        this.zhouBaobei = zhouBaobei;
    }

    public void setZhouDaikan(int zhouDaikan) {
        this.zhouDaikan = zhouDaikan;
    }

    public void setZhouMaili(int zhouMaili) {
        this.zhouMaili = zhouMaili;
    }

    public void setZhouRengou(int zhouRengou) {
        this.zhouRengou = zhouRengou;
    }

    public void setZongBaobei(int zongBaobei) {
        this.zongBaobei = zongBaobei;
    }

    public void setZongDaikan(int zongDaikan) {
        this.zongDaikan = zongDaikan;
    }

    public void setZongDaofang(int zongDaofang) {
        this.zongDaofang = zongDaofang;
    }

    public void setZongMaili(int zongMaili) {
        this.zongMaili = zongMaili;
    }

    public void setZongRengou(int zongRengou) {
        this.zongRengou = zongRengou;
    }

    /**
     * Output lists the zong group first, then zhou, then yue, not the declaration order, so scan
     * it by label rather than by position.
     */
    @Override
    public String toString() {
        return "Achievement [zongRengou=" + zongRengou + ", zongDaikan="
                + zongDaikan + ", zhouDaofang=" + zongDaofang + ", zongBaobei="
                + zongBaobei + ", zongMaili=" + zongMaili + ", zhouRengou="
                + zhouRengou + ", zhouMaili=" + zhouMaili + ", zhouBaobei="
                + zhouBaobei + ", zhouDaikan=" + zhouDaikan + ", yueRengou="
                + yueRengou + ", yueMaili=" + yueMaili + ", yueBaobei="
                + yueBaobei + ", yueDaikan=" + yueDaikan + "]";
    }


}
