/*
 * Holds one menu entry: an int menuResource, the menuString label and a message count. The only
 * constructor sets all three together and the setters can change them later. There is no no-arg
 * constructor, so every instance must be built with all three values.
 */
package com.quavanor.maimaifang.bean;

public class LeftMenuBean {
	private int menuResource;
	private String menuString;
	private int msgCount;

	public LeftMenuBean(int menuResource, String menuString, int msgCount) {
		this.menuResource = menuResource;
		this.menuString = menuString;
		this.msgCount = msgCount;

	}

	public int getMenuResource() {
		return menuResource;
	}

	public String getMenuString() {
		return menuString;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setMenuResource(int menuResource) {
		this.menuResource = menuResource;
	}

	public void setMenuString(String menuString) {
		this.menuString = menuString;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
}
