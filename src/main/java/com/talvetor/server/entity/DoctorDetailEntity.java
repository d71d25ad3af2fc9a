/*
 * Serializable full profile of one doctor: identity, hospital and department, technical and
 * academic titles, specialties, introduction, photo, office, a rule string and two separate time
 * strings. Only plain getters and setters exist, and no field is derived from another or
 * validated. Some fields are write-only or read-only through this class, as noted at each.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 医生详细信息
 */
public class DoctorDetailEntity implements Serializable {

	private static final long serialVersionUID = 8946291060719314551L;

	private String doctorId;
	private String doctorName;
	private String hospitalName;
	private String techTitle;
	private String goodAt;
	private String deptName;
	private String introduction;
	/**
	 * dutyTime has a getter but no setter here, unlike workTime which has both; the two fields are
	 * independent.
	 */
	private String dutyTime;
	private String photoUrl;
	private String academicTitle;
	/**
	 * officeName can be set but has no getter in this class.
	 */
	private String officeName;
	private String workTime;

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getTechTitle() {
		return techTitle;
	}

	public void setTechTitle(String techTitle) {
		this.techTitle = techTitle;
	}

	public String getGoodAt() {
		return goodAt;
	}

	public void setGoodAt(String goodAt) {
		this.goodAt = goodAt;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDutyTime() {
		return dutyTime;
	}

	public String getAcademicTitle() {
		return academicTitle;
	}

	public void setAcademicTitle(String academicTitle) {
		this.academicTitle = academicTitle;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	private String hospitalId;

	/**
	 * Write-only through this class: setDepartmentId stores it and no getter returns it.
	 */
	private String departmentId;

	/**
	 * Read-only through this class: getDoctRule returns it and no method here assigns it.
	 */
	private String doctRule;

	public String getHospitalId() {
		return hospitalId;
	}

	public String getDoctRule() {
		return doctRule;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}
}
