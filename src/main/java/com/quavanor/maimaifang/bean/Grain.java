/*
 * Plain holder of a result with success and bindCards booleans, three int amounts and a top
 * message string. Fields are read and written only through accessors, and toString prints all of
 * them.
 */
package com.quavanor.maimaifang.bean;

public class Grain {
	/**
	 * Both booleans default to false, so an instance that was never populated reads as
	 * unsuccessful.
	 */
	private boolean success;
	private boolean bindCards;
	//今日已赚草
	private int grain;
	//本月已赚钱
	private int money;
	//剩余草
	private int surplusGrain;
	//置顶信息
	private String topMessage;
	/**
	 * The int amounts default to 0, and nothing here checks that surplusGrain or money stay
	 * non-negative.
	 */
	public int getGrain() {
		return grain;
	}
	public int getMoney() {
		return money;
	}
	public int getSurplusGrain() {
		return surplusGrain;
	}
	public String getTopMessage() {
		return topMessage;
	}
	public boolean isBindCards() {
		return bindCards;
	}
	public boolean isSuccess() {
		return success;
	}
	public void setBindCards(boolean bindCards) {
		this.bindCards = bindCards;
	}
	public void setGrain(int grain) {
		this.grain = grain;
	}
	public void setMoney(int money) {
		this.money = money;
	}
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public void setSurplusGrain(int surplusGrain) {
		this.surplusGrain = surplusGrain;
	}
	public void setTopMessage(String topMessage) {
		this.topMessage = topMessage;
	}
	@Override
	public String toString() {
		return "Grain [success=" + success + ", bindCards=" + bindCards
				+ ", grain=" + grain + ", money=" + money + ", surplusGrain="
				+ surplusGrain + ", topMessage=" + topMessage + "]";
	}
	
	
}
