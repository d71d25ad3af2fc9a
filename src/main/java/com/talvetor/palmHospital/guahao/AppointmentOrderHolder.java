/*
 * Pairs an appointment order with an integer sequence number so one task result carries both;
 * OrderInfoCallback copies the number into the activity's status field.
 */
package com.talvetor.palmHospital.guahao;

import com.talvetor.server.entity.AppointmentOrder;

public class AppointmentOrderHolder {
	private AppointmentOrder order;
	private int sequenceNo;

	public AppointmentOrder getOrder() {
		return order;
	}

	public void setOrder(AppointmentOrder order) {
		this.order = order;
	}

	public int getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
}
