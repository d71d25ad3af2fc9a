/*
 * Serializable set of doctor search filters (keyword, area, hospital, department, age bounds) with
 * sort and paging values.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 医生搜索参数
 */

public class DoctorSearchParamEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Package-private fields: keyword, city, district, departmentName and minAge have getters but
	 * no setters, so only classes in this package can assign them directly.
	 */
	String keyword;
	String city;
	String district;
	String hospitalId;
	String departmentName;
	int sortType;
	/**
	 * Paging starts at index 0 with 10 results per page.
	 */
	int pageIndex = 0;
	int pageSize = 10;
	/**
	 * Both age bounds default to -1, a value no real age takes; minAge has no setter, so outside
	 * this package it stays -1.
	 */
	int minAge = -1;
	int maxAge = -1;
	private String orderBy;

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public int getMinAge() {
		return minAge;
	}

	public int getMaxAge() {
		return maxAge;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
}
