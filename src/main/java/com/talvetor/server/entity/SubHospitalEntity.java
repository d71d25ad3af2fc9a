/*
 * fromJson reads a branch hospital's flag and name from a JSON object, and the getters return
 * them.
 */
package com.talvetor.server.entity;

import org.json.JSONObject;

/**
 * A branch hospital; its flag becomes the "hospital" header when chosen.
 */
public class SubHospitalEntity {

	private String hospitalFlag;
	private String hospitalName;

	public String getHospitalFlag() {
		return hospitalFlag;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public static SubHospitalEntity fromJson(JSONObject json) {
		SubHospitalEntity entity = new SubHospitalEntity();
		// optString gives an empty string rather than null when the key is missing, so both
		// getters never return null.
		entity.hospitalFlag = json.optString("hospitalFlag");
		entity.hospitalName = json.optString("hospitalName");
		return entity;
	}
}
