/*
 * Serializable favourite-department link holding the favourite id plus department and hospital ids
 * and names, with no accessors.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 关注科室
 */
public class FavDeptEntity implements Serializable {
	private static final long serialVersionUID = 359612299949249418L;
	private String favoriteId;
	private String departmentId;
	private String departmentName;
	private String hospitalId;
	private String hospitalName;

	/**
	 * The only way this class exposes its fields; unset values print as null.
	 */
	@Override
	public String toString() {
		return "FavDeptEntity [id=" + favoriteId + ", deptId=" + departmentId + ", deptName=" + departmentName + ", hospId=" + hospitalId + ", hospName="
				+ hospitalName + "]";
	}
}
