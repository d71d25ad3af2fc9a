package com.talvetor.server.entity;

/**
 * The order being filled in on the booking form; it is submitted as it stands. payType is the
 * hospital's pay mode for the chosen visit type (1 online only, 0 at hospital, 2 either).
 */
public class NewOrderEntity extends OrderSubmitEntity {

	private static final long serialVersionUID = 1L;

	private String patientName;
	private String payType;

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}
}
