/*
 * Keeps flag and both addresses exactly as set, each with a getter and a setter. Nothing here
 * chooses between debugUrl and releaseUrl, and a field that is never set reads as null.
 */
package com.talvetor.server.entity;

/**
 * The server addresses read from /assets/url.xml; flag "release" picks releaseUrl.
 */
public class UrlData {

	private String flag;
	private String debugUrl;
	private String releaseUrl;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getDebugUrl() {
		return debugUrl;
	}

	public void setDebugUrl(String debugUrl) {
		this.debugUrl = debugUrl;
	}

	public String getReleaseUrl() {
		return releaseUrl;
	}

	public void setReleaseUrl(String releaseUrl) {
		this.releaseUrl = releaseUrl;
	}
}
