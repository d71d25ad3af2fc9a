/*
 * Holds one update offer as fields stored unchecked by their setters. versionName, versionCode,
 * updateContent and downloadLink can be read back, while lowestVersion is only written. A reply
 * that lacks versionCode leaves it at 0, so any installed code above 0 compares higher.
 */
package com.talvetor.server.entity;

/**
 * The newest app version the server offers; the code is compared with the installed one.
 */
public class VersionInfo {

	private String versionName;
	private int versionCode;
	private String updateContent;
	private String downloadLink;
	private int lowestVersion;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public String getDownloadLink() {
		return downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	public void setLowestVersion(int lowestVersion) {
		this.lowestVersion = lowestVersion;
	}
}
