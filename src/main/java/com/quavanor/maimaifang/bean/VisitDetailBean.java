/*
 * Holds one visit row as three strings, a creation time, a count and a nickname, with no parsing,
 * so the count stays text and the time keeps whatever format it arrived in.
 */
package com.quavanor.maimaifang.bean;

public class VisitDetailBean {

	private String createTime;
	private String count;  //带看次数
	private String nickName;
	public String getCount() {
		return count;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getNickName() {
		return nickName;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	@Override
	public String toString() {
		return "VisitDetailBean [createTime=" + createTime + ", count=" + count
				+ ", nickName=" + nickName + "]";
	}


}
