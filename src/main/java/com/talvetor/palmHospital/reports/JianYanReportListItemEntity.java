/*
 * One row of the 检验 report list. It is Serializable so
 * JianYanReportTextDetailActivity.createIntent can put it in an Intent extra, and the detail
 * screen reads its report id and name. Type, count and mark-read flag can be set but not read
 * here.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;

/**
 * 检验报告列表类实体对象
 */
public class JianYanReportListItemEntity implements Serializable {
    /**
     * Shares its value with JianChaReportListItemEntity. Serialization matches by class name as
     * well, so the two stay distinct.
     */
    private static final long serialVersionUID = -4638944953588224510L;
    private String reportId;
    private String reportName;
    private String reportDate;
    private int type;
    private int count;
    private int markRead;
    
    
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
}
