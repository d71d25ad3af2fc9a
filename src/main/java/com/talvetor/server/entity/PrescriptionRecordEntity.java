/*
 * Holds a hospital name, a diagnosis and a visit date as Strings and is serializable.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class PrescriptionRecordEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * All three start as empty strings, so the getters return non-null until a setter stores null.
     */
    private String hospName = "";
    private String diagnosis = "";
    private String visitDate = "";
    public String getHospName() {
        return hospName;
    }
    public void setHospName(String hospName) {
        this.hospName = hospName;
    }
    public String getDiagnosis() {
        return diagnosis;
    }
    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }
    public String getVisitDate() {
        return visitDate;
    }
    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

	private String prescriptionId;

	private String doctorName;

	private String feeDate;

	public String getPrescriptionId() {
		return prescriptionId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getFeeDate() {
		return feeDate;
	}

	public void setPrescriptionId(String prescriptionId) {
		this.prescriptionId = prescriptionId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setFeeDate(String feeDate) {
		this.feeDate = feeDate;
	}
}
