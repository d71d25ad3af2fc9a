package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 医生详细信息
 */
public class DoctorDetailEntity implements Serializable {

	/**
	 * All fields are strings and stay null until set. The id is compared as text.
	 */
	private static final long serialVersionUID = 8946291060719314551L;

	private String doctorId;
	private String doctorName;
	private String hospitalName;
	private String title;
	private String specialty;
	private String departmentName;
	private String introduction;
	/**
	 * No setter here. getDutyTime returns null unless deserialization fills it. It is separate
	 * from workTime.
	 */
	private String dutyTime;
	private String avatarUrl;
	private String education;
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

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSpecialty() {
		return specialty;
	}

	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDutyTime() {
		return dutyTime;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
}
