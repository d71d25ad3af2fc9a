/*
 * Holds one order-submit reply as plain fields, each filled by a setter that stores the value
 * unchecked. Only orderId has a getter, so it is the one value callers can read back from this
 * object. A field the reply never sets stays null, and needPay stays false.
 */
package com.talvetor.server.entity;

/**
 * The reply to an order submit; orderId is the order number.
 */
public class SubmitOrderResult {

	private String orderId;
	private String clinicAddress;
	private String fetchAddress;
	private boolean needPay;
	private String orderDate;
	private String orderMsg;
	private String clinicDate;
	private String clinicTime;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setClinicAddress(String clinicAddress) {
		this.clinicAddress = clinicAddress;
	}

	public void setFetchAddress(String fetchAddress) {
		this.fetchAddress = fetchAddress;
	}

	public void setNeedPay(boolean needPay) {
		this.needPay = needPay;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public void setOrderMsg(String orderMsg) {
		this.orderMsg = orderMsg;
	}

	public void setClinicDate(String clinicDate) {
		this.clinicDate = clinicDate;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}
}
