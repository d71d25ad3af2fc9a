package com.talvetor.server.entity;

/**
 * The QQ pay reply: name holds the pay flag and value the pay parameter.
 */
public class ItemEntity extends NameValuePair {

	private String code;
	private String message;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
