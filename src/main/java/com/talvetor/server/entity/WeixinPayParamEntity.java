/*
 * Holds one pay-parameter reply as strings, set one field at a time with no checks. code, flag,
 * message and appKey have only setters, while payParam, appId, partnerId, prepayId, nonceStr and
 * timeStamp can also be read back. timeStamp stays a String, so no number parsing or range check
 * happens here. Any field that is never set reads as null.
 */
package com.talvetor.server.entity;

/**
 * The parameters of a WeChat pay request.
 */
public class WeixinPayParamEntity {

	private String code;
	private String flag;
	private String message;
	private String payParam;
	private String appId;
	private String appKey;
	private String partnerId;
	private String prepayId;
	private String nonceStr;
	private String timeStamp;

	public void setCode(String code) {
		this.code = code;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPayParam() {
		return payParam;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}
}
