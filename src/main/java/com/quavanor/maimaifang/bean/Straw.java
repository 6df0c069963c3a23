/*
 * Holds the reply to a reward grant: a success flag, straw and grain counts, and a message shown
 * at the top.
 */
package com.quavanor.maimaifang.bean;

/**
 * 奖励发放返回
 */
public class Straw {
    /**
     * Defaults to false, so a reply that never sets it reads as unsuccessful.
     */
    private boolean success;
    /**
     * 图鉴
     */
    private int straw;
    /**
     * 金麦穗
     */
    private int grain;

    /**
     * 顶部提示
     */
    private String topMessage;

    public int getGrain() {
        return grain;
    }

    public int getStraw() {
        return straw;
    }

    public String getTopMessage() {
        return topMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setGrain(int grain) {
        this.grain = grain;
    }

    public void setStraw(int straw) {
        this.straw = straw;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTopMessage(String topMessage) {
        this.topMessage = topMessage;
    }

    /**
     * Prints all four fields.
     */
    @Override
    public String toString() {
        return "Straw [success=" + success + ", straw=" + straw + ", grain=" + grain + ", topMessage=" + topMessage
                + "]";
    }
}
