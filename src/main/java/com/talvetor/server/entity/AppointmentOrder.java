/*
 * Serializable holder for one appointment order: patient, hospital, department, doctor and expert,
 * clinic slot, payment, refund, cancellation and agent details. isConfirmed is its only logic;
 * every other method reads or writes exactly one field. Several ideas appear under two independent
 * fields (deptName and departmentName, createTime and createdTime, status and orderStatus, doctor
 * and expert names), so filling one field of a pair leaves its partner unchanged. Some fields have
 * only a setter and some only a getter, so not every stored value can be read back through this
 * class.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.Date;

public class AppointmentOrder implements Serializable {

	/**
	 * Fixed stream version: Java serialization keeps reading older streams when fields are added
	 * or removed, but changing this number makes previously serialized orders fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3771118909367772999L;

	private String orderNo;
	private String orderDesc;
	/**
	 * Numeric order state; isConfirmed treats only the value 2 as confirmed, and no other value is
	 * interpreted in this class.
	 */
	private int status;
	/**
	 * Held as a Date, whereas visitTime, createTime and the other times here are plain strings
	 * whose format this class never checks.
	 */
	private Date orderDate;
	private int quantity;
	/**
	 * Whole-number amount with no unit, rounding or sign check applied here, so every producer and
	 * reader must use the same unit.
	 */
	private int payAmount;
	private String payType;
	private String payStatus;
	private String patientName;
	private String hospitalName;
	private String hospitalId;
	/**
	 * deptName and departmentName are separate fields with their own accessors; setting one does
	 * not change the other.
	 */
	private String deptName;
	private String departmentName;
	/**
	 * Written only by setDepartmentId, and no getter in this class returns it.
	 */
	private String deptId;
	private String doctorTitle;
	private String doctorName;
	private String doctorAvatar;
	private String visitTime;
	private String patientId;
	private String cardNo;
	private String mobile;
	private String idCard;
	private String address;
	private String diagnosis;
	private String cancelReason;
	/**
	 * Written by setCreateTime but returned by no getter here; getCreatedTime reads the separate
	 * createdTime field instead.
	 */
	private String createTime;
	private String updateTime;
	private String remark;
	private String bookingNo;
	private String visitorName;
	private String cancelTime;
	private String refundNo;
	private String refundStatus;
	private String sourceName;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public String getHospitalId() {
		return hospitalId;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDoctorTitle() {
		return doctorTitle;
	}

	public void setDoctorTitle(String doctorTitle) {
		this.doctorTitle = doctorTitle;
	}

	public String getDoctorAvatar() {
		return doctorAvatar;
	}

	public void setDoctorAvatar(String doctorAvatar) {
		this.doctorAvatar = doctorAvatar;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(int payAmount) {
		this.payAmount = payAmount;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getPatientId() {
		return patientId;
	}

	public void setPatientId(String patientId) {
		this.patientId = patientId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	/**
	 * Stores into deptId, not into a departmentId field, so a value set here is not visible
	 * through getDeptName or getDepartmentName.
	 */
	public void setDepartmentId(String departmentId) {
		this.deptId = departmentId;
	}

	public String getVisitorName() {
		return visitorName;
	}

	public void setVisitorName(String visitorName) {
		this.visitorName = visitorName;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	/**
	 * Read-only through this class: no method here assigns refundNo, so an instance built only
	 * through these methods returns null.
	 */
	public String getRefundNo() {
		return refundNo;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	/**
	 * Read-only like refundNo: no method in this class assigns bookingNo.
	 */
	public String getBookingNo() {
		return bookingNo;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Derived from the int status only, not from orderStatus: after setStatus(2) this is true,
	 * while setStatus(1) or the default 0 gives false whatever orderStatus holds.
	 */
	public boolean isConfirmed() {
		return status == 2;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * Separate from createTime; this one has both a getter and a setter.
	 */
	private String createdTime;

	private String hospitalAddress;

	private String expertId;

	private String expertName;

	private String expertPhoto;

	private String expertAcademicTitle;

	private String expertTechnicalTitle;

	private String hospDeptId;

	private String hospDeptName;

	/**
	 * Text status kept apart from the int status field; isConfirmed ignores it.
	 */
	private String orderStatus;

	/**
	 * Integer whose values are not interpreted anywhere in this class.
	 */
	private int action;

	private String clinicType;

	/**
	 * Whole-number fee stored alongside payAmount; the two are not linked or checked against each
	 * other.
	 */
	private int clinicFee;

	/**
	 * Date of the clinic, with clinicTime held separately as a string.
	 */
	private Date clinicDate;

	private String clinicTime;

	private String clinicAddress;

	private String fetchAddress;

	private String name;

	/**
	 * The three agent fields, like hospitalAddress, updateTime and sourceName, have setters but no
	 * getters, so values written to them cannot be read back through this class.
	 */
	private String agentName;

	private String agentCardNo;

	private String agentMobile;

	private String visitType;

	/**
	 * Integer order kind kept apart from visitType and clinicType; its values are not interpreted
	 * here.
	 */
	private int orderType;

	private String clinicNo;

	private String waitSerialNo;

	private String serverTime;

	public String getCreatedTime() {
		return createdTime;
	}

	public String getExpertId() {
		return expertId;
	}

	public String getExpertName() {
		return expertName;
	}

	public String getExpertPhoto() {
		return expertPhoto;
	}

	public String getExpertAcademicTitle() {
		return expertAcademicTitle;
	}

	public String getExpertTechnicalTitle() {
		return expertTechnicalTitle;
	}

	public String getHospDeptId() {
		return hospDeptId;
	}

	public String getHospDeptName() {
		return hospDeptName;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public int getAction() {
		return action;
	}

	public String getClinicType() {
		return clinicType;
	}

	public int getClinicFee() {
		return clinicFee;
	}

	public Date getClinicDate() {
		return clinicDate;
	}

	public String getClinicTime() {
		return clinicTime;
	}

	public String getClinicAddress() {
		return clinicAddress;
	}

	public String getFetchAddress() {
		return fetchAddress;
	}

	public String getName() {
		return name;
	}

	public String getVisitType() {
		return visitType;
	}

	public int getOrderType() {
		return orderType;
	}

	public String getClinicNo() {
		return clinicNo;
	}

	public String getWaitSerialNo() {
		return waitSerialNo;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setHospitalAddress(String hospitalAddress) {
		this.hospitalAddress = hospitalAddress;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public void setExpertPhoto(String expertPhoto) {
		this.expertPhoto = expertPhoto;
	}

	public void setExpertAcademicTitle(String expertAcademicTitle) {
		this.expertAcademicTitle = expertAcademicTitle;
	}

	public void setExpertTechnicalTitle(String expertTechnicalTitle) {
		this.expertTechnicalTitle = expertTechnicalTitle;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setHospDeptName(String hospDeptName) {
		this.hospDeptName = hospDeptName;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setClinicType(String clinicType) {
		this.clinicType = clinicType;
	}

	public void setClinicFee(int clinicFee) {
		this.clinicFee = clinicFee;
	}

	public void setClinicDate(Date clinicDate) {
		this.clinicDate = clinicDate;
	}

	public void setClinicTime(String clinicTime) {
		this.clinicTime = clinicTime;
	}

	public void setClinicAddress(String clinicAddress) {
		this.clinicAddress = clinicAddress;
	}

	public void setFetchAddress(String fetchAddress) {
		this.fetchAddress = fetchAddress;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setAgentCardNo(String agentCardNo) {
		this.agentCardNo = agentCardNo;
	}

	public void setAgentMobile(String agentMobile) {
		this.agentMobile = agentMobile;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public void setClinicNo(String clinicNo) {
		this.clinicNo = clinicNo;
	}

	public void setWaitSerialNo(String waitSerialNo) {
		this.waitSerialNo = waitSerialNo;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
}
