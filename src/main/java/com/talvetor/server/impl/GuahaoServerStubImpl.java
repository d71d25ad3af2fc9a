package com.talvetor.server.impl;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.palmHospital.reports.JianChaReportListEntity;
import com.talvetor.palmHospital.reports.JianChaReportTextDetailItemEntity;
import com.talvetor.palmHospital.reports.JianYanReportListEntity;
import com.talvetor.server.api.DoctorRepository;
import com.talvetor.server.api.RegistrationRepository;
import com.talvetor.server.api.ResponseHandler;
import com.talvetor.server.api.ServerStub;
import com.talvetor.server.util.ServerConfig;
import com.talvetor.server.util.UrlDataParser;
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
import com.talvetor.server.entity.UrlData;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.entity.VersionInfo;
import com.talvetor.server.entity.WeixinPayParamEntity;
import com.talvetor.server.exception.OperationFailedException;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class GuahaoServerStubImpl implements ServerStub {

	@Inject
	private RegistrationRepository client;
	@Inject
	private DoctorRepository generator;
	@Inject
	private ResponseHandler resultHandler;
	@Inject
	private Application application;

	protected GuahaoServerStubImpl() {
		// The URLs are loaded once per construction. Because the class is a Guice singleton, that
		// is once per injector, and later reloads happen only through refreshServerUrl.
		setServerUrl2();
	}

	private void setServerUrl2() {
		// The URL config is read from the classpath resource "/assets/url.xml", not through the
		// Android asset manager.
		InputStream in = this.getClass().getResourceAsStream("/assets/url.xml");
		UrlData urlData = null;
		try {
			urlData = UrlDataParser.parse(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This point is reached even when parsing threw, because the exception above is only
		// printed.
		String flag = urlData.getFlag();
		// Debug is the default. Release mode is chosen only when the flag is exactly "release", so
		// a missing, empty or differently cased flag all mean debug.
		boolean isDebug = true;
		if (!TextUtils.isEmpty(flag) && flag.equals("release")) {
			isDebug = false;
		}
		// Both URLs are always handed over. The flag only selects which one ServerConfig uses.
		ServerConfig.setUrls(urlData.getDebugUrl(), urlData.getReleaseUrl(), isDebug);
		// Logged at error level, so the chosen URLs and mode show up even when lower log levels
		// are filtered.
		Log.e("GuahaoServerStubImpl", "setServerUrl(): Debug: " + urlData.getDebugUrl() + "Release: " + urlData.getReleaseUrl() + "Mode: " + isDebug);
	}

	// Reloads the server URLs when the configuration asks for it.
	private void refreshServerUrl() {
		// Most calls below run this check first, so a refresh requested in ServerConfig takes
		// effect on the next request. Calls that skip it keep using the URLs already set.
		if (ServerConfig.needsRefresh()) {
			setServerUrl2();
		}
	}

	@Override
	public void addFamilyMember(String family, String idCard, String phone)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.addFamilyMemberUrl(),
				generator.buildFamilyMember(family, idCard, phone), false);
		resultHandler.parseAddFamilyMember(response);
	}

	@Override
	public void updateOrderStatus(String orderNo, int status)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.updateOrderStatusUrl(),
				generator.buildOrderStatus(orderNo, status), false);
		resultHandler.parseUpdateOrderStatus(response);
	}

	@Override
	public void saveFeedback(String content, String contactType,
			String contactNo) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.saveFeedbackUrl(),
				generator.buildFeedback(content, contactType, contactNo), false);
		resultHandler.parseSaveFeedback(response);
	}

	@Override
	public void changePassword(String oldPassword, String newPassword)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.changePasswordUrl(),
				generator.buildPasswordChange(oldPassword, newPassword), true);
		resultHandler.parseChangePassword(response);
	}

	@Override
	public void login(String phoneNo, String password)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.loginUrl(),
				generator.buildLogin(phoneNo, password), false);
		// The response is parsed before anything is saved, so a response that makes the parser
		// throw leaves the stored session untouched.
		resultHandler.parseLogin(response);
		// The login response must carry "authentication", because getString throws JSONException
		// when it is absent, and that aborts the login before the user name and id are stored.
		client.saveToken(response.getString("authentication"));
		client.saveUserName(phoneNo);
		// optString yields an empty string rather than throwing when "userId" is absent, so a
		// login without it still succeeds and stores an empty id.
		client.saveUserId(response.optString("userId"));
		// Runs last so the refreshed user reflects the token, user name and id saved just above.
		client.refreshUser();
	}

	@Override
	public List<GeneralDepartment> getDepartments(String hospitalId, int type, int own)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.departmentsUrl(),
				generator.buildDepartments(hospitalId, type, own), false);
		return resultHandler.parseDepartments(response);
	}

	@Override
	public VersionInfo getVersionInfo() throws JSONException {
		refreshServerUrl();
		// The version check sends an empty body and uses false as the third argument, like the
		// other calls made before login.
		JSONObject response = client.request(ServerConfig.versionInfoUrl(),
				new JSONObject(), false);
		return resultHandler.parseVersionInfo(response);
	}

	@Override
	public PersonalInfo getPersonalInfo() throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		JSONObject params = new JSONObject();
		// Both flags are sent as 1, so the personal info request always asks for the modify
		// description and the real-name verification state.
		params.put("showModifyDesc", 1);
		params.put("showRealNameVerify", 1);
		JSONObject response = client.request(ServerConfig.personalInfoUrl(), params, true);
		return resultHandler.parsePersonalInfo(response);
	}

	@Override
	public String updatePersonalInfo(PersonalInfo p, String realNameInfoNo)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.updatePersonalInfoUrl(),
				generator.buildPersonalInfo(p, realNameInfoNo), true);
		String token = resultHandler.parseUpdatePersonalInfo(response);
		// A new token is saved only when the server returned a non-empty one. Otherwise the
		// current token is kept, and the refresh below still runs either way.
		if (!TextUtils.isEmpty(token)) {
			client.saveToken(token);
		}
		client.refreshUser();
		return token;
	}

	@Override
	public void deleteOrder(String orderNo) throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.deleteOrderUrl(),
				generator.buildOrderDelete(orderNo), true);
		resultHandler.parseDeleteOrder(response);
	}

	@Override
	public AppointmentOrder getOrderDetail(String orderNo)
			throws OperationFailedException, ParseException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.orderDetailUrl(),
				generator.buildOrderDetail(orderNo), true);
		return resultHandler.parseAppointmentOrder(response);
	}

	@Override
	public OrderInfo createOrder(String hospitalId, String shiftCaseId,
			String patientId, int orderType) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		json.put("hospitalId", hospitalId);
		json.put("shiftCaseId", shiftCaseId);
		json.put("patientId", patientId);
		// The default URL covers every orderType other than 1, including 2 and any unlisted value.
		String url = ServerConfig.createOrderUrl();
		if (orderType == 2) {
			url = ServerConfig.createOrderUrl();
		} else if (orderType == 1) {
			// Type 1 alone is sent to the shift-order endpoint.
			url = ServerConfig.createShiftOrderUrl();
		}
		JSONObject response = client.request(url, json, true);
		return resultHandler.parseCreateOrder(response);
	}

	@Override
	public SubmitOrderResult submitOrder(OrderSubmitEntity param)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.submitOrderUrl(),
				generator.buildSubmitOrder(param), true);
		return resultHandler.parseSubmitOrder(response);
	}

	@Override
	public void logout() {
		// This only clears the session held by the repository. No request is made to the server.
		client.clearSession();
	}

	@Override
	public HospitalDetailEntity getHospitalDetail()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.hospitalDetailUrl(),
				generator.buildHospitalDetail(), false);
		return resultHandler.parseHospitalDetail(response);
	}

	@Override
	public void submitEvaluation(String hospitalId, String orderNo, String detail)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.submitEvaluationUrl(),
				generator.buildEvaluation(hospitalId, orderNo, detail), false);
		resultHandler.parseSubmitEvaluation(response);
	}

	@Override
	public DoctorDetailEntity getDoctorDetail(String doctorId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.doctorDetailUrl(),
				generator.buildDoctorDetail(doctorId), false);
		return resultHandler.parseDoctorDetail(response);
	}

	@Override
	public List<ContactEntity> getContacts() throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.contactsUrl(),
				new JSONObject(), true);
		return resultHandler.parseContacts(response);
	}

	@Override
	public Long addContact(ContactEntity contact)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.addContactUrl(),
				generator.buildAddContact(contact), true);
		return resultHandler.parseContactAdd(response);
	}

	@Override
	public void updateContact(ContactEntity contact)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.updateContactUrl(),
				generator.buildUpdateContact(contact), true);
		resultHandler.parseUpdateContact(response);
	}

	@Override
	public void deleteContact(String contactId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.deleteContactUrl(),
				generator.buildDeleteContact(contactId), true);
		resultHandler.parseDeleteContact(response);
	}

	@Override
	public boolean isLoggedIn() {
		return client.isLoggedIn();
	}

	@Override
	public String getSessionToken() {
		return client.getToken();
	}

	@Override
	public List<OrganEntity> getOrgans() throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.organsUrl(),
				new JSONObject(), false);
		return resultHandler.parseOrgans(response);
	}

	@Override
	public List<SymptomEntity> getSymptoms(OrganEntity organ)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.symptomsUrl(),
				generator.buildSymptoms(organ.getCode(), organ.getName(), 0), false);
		return resultHandler.parseSymptoms(response);
	}

	@Override
	public DiagnoseEntity getDiagnoses(SymptomEntity symptom, String hospitalId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject object = new JSONObject();
		// The symptom's name is sent in the "symptomUuid" field.
		object.put("symptomUuid", symptom.symptomName);
		object.put("hospitalId", hospitalId);
		JSONObject response = client.request(ServerConfig.diagnosesUrl(), object, false);
		return resultHandler.parseDiagnoses(response);
	}

	@Override
	public DiagnoseEntity selectDiagnose(DiagnoseEntity diagnose, String hospitalId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject object = new JSONObject();
		object.put("diagnoseUuid", diagnose.diagnoseUuid);
		object.put("isSelect", diagnose.selected);
		object.put("hospiatlId", hospitalId);
		JSONObject response = client.request(ServerConfig.selectDiagnoseUrl(), object, false);
		return resultHandler.parseDiagnoses(response);
	}

	@Override
	public String getOrderPayUrl(String orderNo, int type) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject object = new JSONObject();
		object.put("orderNo", orderNo);
		object.put("type", type);
		JSONObject response = client.request(ServerConfig.orderPayUrl(), object, true);
		return resultHandler.parseOrderPayUrl(response);
	}

	@Override
	public PagedResult<QueueEntity> getMedicalCard(String cityCode)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject object = new JSONObject();
		// The cityCode argument is sent as "cardNo".
		object.put("cardNo", cityCode);
		JSONObject response = client.request(ServerConfig.medicalCardUrl(), object, true);
		return resultHandler.parseMedicalCard(response);
	}

	@Override
	public AdvicePage getPaymentInfo(AdvicePage paymentEntity) throws OperationFailedException, JSONException {
		refreshServerUrl();
		// The fourth argument, "XIAN_ZXYY", is passed through to the repository as given. The same
		// value is used in getAdvice below.
		JSONObject response = client.request(ServerConfig.paymentInfoUrl(),
				generator.buildPaymentInfo(paymentEntity.pageNo, paymentEntity.pageSize), false, "XIAN_ZXYY");
		return resultHandler.parsePaymentInfo(response);
	}

	@Override
	public AdviceEntity getAdvice(AdviceEntity paymentEntity, int pageNo,
			int pageSize) throws OperationFailedException, JSONException {
		refreshServerUrl();
		// This uses the same fourth repository argument as getPaymentInfo.
		JSONObject response = client.request(ServerConfig.adviceUrl(),
				generator.buildAdvice(paymentEntity.adviceId, pageNo, pageSize), false, "XIAN_ZXYY");
		return resultHandler.parseAdvice(response);
	}

	@Override
	public SubmitOrderResult submitOrderByType(OrderSubmitEntity param)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.submitOrderByTypeUrl(),
				generator.buildSubmitOrderByType(param), true);
		// The same parser handles the result of both submitOrder and submitOrderByType.
		return resultHandler.parseSubmitOrder(response);
	}

	@Override
	public void cancelRegistration(String reason, String orderNo, String hospitalId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.cancelRegistrationUrl(),
				generator.buildCancelRegistration(reason, orderNo, hospitalId), true);
		resultHandler.parseCancelRegistration(response);
	}

	@Override
	public void bindContactCard(ContactEntity contact, String jkkCard) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.bindContactUrl(),
				generator.buildBindContact(contact, jkkCard), true);
		// The bind response is parsed with the add-contact parser, and its result is discarded.
		resultHandler.parseContactAdd(response);
	}

	@Override
	public List<PrescriptionRecordEntity> getPrescriptionRecords(String cardNo)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.prescriptionRecordsUrl(),
				generator.buildPrescriptionQuery(cardNo), true);
		return resultHandler.parsePrescriptionRecords(response);
	}

	@Override
	public PrescriptionInfoEntity getPrescriptionInfo(String recordNo)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.prescriptionInfoUrl(),
				generator.buildPrescriptionInfo(recordNo), true);
		return resultHandler.parsePrescriptionInfo(response);
	}

	@Override
	public PagedResult<AppointmentOrder> getUpcomingOrders(int pageNo,
			int pageSize) throws OperationFailedException, ParseException,
			JSONException {
		refreshServerUrl();
		// Upcoming, history and cancelled orders share one URL and differ only in the body built
		// by the generator.
		JSONObject response = client.request(ServerConfig.ordersUrl(),
				generator.buildUpcomingOrders(pageNo, pageSize), true);
		return resultHandler.parseAppointmentPage(response);
	}

	@Override
	public PagedResult<AppointmentOrder> getHistoryOrders(int pageNo,
			int pageSize) throws OperationFailedException, ParseException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.ordersUrl(),
				generator.buildHistoryOrders(pageNo, pageSize), true);
		return resultHandler.parseAppointmentPage(response);
	}

	@Override
	public PagedResult<AppointmentOrder> getCancelledOrders(int pageNo,
			int pageSize) throws OperationFailedException, ParseException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.ordersUrl(),
				generator.buildCancelledOrders(pageNo, pageSize), true);
		return resultHandler.parseAppointmentPage(response);
	}

	@Override
	public List<SubHospitalEntity> getSubHospitals()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.subHospitalsUrl(),
				generator.buildSubHospitals(), false);
		return resultHandler.parseSubHospitals(response);
	}

	@Override
	public void setHospitalId(String hospitalId) {
		client.setHospitalId(hospitalId);
	}

	@Override
	public List<String> getHospitalTypes(String hospitalId, int hospitalType)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject params = new JSONObject().put("hospitalId", hospitalId)
				.put("type", hospitalType);
		JSONObject response = client.request(ServerConfig.hospitalTypesUrl(),
				params, true);
		return resultHandler.parseHospitalTypes(response);
	}

	@Override
	public WeixinPayParamEntity getWeixinPayParams(String orderNo, int payType)
			throws OperationFailedException, JSONException {
		// This method and the ones after it, apart from some later ones, do not call
		// refreshServerUrl, so they use whatever URLs are currently set.
		JSONObject params = new JSONObject();
		params.put("orderNo", orderNo);
		params.put("type", payType);
		JSONObject response = client.request(ServerConfig.weixinPayParamsUrl(),
				params, true);
		return resultHandler.parseWeixinPayParams(response);
	}

	@Override
	public boolean uploadImage(File img) throws OperationFailedException,
			JSONException {
		MultipartEntity mpEntity = new MultipartEntity();
		FileBody body = new FileBody(img, "image/*");
		mpEntity.addPart("upload", body);
		JSONObject response = client.request(
				ServerConfig.uploadImageUrl(), mpEntity, true);
		return resultHandler.parseUploadImage(response);
	}

	@Override
	public PagedEntity<ClinicEntity> searchDoctors(String query, int offset, int size)
			throws OperationFailedException, JSONException {
		JSONObject response = client.request(
				ServerConfig.searchDoctorsUrl(), new JSONObject()
						.put("pageNo", offset).put("pageSize", size)
						.put("q", query), false);
		return resultHandler.parseSearchDoctors(response);
	}

	@Override
	public PagedEntity<PatientRecord> getOrders(int pageNo, int pageSize,
			int q) throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("pageNo", pageNo).put("pageSize", pageSize);
		// A negative q leaves "state" out of the request, so the order list is not filtered by
		// state.
		if (q >= 0) {
			object.put("state", q);
		}
		JSONObject response = client.request(ServerConfig.orderListUrl(), object, true);
		return resultHandler.parseOrderList(response);
	}

	@Override
	public Integer getOrderStatus(String orderNo)
			throws OperationFailedException, JSONException {
		// This sends only the order number and reads back the parsed status code.
		JSONObject response = client.request(ServerConfig.orderStatusUrl(), new JSONObject()
				.put("orderNo", orderNo), true);
		return resultHandler.parseOrderStatusCode(response);
	}

	@Override
	public UserData getUserData() {
		return client.getUserData();
	}

	@Override
	public int bindPatient(String hospitalId, long patientId)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		// The hospital id is sent under the key "extend".
		object.put("extend", hospitalId);
		object.put("patientId", patientId);
		JSONObject response = client.request(ServerConfig.bindPatientUrl(), object, true);
		return resultHandler.parseBindPatient(response);
	}

	@Override
	public int getOrderPayState(String orderNo)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("orderNo", orderNo);
		// This uses the same endpoint and parser as getOrderStatus but returns a primitive int.
		JSONObject response = client.request(ServerConfig.orderStatusUrl(), object, true);
		return resultHandler.parseOrderStatusCode(response);
	}

	@Override
	public List<ShiftTable> getShiftTables(String month, String doctId,
			int days) throws OperationFailedException, ParseException,
			JSONException {
		JSONObject object = new JSONObject();
		// The month argument is sent as "hospDeptId" and days is sent as "type".
		object.put("hospDeptId", month);
		object.put("doctorId", doctId);
		object.put("type", days);
		JSONObject response = client.request(ServerConfig.shiftTablesUrl(), object,
				false);
		return resultHandler.parseShiftTables(response);
	}

	@Override
	public List<JiuZhenKaEntity> getMedicalCards(String flag, long patientId)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		// The flag argument is not sent. Only the patient id goes into the request.
		object.put("patientId", patientId);
		JSONObject response = client.request(ServerConfig.medicalCardsUrl(), object,
				true);
		return resultHandler.parseMedicalCards(response);
	}

	@Override
	public List<JiuZhenKaEntity> getMedicalCardsByHospital(String hospitalId,
			long patientId) throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("hospitalId", hospitalId);
		object.put("patientId", patientId);
		JSONObject response = client.request(ServerConfig.medicalCardsByHospitalUrl(),
				object, true);
		return resultHandler.parseMedicalCards(response);
	}

	@Override
	public String getPatientCardNo(String hospitalId, long patientId)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("hospitalId", hospitalId);
		object.put("patientId", patientId);
		JSONObject response = client.request(ServerConfig.patientCardNoUrl(), object,
				true);
		return resultHandler.parsePatientCardNo(response);
	}

	@Override
	public void sendCheckCode(String mobile, String checkCode, int type)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("mobile", mobile);
		object.put("checkCode", checkCode);
		object.put("type", type);
		JSONObject response = client.request(ServerConfig.sendCheckCodeUrl(), object,
				false);
		resultHandler.parseSendCheckCode(response);
	}

	@Override
	public String getServerTime() throws OperationFailedException,
			JSONException {
		// The server time is requested with an empty body.
		JSONObject object = new JSONObject();
		JSONObject response = client.request(ServerConfig.serverTimeUrl(), object,
				false);
		return resultHandler.parseServerTime(response);
	}

	@Override
	public int submitPayment(String orderNo, String idNo, String jkkNo, String name, String phone, int type)
			throws OperationFailedException, JSONException {
		JSONObject json = new JSONObject();
		json.put("orderNo", orderNo);
		// The keys here are "idcardNo" and "mobile", so renaming parameters does not change the
		// wire format.
		json.put("idcardNo", idNo);
		json.put("jkkNo", jkkNo);
		json.put("name", name);
		json.put("mobile", phone);
		json.put("type", type);
		JSONObject response = client.request(ServerConfig.submitPaymentUrl(), json,
				true);
		return resultHandler.parsePaymentSubmit(response);
	}

	@Override
	public PagedResult<DoctorBriefEntity> searchDoctorBriefs(DoctorSearchParamEntity param)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		PagedResult<DoctorBriefEntity> pager;
		// Type 2 asks for a department's doctor list by department id only. Paging, sort, keyword
		// and area are not sent, and the response goes through a different parser.
		if (param.getType() == 2) {
			JSONObject requestData = new JSONObject().put("hospDeptId", param.getDeptId());
			JSONObject response = client.request(ServerConfig.deptDoctorsUrl(), requestData, false);
			pager = resultHandler.parseDoctorBriefs(response);
		} else {
			JSONObject requestData = new JSONObject();
			requestData.put("pageNo", param.getPageNo());
			requestData.put("pageSize", param.getPageSize());
			requestData.put("sort", param.getSort());
			requestData.put("q", param.getKeyword());
			requestData.put("doctor", param.getDoctorName());
			requestData.put("hospital", param.getHospitalId());
			requestData.put("department", param.getDeptId());
			// A negative area code leaves "area" out of the request. Zero is still sent.
			if (param.getAreaCode() >= 0) {
				requestData.put("area", param.getAreaCode());
			}
			// Same rule for haoyuan: negative values are omitted, and zero and above are sent.
			if (param.getHaoyuan() >= 0) {
				requestData.put("haoyuan", param.getHaoyuan());
			}
			requestData.put("committee", param.getCommittee());
			JSONObject response = client.request(ServerConfig.searchDoctorsUrl(), requestData, false);
			pager = resultHandler.parseDoctorSearchResult(response);
		}
		return pager;
	}

	@Override
	public JianChaReportListEntity getExamReports(String hospId, String type
			, String phoneNo, String name, String cardNo, Long patientId)
			throws OperationFailedException, JSONException {
		JSONObject requestData = new JSONObject();
		// Each filter is sent only when it is non-empty, so null and "" both mean no filter for
		// that field.
		if (!TextUtils.isEmpty(hospId)) {
			requestData.put("hospitalId", hospId);
		}
		if (!TextUtils.isEmpty(type)) {
			requestData.put("reportSubType", type);
		}
		if (!TextUtils.isEmpty(phoneNo)) {
			requestData.put("mobile", phoneNo);
		}
		if (!TextUtils.isEmpty(cardNo)) {
			requestData.put("cardNo", cardNo);
		}
		if (!TextUtils.isEmpty(name)) {
			requestData.put("name", name);
		}
		// The id is unboxed here, so patientId must not be null. Zero and negative ids are left
		// out of the request.
		if (patientId > 0) {
			requestData.put("patientId", patientId);
		}
		JSONObject response = client.request(ServerConfig.examReportsUrl(), requestData, true);
		return resultHandler.parseJianChaReportList(response);
	}

	@Override
	public List<String> searchSuggestions(String query, int n, String doctor)
			throws OperationFailedException, JSONException {
		JSONObject requestData = new JSONObject();
		requestData.put("q", query);
		requestData.put("limit", n);
		// The doctor argument is sent as the suggestion "type".
		requestData.put("type", doctor);
		JSONObject response = client.request(ServerConfig.searchSuggestionsUrl(), requestData, false);
		return resultHandler.parseSearchSuggestions(response);
	}

	@Override
	public SurveyEntity getSurvey(String hospitalId, int i)
			throws OperationFailedException, JSONException {
		JSONObject request = new JSONObject();
		// Offset 1 and size 2 are fixed here, and callers can choose only the hospital and
		// category.
		request.put("hospitalId", hospitalId).put("category", i).put("offset", 1).put("size", 2);
		JSONObject response = client.request(ServerConfig.surveyUrl(), request, false);
		return resultHandler.parseSurvey(response);
	}

	@Override
	public RegistrationEntity getDeptSchedule(String hospDeptId) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		json.put("hospDeptId", hospDeptId);
		JSONObject response = client.request(ServerConfig.deptScheduleUrl(), json, false);
		return resultHandler.parseDeptSchedule(response);
	}

	@Override
	public int getVisitCount(int status) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		// A negative status leaves "visitType" out of the request. Zero is sent.
		if (status >= 0) {
			json.put("visitType", status);
		}
		JSONObject response = client.request(ServerConfig.visitCountUrl(), json, false);
		return resultHandler.parseVisitCount(response);
	}

	@Override
	public JianYanReportListEntity getLabReports(String id, String phoneNo,
			String cardNo, String name, Long patientId) throws OperationFailedException, JSONException {
		JSONObject requestData = new JSONObject();
		if (!TextUtils.isEmpty(id)) {
			requestData.put("hospitalId", id);
		}
		if (!TextUtils.isEmpty(phoneNo)) {
			requestData.put("mobile", phoneNo);
		}
		if (!TextUtils.isEmpty(cardNo)) {
			requestData.put("cardNo", cardNo);
		}
		if (!TextUtils.isEmpty(name)) {
			requestData.put("name", name);
		}
		// The id is unboxed here, so patientId must not be null. Only positive ids are sent.
		if (patientId > 0) {
			requestData.put("patientId", patientId);
		}
		JSONObject response = client.request(ServerConfig.labReportsUrl(), requestData, true);
		return resultHandler.parseJianYanReportList(response);
	}

	@Override
	public ReportDetailInfoEntity getReportDetail(String hospitalId,
			String reportId) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		json.put("reportId", reportId);
		json.put("hospitalId", hospitalId);
		JSONObject response = client.request(ServerConfig.reportDetailUrl(), json, true);
		return resultHandler.parseReportDetail(response);
	}

	@Override
	public JianChaReportTextDetailItemEntity getReportTextDetail(
			String hospImgId, String hospReportId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		// The hospReportId argument goes into "reportId" and hospImgId into "hospitalId".
		json.put("reportId", hospReportId);
		json.put("hospitalId", hospImgId);
		JSONObject response = client.request(ServerConfig.reportTextDetailUrl(), json, true);
		return resultHandler.parseReportTextDetail(response);
	}

	@Override
	public ItemEntity getOrderFee(String orderNo, int q)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		json.put("orderNo", orderNo);
		// q is sent as the fee "type".
		json.put("type", q);
		JSONObject response = client.request(ServerConfig.orderFeeUrl(), json, true);
		return resultHandler.parseOrderFee(response);
	}

}
