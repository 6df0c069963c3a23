/*
 * Holder for one message summary: icon and type ints, a time string, the message text and a count
 * of new messages.
 */
package com.quavanor.maimaifang.bean;

public class MainMessageBean {
	private int msgIcon;
	private int type;
	private String newMsgTime;
	private int newMessageCount;
	private String newMsg;

	/**
	 * Leaves the ints at 0 and the strings null for the setters to fill.
	 */
	public MainMessageBean() {

	}

	/**
	 * icon类型，消息类型，时间，消息内容，新消息数目
	 * 
	 * @param msgIcon
	 * @param type
	 * @param newMsgTime
	 * @param newMsg
	 * @param newMessageCount
	 */
	public MainMessageBean(int msgIcon, int type, String newMsgTime,
			String newMsg, int newMessageCount) {
		// The parameter order (icon, type, time, text, count) differs from the field order, where
		// the count comes before the text, so callers must follow the signature and not the field
		// list.
		super();
		this.msgIcon = msgIcon;
		this.type = type;
		this.newMsgTime = newMsgTime;
		this.newMsg = newMsg;
		this.newMessageCount = newMessageCount;
	}

	public int getMsgIcon() {
		return msgIcon;
	}

	public int getNewMessageCount() {
		return newMessageCount;
	}

	public String getNewMsg() {
		return newMsg;
	}

	public String getNewMsgTime() {
		return newMsgTime;
	}

	public int getType() {
		return type;
	}

	public void setMsgIcon(int msgIcon) {
		this.msgIcon = msgIcon;
	}

	public void setNewMessageCount(int newMessageCount) {
		this.newMessageCount = newMessageCount;
	}

	public void setNewMsg(String newMsg) {
		this.newMsg = newMsg;
	}

	public void setNewMsgTime(String newMsgTime) {
		this.newMsgTime = newMsgTime;
	}

	public void setType(int type) {
		this.type = type;
	}

}
