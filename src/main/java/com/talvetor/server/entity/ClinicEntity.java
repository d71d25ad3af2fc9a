/*
 * Holds one doctor search result as string fields plus one int. Every field is filled through a
 * setter, but only name, code, city, address, district, zipCode and remark can be read back.
 */
package com.talvetor.server.entity;

/**
 * A doctor found by the search: name is the doctor id, code the doctor name, city the photo URL, address the title, district the expertise, zipCode the department id and remark the hospital name.
 */
public class ClinicEntity {

	/**
	 * Returned by getName; going by the code, nothing ties it to any particular meaning.
	 */
	private String name;
	private String code;
	private String city;
	private String address;
	/**
	 * Has a setter but no getter here, like departmentName, hospitalId and patientCount.
	 */
	private String doctorAcademicTitle;
	private String district;
	private String zipCode;
	private String departmentName;
	private String hospitalId;
	private String remark;
	/**
	 * Kept as a string, not a number, so any count arithmetic needs parsing first.
	 */
	private String patientCount;
	/**
	 * The only int field; it stays 0 until setDoctorHaoyuanStatus is called.
	 */
	private int doctorHaoyuanStatus;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDoctorAcademicTitle(String doctorAcademicTitle) {
		this.doctorAcademicTitle = doctorAcademicTitle;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setPatientCount(String patientCount) {
		this.patientCount = patientCount;
	}

	public void setDoctorHaoyuanStatus(int doctorHaoyuanStatus) {
		this.doctorHaoyuanStatus = doctorHaoyuanStatus;
	}
}
