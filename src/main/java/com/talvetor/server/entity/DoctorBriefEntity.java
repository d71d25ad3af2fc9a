/*
 * Serializable summary of one doctor: name, hospital, department, title, avatar, text profile and
 * a type code. type starts as TYPE_NORMAL, while flag and rank start as false and 0.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class DoctorBriefEntity implements Serializable {

	private static final long serialVersionUID = 8184406723403782061L;
	
	/**
	 * Type codes for the type field; they are static but not final, so any code can reassign them,
	 * and each new instance takes whatever TYPE_NORMAL holds at construction time.
	 */
	public static int TYPE_UNKNOWN = 0;
	public static int TYPE_NORMAL = 1;
	public static int TYPE_EXPERT = 2;
	
	private String name;
	private String hospitalName;
	private String departmentName;
	private String title;
	private String avatarUrl;
	private String introduction;
	private String specialty;
	private String education;
	private String workTime;
	private String officeName;
	/**
	 * flag and rank have no accessors here, so they keep their initial false and 0 on instances
	 * built through this class's methods.
	 */
	private boolean flag = false;
	private int rank = 0;
	private int type = TYPE_NORMAL;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * specialty and workTime have setters but no getters in this class.
	 */
	public void setSpecialty(String specialty) {
		this.specialty = specialty;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getOfficeName() {
		return officeName;
	}

	public void setOfficeName(String officeName) {
		this.officeName = officeName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Like specialty, departmentId and hospitalId can be set but not read back through this class.
	 */
	private String departmentId;

	private String hospitalId;

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
}
