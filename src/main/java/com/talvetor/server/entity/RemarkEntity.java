package com.talvetor.server.entity;

/**
 * A remark the user writes.
 */
public class RemarkEntity {

	private String remark;

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
