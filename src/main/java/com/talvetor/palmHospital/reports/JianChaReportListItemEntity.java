/*
 * One row of the 检查 report list. It is Serializable so
 * JianChaReportTextDetailActivity.createIntent can put it in an Intent extra, and that activity
 * reads the report id and name from it. Type, count, mark-read flag, patient name and report state
 * have setters only.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;

/**
 * 检查报告列表类实体对象
 */
public class JianChaReportListItemEntity implements Serializable {
    /**
     * The value is fixed so an instance serialized into an Intent reads back into this class as
     * long as the field layout stays compatible.
     */
    private static final long serialVersionUID = -4638944953588224510L;
    private String reportId;
    private String reportName;
    private String reportDate;
    private int type;
    private int count;
    private int markRead;
    private String patientName;
    private String reportState;//报告单状态
    
    /**
     * @param reportState
     *            the reportState to set
     */
    public void setReportState(String reportState) {
        this.reportState=reportState;
    }
    
    public String getReportId() {
        return reportId;
    }
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }
    public String getReportName() {
        return reportName;
    }
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
    public String getReportDate() {
        return reportDate;
    }
    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setCount(int count) {
        this.count = count;
    }
    public void setMarkRead(int markRead) {
        this.markRead = markRead;
    }
    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
}
