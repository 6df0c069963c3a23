/*
 * Carries the alias and the tag a user sets for push delivery as two separate strings, both null
 * until set.
 */
package com.quavanor.maimaifang.bean;

/**
 *  用户设置推送别名与标签
 */
public class PushBean {
	
	//别名
	private String alias;
	
	//标签  
	private String tag; 

	public String getAlias() {
		return alias;
	}

	public String getTag() {
		return tag;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	@Override
	public String toString() {
		return "PushBean [alias=" + alias + ", tag=" + tag + "]";
	}

}
