/*
 * Holds a department's detail as id, name and category strings plus three int fields, each filled
 * through a setter. Only title and remark can be read back.
 */
package com.talvetor.server.entity;

/**
 * A department's detail: title is its booking rule and remark its introduction.
 */
public class RegistrationEntity {

	private String hospDeptId;
	private String hospDeptName;
	private String hospitalId;
	private String title;
	private String stdDeptId;
	private String stdDeptName;
	private String category;
	private String subCategory;
	/**
	 * featureFlag, recommType and expertCount are ints that stay 0 until their setters run.
	 */
	private int featureFlag;
	private int recommType;
	private int expertCount;
	private String remark;

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	/**
	 * Returns the booking rule text.
	 */
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setStdDeptId(String stdDeptId) {
		this.stdDeptId = stdDeptId;
	}

	public void setStdDeptName(String stdDeptName) {
		this.stdDeptName = stdDeptName;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setFeatureFlag(int featureFlag) {
		this.featureFlag = featureFlag;
	}

	public void setRecommType(int recommType) {
		this.recommType = recommType;
	}

	public void setExpertCount(int expertCount) {
		this.expertCount = expertCount;
	}

	/**
	 * Returns the department's introduction.
	 */
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
