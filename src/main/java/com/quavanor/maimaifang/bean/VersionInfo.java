/*
 * Carries the result of a version check: an upgrade flag held as an int, the newest version
 * string, and its download address, each read and written through plain accessors.
 */
package com.quavanor.maimaifang.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
	private static final long serialVersionUID = -7567359188057269956L;

	/**
	 * An int rather than a boolean, so whatever value the sender uses passes through unchanged.
	 */
	private int upgrade;
	private String version;  //最新版本号
	private String upgradeUrl;  //最新版本地址

	public int getUpgrade() {
		return upgrade;
	}

	public String getUpgradeUrl() {
		return upgradeUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setUpgrade(int upgrade) {
		this.upgrade = upgrade;
	}

	public void setUpgradeUrl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@Override
	public String toString() {
		return "VersionInfo [upgrade=" + upgrade + ", version=" + version + ", upgradeUrl=" + upgradeUrl + "]";
	}

}
