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
    private String orderId;
    private String hospId;
    private String deptId;
    private String doctName;
    private String visitDate;
    private String visitTime;
    /**
     * channel has a setter but no getter in this class.
     */
    private String channel;
    /**
     * patient and contact are separate references and may point to the same ContactEntity; nothing
     * here keeps them apart.
     */
    private ContactEntity patient;
    private ContactEntity contact;
    /**
     * cardNo and phone are Strings, so leading zeros and formatting are kept exactly as given.
     */
    private String cardNo;

    private String phone;
    /**
     * Unlike the lists in OrderInfo, this starts null, so getNameValues returns null until
     * setNameValues is called.
     */
    private List<NameValues> nameValues;

    private String sourceId2;

    /**
     * memo starts as an empty string, so getMemo returns non-null unless null is set explicitly.
     */
    private String memo = "";
    private boolean sourceId = true;


    /**
     * @return the orderId
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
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
     * @return the deptId
     */
    public String getDeptId() {
        return deptId;
    }

    /**
     * @param deptId the deptId to set
     */
    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    /**
     * @return the visitDate
     */
    public String getVisitDate() {
        return visitDate;
    }

    /**
     * @param visitDate the visitDate to set
     */
    public void setVisitDate(String visitDate) {
        this.visitDate = visitDate;
    }

    /**
     * @return the visitTime
     */
    public String getVisitTime() {
        return visitTime;
    }

    /**
     * @param visitTime the visitTime to set
     */
    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }




    /**
     * @return the nameValues
     */
    public List<NameValues> getNameValues() {
        return nameValues;
    }

    /**
     * @param nameValues the nameValues to set
     */
    public void setNameValues(List<NameValues> nameValues) {
        // Stores the caller's list itself, so later changes to that list show in this entity.
        this.nameValues = nameValues;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @param memo the memo to set
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDoctName() {
        return doctName;
    }

    public void setDoctName(String doctName) {
        this.doctName = doctName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Both the getter and the setter of the sourceId property use the String field sourceId2.
     */
    public String getSourceId() {
        return sourceId2;
    }

    public void setSourceId(String sourceId) {
        this.sourceId2 = sourceId;
    }

    public ContactEntity getContact() {
        return contact;
    }

    public void setContact(ContactEntity contact) {
        this.contact = contact;
    }

    public ContactEntity getPatient() {
        return patient;
    }

    public void setPatient(ContactEntity patient) {
        this.patient = patient;
    }

}
