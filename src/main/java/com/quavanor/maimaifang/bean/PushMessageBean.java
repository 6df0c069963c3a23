/*
 * Describes one push message for display: a date string, a project name, an id, a display type, a
 * message count and a string of ids.
 */
package com.quavanor.maimaifang.bean;

/**
 * dateFormatStr and name start as empty strings, so their getters return "" rather than null until
 * set, while qiangkeId and idStr start null and type and messageNum start at 0.
 */
public class PushMessageBean {
	//时间字段
	private String dateFormatStr="";
	
	//推送的项目名称
	private String name="";
	
	//客号id
	private String qiangkeId;
	
	//推送展示的type类型
	private int type;
	
	//消息显示的数量
	private int messageNum;
	
	//id的集合
	private String idStr;

	public String getDateFormatStr() {
		return dateFormatStr;
	}

	public String getIdStr() {
		return idStr;
	}

	public int getMessageNum() {
		return messageNum;
	}

	public String getName() {
		return name;
	}

	public String getQiangkeId() {
		return qiangkeId;
	}

	public int getType() {
		return type;
	}

	public void setDateFormatStr(String dateFormatStr) {
		this.dateFormatStr = dateFormatStr;
	}

	public void setIdStr(String idStr) {
		this.idStr = idStr;
	}

	public void setMessageNum(int messageNum) {
		this.messageNum = messageNum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setQiangkeId(String qiangkeId) {
		this.qiangkeId = qiangkeId;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "PushMessageBean [dateFormatStr=" + dateFormatStr + ", name="
				+ name + ", qiangkeId=" + qiangkeId + ", type=" + type
				+ ", messageNum=" + messageNum + ", idStr=" + idStr + "]";
	}
	
}
