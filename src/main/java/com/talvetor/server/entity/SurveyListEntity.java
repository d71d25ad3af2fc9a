/*
 * Holds one survey row as plain fields, each set by a setter that stores the value unchecked. Only
 * answer and remark have getters, so they are the values callers can read. Unset category,
 * isDelete, sortCode and id stay 0, and unset strings stay null.
 */
package com.talvetor.server.entity;

/**
 * One survey link: answer is its title and remark the URL that opens it.
 */
public class SurveyListEntity {

	private int category;
	private String hospitalId;
	private long id;
	private int isDelete;
	private int sortCode;
	private String answer;
	private String remark;

	public void setCategory(int category) {
		this.category = category;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	public void setSortCode(int sortCode) {
		this.sortCode = sortCode;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
