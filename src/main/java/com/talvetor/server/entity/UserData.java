package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * The saved session: userName holds the login token, phone the login phone and address the user id.
 */
public class UserData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userName;
	private String phone;
	private String address;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
