/*
 * Carries the data for submitting one order: order, hospital and department ids, doctor name,
 * visit date and time, channel, patient and contact records, card number, phone, a NameValues
 * list, a source id and a memo. The accessors store and return values as given, without copying or
 * checking.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

public class OrderSubmitEntity implements Serializable {

    /**
     * Fixed stream version; editing it breaks the reading of instances serialized before.
     */
    private static final long serialVersionUID = 8343475120611415103L;
    private String orderInfoId;
    private String hospId;
    private String shiftId;
    private String doctorId;
    private String timeSectionId;
    private String timeSection;
    /**
     * visitType has a setter but no getter in this class.
     */
    private String visitType;
    /**
     * contact and escort are separate references and may point to the same ContactEntity; nothing
     * here keeps them apart.
     */
    private ContactEntity contact;
    private ContactEntity escort;
    /**
     * mobile and verifyCode are Strings, so leading zeros and formatting are kept exactly as given.
     */
    private String mobile;

    private String verifyCode;
    /**
     * Unlike the lists in OrderInfo, this starts null, so getFormValues returns null until
     * setFormValues is called.
     */
    private List<NameValues> formValues;

    private String payChannelId;

    /**
     * visitTypeId starts as an empty string, so getVisitTypeId returns non-null unless null is set explicitly.
     */
    private String visitTypeId = "";
    private boolean sourceId = true;


    /**
     * @return the orderInfoId
     */
    public String getOrderInfoId() {
        return orderInfoId;
    }

    /**
     * @param orderInfoId the orderInfoId to set
     */
    public void setOrderInfoId(String orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    /**
     * @return the hospId
     */
    public String getHospId() {
        return hospId;
    }

    /**
     * @param hospId the hospId to set
     */
    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    /**
     * @return the shiftId
     */
    public String getShiftId() {
        return shiftId;
    }

    /**
     * @param shiftId the shiftId to set
     */
    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    /**
     * @return the timeSectionId
     */
    public String getTimeSectionId() {
        return timeSectionId;
    }

    /**
     * @param timeSectionId the timeSectionId to set
     */
    public void setTimeSectionId(String timeSectionId) {
        this.timeSectionId = timeSectionId;
    }

    /**
     * @return the timeSection
     */
    public String getTimeSection() {
        return timeSection;
    }

    /**
     * @param timeSection the timeSection to set
     */
    public void setTimeSection(String timeSection) {
        this.timeSection = timeSection;
    }




    /**
     * @return the formValues
     */
    public List<NameValues> getFormValues() {
        return formValues;
    }

    /**
     * @param formValues the formValues to set
     */
    public void setFormValues(List<NameValues> formValues) {
        // Stores the caller's list itself, so later changes to that list show in this entity.
        this.formValues = formValues;
    }

    /**
     * @return the visitTypeId
     */
    public String getVisitTypeId() {
        return visitTypeId;
    }

    /**
     * @param visitTypeId the visitTypeId to set
     */
    public void setVisitTypeId(String visitTypeId) {
        this.visitTypeId = visitTypeId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setVisitType(String visitType) {
        this.visitType = visitType;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(String sourceId) {
        this.payChannelId = sourceId;
    }

    public ContactEntity getEscort() {
        return escort;
    }

    public void setEscort(ContactEntity escort) {
        this.escort = escort;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }

	private String hospitalId;

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}
}
