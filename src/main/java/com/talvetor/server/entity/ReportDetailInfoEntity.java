/*
 * Holds a lab report as public fields: patient details, report name, result, date, doctor and
 * detail rows. Every field except reportName also has a getter, and the class is Serializable so
 * it can be passed as one object.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A lab report: result is the diagnosis and reportDate the sampling time.
 */
public class ReportDetailInfoEntity implements Serializable {

	/**
	 * A fixed version id, so serialized copies stay compatible while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	public String patientName;
	public String patientAge;
	public String patientSex;
	public String reportName;
	public String result;
	public String reportDate;
	public String doctor;
	/**
	 * Serializing the report also serializes this list, so its elements must be Serializable as
	 * well.
	 */
	public List<ReportDetailEntity> reportDetails;

	public String getPatientName() {
		return patientName;
	}

	public String getPatientAge() {
		return patientAge;
	}

	public String getPatientSex() {
		return patientSex;
	}

	public String getResult() {
		return result;
	}

	public String getReportDate() {
		return reportDate;
	}

	public String getDoctor() {
		return doctor;
	}

	public List<ReportDetailEntity> getReportDetails() {
		return reportDetails;
	}
}
