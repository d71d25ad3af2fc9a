/*
 * Carries the detail of one 检查 report as returned by ServerStub.getJianChaReportDetail and shown
 * by JianChaReportTextDetailActivity.showDetail. Besides plain getters and setters, it maps the
 * numeric sex code to a display label. Age and sex start at -1 so an unset value differs from a
 * real 0.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;

/**
 * 检查 报告 详情 列表 实体类
 */
public class JianChaReportTextDetailItemEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	String patientName;
    /**
     * -1 marks an age that was never set; getAge returns it unchanged.
     */
    int age=-1;
    /**
     * Code 0 is male and 1 is female. The default -1, like any other value, maps to 未知 in
     * getSexLabel.
     */
    int sex=-1;
    String outpatientNo;
    String examDate;
    String bedNo;
    String wardNo;
    String department;
    String impression;
    /**
     * Written by setReportName but has no getter in this class.
     */
    String reportName;
    String reportDoctor;
    String findingResult;
    String diagnosisResult;
    
    public String getPatientName() {
        return patientName;
    }
    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }
    public int getAge() {
        return age;
    }
    public void setAge(int age) {
        this.age = age;
    }
    public int getSex() {
        return sex;
    }
    /**
     * Starts from 未知, and only codes 0 and 1 replace it. For example, sex 1 returns 女, while sex 2
     * or the default -1 returns 未知.
     */
    public String getSexLabel() {
        String sexLabel = "未知";
        switch (getSex()) {
        case 0:// 男
            sexLabel = "男";
            break;
        case 1:// 女
            sexLabel = "女";
            break;
        default:
            break;
        }
        return sexLabel;
    }
    public void setSex(int sex) {
        this.sex = sex;
    }
    public String getOutpatientNo() {
        return outpatientNo;
    }
    public void setOutpatientNo(String outpatientNo) {
        this.outpatientNo = outpatientNo;
    }
    public String getExamDate() {
        return examDate;
    }
    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }
    public String getBedNo() {
        return bedNo;
    }
    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
    }
    public String getWardNo() {
        return wardNo;
    }
    public void setWardNo(String wardNo) {
        this.wardNo = wardNo;
    }
    public String getDepartment() {
        return department;
    }
    public void setDepartment(String department) {
        this.department = department;
    }
    public String getImpression() {
        return impression;
    }
    public void setImpression(String impression) {
        this.impression = impression;
    }
    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
    public String getReportDoctor() {
        return reportDoctor;
    }
    public void setReportDoctor(String reportDoctor) {
        this.reportDoctor = reportDoctor;
    }
    public String getFindingResult() {
        return findingResult;
    }
    public void setFindingResult(String findingResult) {
        this.findingResult = findingResult;
    }
    public String getDiagnosisResult() {
        return diagnosisResult;
    }
    public void setDiagnosisResult(String diagnosisResult) {
        this.diagnosisResult = diagnosisResult;
    }
}
