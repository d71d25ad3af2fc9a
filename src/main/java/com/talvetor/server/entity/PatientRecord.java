/*
 * Holds one order list row as strings plus the int buttonType, each filled through a setter. Only
 * some fields have getters: clinic name, order number and state, doctor and department names,
 * clinic time and date, fee and buttonType.
 */
package com.talvetor.server.entity;

/**
 * One row of the order list: clinicName is the patient's name, fee is in fen and buttonType the order's next action (1 pay, 2 awaiting visit, ...).
 */
public class PatientRecord {

	/**
	 * Read through getClinicName, so whatever the server puts here is what callers show.
	 */
	private String clinicName;
	private String orderNo;
	/**
	 * A separate string from buttonType; both can be read back.
	 */
	private String orderState;
	/**
	 * Write-only here, like expertId, expertPhoto, expertTechnicalTitle, hospitalId, hospitalName,
	 * hospDeptId and createdTime.
	 */
	private String expertAcademicTitle;
	private String expertId;
	private String doctorName;
	private String expertPhoto;
	private String expertTechnicalTitle;
	private String hospitalId;
	private String hospitalName;
	private String hospDeptId;
	private String deptName;
	private String createdTime;
	/**
	 * clinicTime and clinicDate are separate strings, each with its own getter.
	 */
	private String clinicTime;
	/**
	 * A string of fen, so a reader must parse it and divide by 100 for yuan; for example "1500" is
	 * 15.00 yuan.
	 */
	private String fee;
	private String clinicDate;
	/**
	 * An int, so it stays 0 until setButtonType is called.
	 */
	private int buttonType;

	public String getClinicName() {
		return clinicName;
	}

	public void setClinicName(String clinicName) {
		this.clinicName = clinicName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public void setExpertAcademicTitle(String expertAcademicTitle) {
		this.expertAcademicTitle = expertAcademicTitle;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setExpertPhoto(String expertPhoto) {
		this.expertPhoto = expertPhoto;
	}

	public void setExpertTechnicalTitle(String expertTechnicalTitle) {
		this.expertTechnicalTitle = expertTechnicalTitle;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getClinicTime() {
		return clinicTime;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getClinicDate() {
		return clinicDate;
	}

	public void setClinicDate(String clinicDate) {
		this.clinicDate = clinicDate;
	}

	public int getButtonType() {
		return buttonType;
	}

	public void setButtonType(int buttonType) {
		this.buttonType = buttonType;
	}
}
