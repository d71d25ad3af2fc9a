/*
 * Declares the app's server operations as methods that take ids, numbers, text or entity objects
 * and return entities, lists, pages or primitives, alongside session accessors such as hasLogin,
 * getToken and getUserData. The return types line up with ResponseHandler's parsers. Many
 * parameter lists match a DoctorRepository builder; for example, changePassword matches
 * buildPasswordRequest, getDepartmentList matches buildPagedQueryRequest, and saveDraft matches
 * buildUpdateRequest.
 */
package com.talvetor.server.api;

import com.talvetor.palmHospital.reports.JianChaReportListEntity;
import com.talvetor.palmHospital.reports.JianChaReportTextDetailItemEntity;
import com.talvetor.palmHospital.reports.JianYanReportListEntity;
import com.talvetor.server.entity.AdviceEntity;
import com.talvetor.server.entity.AdvicePage;
import com.talvetor.server.entity.AppointmentOrder;
import com.talvetor.server.entity.ClinicEntity;
import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.DiagnoseEntity;
import com.talvetor.server.entity.DoctorBriefEntity;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.DoctorSearchParamEntity;
import com.talvetor.server.entity.GeneralDepartment;
import com.talvetor.server.entity.HospitalDetailEntity;
import com.talvetor.server.entity.ItemEntity;
import com.talvetor.server.entity.JiuZhenKaEntity;
import com.talvetor.server.entity.OrderInfo;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.OrganEntity;
import com.talvetor.server.entity.PagedEntity;
import com.talvetor.server.entity.PagedResult;
import com.talvetor.server.entity.PatientRecord;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.entity.PrescriptionInfoEntity;
import com.talvetor.server.entity.PrescriptionRecordEntity;
import com.talvetor.server.entity.QueueEntity;
import com.talvetor.server.entity.RegistrationEntity;
import com.talvetor.server.entity.ReportDetailInfoEntity;
import com.talvetor.server.entity.ShiftTable;
import com.talvetor.server.entity.SubHospitalEntity;
import com.talvetor.server.entity.SubmitOrderResult;
import com.talvetor.server.entity.SurveyEntity;
import com.talvetor.server.entity.SymptomEntity;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import org.json.JSONException;

/*
 * API interface for the server.
 */
public interface ServerStub {
	/**
	 * Every remote call here declares OperationFailedException and JSONException, so callers must
	 * handle both; getVersionInfo declares only JSONException, and hasLogin, getUserData,
	 * setHospitalId, getToken, clearCache and refreshServerUrl declare no checked exception.
	 */
	void register(String mobile, String password, String checkCode) throws OperationFailedException, JSONException;
	/**
	 * Has the same (String, int) shape as DoctorRepository.buildIdIntRequest(mobile, type).
	 */
	void requestCode(String mobile, int type) throws OperationFailedException, JSONException;
	void saveDraft(String content, String mobile, String email) throws OperationFailedException, JSONException;
	void changePassword(String oldPassword, String newPassword) throws OperationFailedException, JSONException;
	/**
	 * login is overloaded with login(PersonalInfo, String), which returns a String where this one
	 * returns nothing. A call such as login(null, code) does not compile, because both overloads
	 * accept a null first argument and neither is more specific, so such a null must be cast to
	 * pick one.
	 */
	void login(String phoneNo, String password) throws OperationFailedException, JSONException;
	List<GeneralDepartment> getDepartmentList(String hospitalId, int deptType, int haoyuan) throws OperationFailedException, JSONException;
	VersionInfo getVersionInfo() throws JSONException;
	PersonalInfo getPersonalInfo() throws OperationFailedException, JSONException;
	String login(PersonalInfo info, String checkCode) throws OperationFailedException, JSONException;
	void cancelOrder(String orderNo) throws OperationFailedException, JSONException;
	/**
	 * This method and the three order-page getters below declare java.text.ParseException,
	 * matching ResponseHandler.parseAppointmentOrder and parseAppointmentOrderPage.
	 */
	AppointmentOrder getOrderDetail(String orderNo) throws OperationFailedException, ParseException, JSONException;
	OrderInfo getOrderInfo(String hospitalId, String shiftCaseId, String patientId, int orderType) throws OperationFailedException, JSONException;
	SubmitOrderResult previewOrder(OrderSubmitEntity param) throws OperationFailedException, JSONException;
	void clearCache();
	HospitalDetailEntity getHospitalDetail() throws OperationFailedException, JSONException;
	void resetPassword(String mobile, String checkCode, String password) throws OperationFailedException, JSONException;
	DoctorDetailEntity getDoctorDetail(String doctorId) throws OperationFailedException, JSONException;
	List<ContactEntity> getContacts() throws OperationFailedException, JSONException;
	/**
	 * addContact is overloaded. This form returns a Long, like ResponseHandler.parsePatientId,
	 * while addContact(ContactEntity, String) returns void; a null Long unboxed into a long throws
	 * NullPointerException.
	 */
	Long addContact(ContactEntity contact) throws OperationFailedException, JSONException;
	void updateContact(ContactEntity contact) throws OperationFailedException, JSONException;
	void deleteContact(String contactId) throws OperationFailedException, JSONException;
	boolean hasLogin();
	String getToken();
	List<OrganEntity> getOrganList() throws OperationFailedException, JSONException;
	List<SymptomEntity> getSymptoms(OrganEntity organ) throws OperationFailedException, JSONException;
	DiagnoseEntity getDiagnoseBySymptom(SymptomEntity symptom, String hospitalId) throws OperationFailedException, JSONException;
	DiagnoseEntity answerDiagnose(DiagnoseEntity diagnose, String hospitalId) throws OperationFailedException, JSONException;
	String getOrderPayUrl(String orderNo, int type) throws OperationFailedException, JSONException;
	/**
	 * Returns PagedResult<QueueEntity>, the type ResponseHandler.parseDoctorPage produces.
	 */
	PagedResult<QueueEntity> getMedicalCard(String cardNo) throws OperationFailedException, JSONException;
	/**
	 * Takes and returns an AdvicePage, as getAdvice does with AdviceEntity plus page numbers;
	 * whether the returned object is the argument itself is not fixed by the signature.
	 */
	AdvicePage getPaymentInfo(AdvicePage paymentEntity) throws OperationFailedException, JSONException;
	AdviceEntity getAdvice(AdviceEntity paymentEntity, int pageNo, int pageSize) throws OperationFailedException, JSONException;
	SubmitOrderResult submitOrder(OrderSubmitEntity param) throws OperationFailedException, JSONException;
	/**
	 * The parameter order contactId, checkCode, mobile matches
	 * DoctorRepository.buildReportRequest; all three are String, so a swap still compiles.
	 */
	void updateContactMobile(String contactId, String checkCode, String mobile) throws OperationFailedException, JSONException;
	void addContact(ContactEntity contact, String checkCode) throws OperationFailedException, JSONException;
	List<PrescriptionRecordEntity> getPrescriptionRecords(String cardNo) throws OperationFailedException, JSONException;
	PrescriptionInfoEntity getPrescriptionDetail(String recordNo) throws OperationFailedException, JSONException;
	/**
	 * getCurrentOrders, getHistoryOrders and getAppointmentOrders share one signature, so the
	 * compiler cannot catch a call to the wrong one.
	 */
	PagedResult<AppointmentOrder> getCurrentOrders(int pageNo, int pageSize) throws OperationFailedException, ParseException, JSONException;
	PagedResult<AppointmentOrder> getHistoryOrders(int pageNo, int pageSize) throws OperationFailedException, ParseException, JSONException;
	PagedResult<AppointmentOrder> getAppointmentOrders(int pageNo, int pageSize) throws OperationFailedException, ParseException, JSONException;
	List<SubHospitalEntity> getSubHospitals() throws OperationFailedException, JSONException;
	void setHospitalId(String hospitalId);
	List<String> getStringList(String hospitalId, int type) throws OperationFailedException, JSONException;
	WeixinPayParamEntity getWeixinPayParam(String orderNo, int payType) throws OperationFailedException, JSONException;
	boolean uploadHeadImage(File img) throws OperationFailedException, JSONException;
	/**
	 * searchDoctors is overloaded with different return types. This form returns
	 * PagedEntity<ClinicEntity>, as ResponseHandler.parseDoctorSearchPage does, while the
	 * DoctorSearchParamEntity form returns PagedResult<DoctorBriefEntity>.
	 */
	PagedEntity<ClinicEntity> searchDoctors(String query, int pageNo, int pageSize) throws OperationFailedException, JSONException;
	PagedEntity<PatientRecord> getOrderList(int pageNo, int pageSize, int state) throws OperationFailedException, JSONException;
	Integer getUnreadMessageCount(String orderNo) throws OperationFailedException, JSONException;
	UserData getUserData();
	int getCount(String userId, long timestamp) throws OperationFailedException, JSONException;
	int queryValue(String orderNo) throws OperationFailedException, JSONException;
	List<ShiftTable> getShiftTable(String hospDeptId, String doctorId, int type) throws OperationFailedException, ParseException, JSONException;
	/**
	 * searchCards and getCardList have the same signature and return type. patientId is a
	 * primitive long here and in queryString, so null cannot be passed, but it is a boxed Long in
	 * the two report-list methods, where null compiles.
	 */
	List<JiuZhenKaEntity> searchCards(String hospitalId, long patientId) throws OperationFailedException, JSONException;
	List<JiuZhenKaEntity> getCardList(String hospitalId, long patientId) throws OperationFailedException, JSONException;
	String queryString(String hospitalId, long patientId) throws OperationFailedException, JSONException;
	void updateAccount(String mobile, String checkCode, int type) throws OperationFailedException, JSONException;
	String fetchString() throws OperationFailedException, JSONException;
	/**
	 * Five String parameters come in a row before the int, so an argument in the wrong slot still
	 * compiles.
	 */
	int saveFields(String orderNo, String idCardNo, String jkkNo, String name, String mobile, int type) throws OperationFailedException, JSONException;
	PagedResult<DoctorBriefEntity> searchDoctors(DoctorSearchParamEntity param) throws OperationFailedException, JSONException;
	/**
	 * After hospitalId this takes reportSubType, mobile, name, cardNo, while getJianYanReportList
	 * takes mobile, cardNo, name. Name and cardNo swap places between the two, and both are
	 * String.
	 */
	JianChaReportListEntity getJianChaReportList(String hospitalId, String reportSubType, String mobile, String name, String cardNo, Long patientId) throws OperationFailedException, JSONException;
	List<String> getSuggestions(String query, int limit, String type) throws OperationFailedException, JSONException;
	SurveyEntity getSurvey(String hospitalId, int category) throws OperationFailedException, JSONException;
	RegistrationEntity getRegistration(String hospDeptId) throws OperationFailedException, JSONException;
	int getCountByStatus(int visitType) throws OperationFailedException, JSONException;
	JianYanReportListEntity getJianYanReportList(String hospitalId, String mobile, String cardNo, String name, Long patientId) throws OperationFailedException, JSONException;
	/**
	 * This method and getJianChaReportDetail take the same (hospitalId, reportId) pair but return
	 * different types, matching ResponseHandler.parseReportDetail and parseJianChaReportText.
	 */
	ReportDetailInfoEntity getJianYanReportDetail(String hospitalId, String reportId) throws OperationFailedException, JSONException;
	JianChaReportTextDetailItemEntity getJianChaReportDetail(String hospitalId, String reportId) throws OperationFailedException, JSONException;
	/**
	 * Returns ItemEntity, the type ResponseHandler.parsePaymentResult produces.
	 */
	ItemEntity getRecord(String orderNo, int type) throws OperationFailedException, JSONException;
	/** Reloads the server URLs when none is set; activities call it on every start. */
	void refreshServerUrl();
}
