/*
 * Pairs two int counts, offline and straw, set at construction or through setters. The no-arg
 * constructor leaves both at 0, and toString prints both.
 */
package com.quavanor.maimaifang.bean;

public class OffLineDetail {
	
	private int offline;
	private int straw;
	public OffLineDetail(){
		
	}
	public OffLineDetail(int offline, int straw) {
		this.offline = offline;
		this.straw = straw;
	}
	public int getOffline() {
		return offline;
	}
	public int getStraw() {
		return straw;
	}
	public void setOffline(int offline) {
		this.offline = offline;
	}
	public void setStraw(int straw) {
		this.straw = straw;
	}
	@Override
	public String toString() {
		return "OffLineDetail [offline=" + offline + ", straw=" + straw + "]";
	}
	
}
