/*
 * Serializable page of Commission records, with paging fields (count, page, size, next, nextFlag,
 * totalPage) and two summary sums, cashed and notCash. It only stores what a caller sets, and no
 * field is computed from another. Nothing here checks that next, nextFlag and totalPage agree with
 * page.
 */
package com.quavanor.maimaifang.bean;

import java.io.Serializable;
import java.util.List;

public class CommissionData implements Serializable {

    private static final long serialVersionUID = -4660631265543648884L;
    private int count;
    /**
     * Defaults to null, and getList returns the field itself, so callers check for null before
     * iterating.
     */
    private List<Commission> list;
    private int next;
    /**
     * Reads false until it is set.
     */
    private boolean nextFlag;
    private int page;
    private int size;
    private int totalPage;

    private int cashed;// 已兑现佣金
    private int notCash;// 待兑现佣金

    public int getCashed() {
        return cashed;
    }

    public int getCount() {
        return count;
    }

    public List<Commission> getList() {
        return list;
    }

    public int getNext() {
        return next;
    }

    public int getNotCash() {
        return notCash;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public boolean isNextFlag() {
        return nextFlag;
    }

    public void setCashed(int cashed) {
        this.cashed = cashed;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<Commission> list) {
        this.list = list;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public void setNextFlag(boolean nextFlag) {
        this.nextFlag = nextFlag;
    }

    public void setNotCash(int notCash) {
        this.notCash = notCash;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Printing includes the whole list and calls toString on each Commission, so the output grows
     * with the page size.
     */
    @Override
    public String toString() {
        return "CommissionData [count=" + count + ", list=" + list + ", next="
                + next + ", nextFlag=" + nextFlag + ", page=" + page
                + ", size=" + size + ", totalPage=" + totalPage + ", cashed="
                + cashed + ", notCash=" + notCash + "]";
    }


}
