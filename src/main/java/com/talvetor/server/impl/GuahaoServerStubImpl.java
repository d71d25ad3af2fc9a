/*
 * Turns each ServerStub operation into one JSON request to a remote server. Most methods follow
 * the same path. First, refreshServerUrl makes sure ServerConfig holds base URLs loaded from the
 * bundled url.xml. Next, a JSONObject body is built inline or by the injected request builder, and
 * the injected repository sends it to a ServerConfig URL. Finally, the injected response handler
 * checks or parses the reply. Both login methods also write credentials back into that repository,
 * which later answers hasLogin, getToken and getUserData. ServerConfig's URLs are static state
 * read by every request method.
 */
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
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.List;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Guice makes one instance per injector, so every caller shares this object and its one set of
 * injected collaborators and session state.
 */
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

	/**
	 * Loads the server URLs as soon as the instance is built. Guice field injection happens after
	 * the constructor returns, so this step uses only the classpath resource and the static
	 * ServerConfig, never the injected fields.
	 */
	protected GuahaoServerStubImpl() {
		setServerUrl2();
	}

	/**
	 * Reads url.xml from the classpath root and configures ServerConfig with its debug URL, its
	 * release URL and a mode flag. A parse failure is printed and not rethrown. The stream is
	 * closed in the finally block whether parsing succeeded or not, and a failure to close is also
	 * only printed.
	 */
	private void setServerUrl2() {
		InputStream in = this.getClass().getResourceAsStream("/assets/url.xml");
		UrlData urlData = null;
		try {
			urlData = UrlDataParser.parseUrlData(in);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		String flag = urlData.getFlag();
		// Debug mode is the default. Only the exact, case-sensitive flag "release" switches it
		// off. For example, "release" gives false, while null, "", "Release" or "debug" all leave
		// isDebug true.
		boolean isDebug = true;
		if (!TextUtils.isEmpty(flag) && flag.equals("release")) {
			isDebug = false;
		}
		ServerConfig.configure(urlData.getDebugUrl(), urlData.getReleaseUrl(), isDebug);
		// Logs both URLs and the chosen mode at error level. The parts are joined without
		// separators, so the debug URL runs straight into the word "Release".
		Log.e("GuahaoServerStubImpl", "setServerUrl(): Debug: " + urlData.getDebugUrl() + "Release: " + urlData.getReleaseUrl() + "Mode: " + isDebug);
	}

	// Reloads the server URLs when the configuration asks for it.
	@Override
	public void refreshServerUrl() {
		// Reloads only while ServerConfig has no base URL. After the first successful load this is
		// a cheap check, which is why most request methods run it before reading any URL getter.
		if (ServerConfig.isBaseUrlEmpty()) {
			setServerUrl2();
		}
	}

	@Override
	public void register(String mobile, String password, String checkCode)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		// Sent with false as the third argument, as are the other calls made before login
		// (requestCode, resetPassword, login). Calls such as changePassword and the contact and
		// order methods pass true.
		JSONObject response = client.request(ServerConfig.getRegisterUrl(),
				generator.buildRegisterRequest(mobile, password, checkCode), false);
		resultHandler.verifyResponse(response);
	}

	@Override
	public void requestCode(String mobile, int type)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getCheckCodeUrl(),
				generator.buildIdIntRequest(mobile, type), false);
		resultHandler.verifyResult(response);
	}

	@Override
	public void saveDraft(String content, String mobile,
			String email) throws OperationFailedException, JSONException {
		refreshServerUrl();
		// The content, mobile and email go through buildUpdateRequest, and the reply only passes
		// through checkResult, so nothing is returned.
		JSONObject response = client.request(ServerConfig.getFeedbackUrl(),
				generator.buildUpdateRequest(content, mobile, email), false);
		resultHandler.checkResult(response);
	}

	@Override
	public void changePassword(String oldPassword, String newPassword)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getModifyPasswordUrl(),
				generator.buildPasswordRequest(oldPassword, newPassword), true);
		resultHandler.checkSuccess(response);
	}

	@Override
	public void login(String phoneNo, String password)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		// The phone number and password are wrapped by buildLoginRequest and sent with false as
		// the third argument, the same as register.
		JSONObject response = client.request(ServerConfig.getLoginUrl(),
				generator.buildLoginRequest(phoneNo, password), false);
		// ensureSuccess runs before any state is written. If it throws, the stored token, user
		// name and user id keep their previous values.
		resultHandler.ensureSuccess(response);
		// getString throws JSONException when "authentication" is absent, so the user name and id
		// are saved only once a token was found. For userId, optString yields an empty string
		// instead of failing.
		client.saveToken(response.getString("authentication"));
		client.saveUserName(phoneNo);
		client.saveUserId(response.optString("userId"));
		// The connection is reset last, after the token, user name and user id are all stored.
		client.resetConnection();
	}

	@Override
	public List<GeneralDepartment> getDepartmentList(String hospitalId, int deptType, int haoyuan)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getDepartmentListUrl(),
				generator.buildPagedQueryRequest(hospitalId, deptType, haoyuan), false);
		return resultHandler.parseDepartmentGroups(response);
	}

	@Override
	public VersionInfo getVersionInfo() throws JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getVersionUrl(),
				new JSONObject(), false);
		return resultHandler.parseVersionInfo(response);
	}

	@Override
	public PersonalInfo getPersonalInfo() throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		JSONObject params = new JSONObject();
		// Both flags are sent as 1 on every call. Unlike most calls, this body is built inline
		// rather than by the request builder.
		params.put("showModifyDesc", 1);
		params.put("showRealNameVerify", 1);
		JSONObject response = client.request(ServerConfig.getProfileUrl(), params, true);
		return resultHandler.parsePersonalInfo(response);
	}

	@Override
	public String login(PersonalInfo info, String checkCode)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getUpdateProfileUrl(),
				generator.buildPersonalInfoRequest(info, checkCode), true);
		// The token is read from the profile-update reply, not from a login reply.
		String token = resultHandler.parseAuthentication(response);
		// A null or empty token does not overwrite the stored one. The connection is still reset
		// in either case, and the possibly empty token is returned to the caller.
		if (!TextUtils.isEmpty(token)) {
			client.saveToken(token);
		}
		client.resetConnection();
		return token;
	}

	@Override
	public void cancelOrder(String orderNo) throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getCancelOrderUrl(),
				generator.buildDeleteRequest(orderNo), true);
		resultHandler.validateResponse(response);
	}

	@Override
	public AppointmentOrder getOrderDetail(String orderNo)
			throws OperationFailedException, ParseException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getOrderDetailUrl(),
				generator.buildCodeRequest(orderNo), true);
		return resultHandler.parseAppointmentOrder(response);
	}

	@Override
	public OrderInfo getOrderInfo(String hospitalId, String shiftCaseId,
			String patientId, int orderType) throws OperationFailedException, JSONException {
		refreshServerUrl();
		// hospitalId, shiftCaseId and patientId are put as given. Per org.json, a null value
		// removes the key, so a null id is simply not sent.
		JSONObject json = new JSONObject();
		json.put("hospitalId", hospitalId);
		json.put("shiftCaseId", shiftCaseId);
		json.put("patientId", patientId);
		// The guahao order config URL is the default. Only orderType 1 switches to the order
		// config URL, so orderType 2, 0 or 3 all end up at the guahao URL.
		String url = ServerConfig.getGuahaoOrderConfigUrl();
		if (orderType == 2) {
			url = ServerConfig.getGuahaoOrderConfigUrl();
		} else if (orderType == 1) {
			url = ServerConfig.getOrderConfigUrl();
		}
		JSONObject response = client.request(url, json, true);
		return resultHandler.parseOrderInfo(response);
	}

	@Override
	public SubmitOrderResult previewOrder(OrderSubmitEntity param)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		// The body comes from buildOrderRequest, whereas submitOrder builds its body with
		// buildSubmitOrderRequest and posts to a different URL.
		JSONObject response = client.request(ServerConfig.getSubmitOrderUrl(),
				generator.buildOrderRequest(param), true);
		return resultHandler.parseSubmitOrderResult(response);
	}

	@Override
	public void clearCache() {
		// Only clears the session held by the repository. No request is made and refreshServerUrl
		// is not called.
		client.clearSession();
	}

	@Override
	public HospitalDetailEntity getHospitalDetail()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getHospitalDetailUrl(),
				generator.buildBaseRequest(), false);
		return resultHandler.parseHospitalDetail(response);
	}

	@Override
	public void resetPassword(String mobile, String checkCode, String password)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getFindPasswordUrl(),
				generator.buildCommentRequest(mobile, checkCode, password), false);
		resultHandler.validateResult(response);
	}

	@Override
	public DoctorDetailEntity getDoctorDetail(String doctorId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getDoctorDetailUrl(),
				generator.buildKeyRequest(doctorId), false);
		return resultHandler.parseDoctorDetail(response);
	}

	@Override
	public List<ContactEntity> getContacts() throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		// The body is an empty JSONObject, so the list depends only on the stored session.
		JSONObject response = client.request(ServerConfig.getPatientListUrl(),
				new JSONObject(), true);
		return resultHandler.parseContacts(response);
	}

	@Override
	public Long addContact(ContactEntity contact)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getPatientAddUrl(),
				generator.buildContactRequest(contact), true);
		// Returns the new patient's id as a Long, as read from the reply by parsePatientId.
		return resultHandler.parsePatientId(response);
	}

	@Override
	public void updateContact(ContactEntity contact)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getPatientUpdateUrl(),
				generator.buildDeleteContactRequest(contact), true);
		resultHandler.verifySuccess(response);
	}

	@Override
	public void deleteContact(String contactId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getPatientDeleteUrl(),
				generator.buildIdRequest(contactId), true);
		resultHandler.assertSuccess(response);
	}

	@Override
	public boolean hasLogin() {
		// Answers from the repository's state alone, with no network call.
		return client.isOnline();
	}

	@Override
	public String getToken() {
		// Returns whatever token the repository holds, which the login methods may have replaced.
		return client.getToken();
	}

	@Override
	public List<OrganEntity> getOrganList() throws OperationFailedException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getBodyListUrl(),
				new JSONObject(), false);
		return resultHandler.parseOrganList(response);
	}

	@Override
	public List<SymptomEntity> getSymptoms(OrganEntity organ)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getSymptomListUrl(),
				generator.buildQueryRequest(organ.getOrganId(), organ.getSex(), 0), false);
		return resultHandler.parseSymptomList(response);
	}

	@Override
	public DiagnoseEntity getDiagnoseBySymptom(SymptomEntity symptom, String hospitalId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject object = new JSONObject();
		// The symptom's uuid is sent in the "symptomUuid" field.
		object.put("symptomUuid", symptom.uuid);
		object.put("hospitalId", hospitalId);
		JSONObject response = client.request(ServerConfig.getDiagnoseUrl(), object, false);
		// parseDiagnose is also used by answerDiagnose, so both methods return the same entity
		// type.
		return resultHandler.parseDiagnose(response);
	}

	@Override
	public DiagnoseEntity answerDiagnose(DiagnoseEntity diagnose, String hospitalId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject object = new JSONObject();
		object.put("diagnoseUuid", diagnose.uuid);
		object.put("isSelect", diagnose.selected);
		object.put("hospitalId", hospitalId);
		JSONObject response = client.request(ServerConfig.getChooseDiagnoseUrl(), object, false);
		// The returned entity has the same type as the argument, so a caller can pass it straight
		// back into this method with a new selection.
		return resultHandler.parseDiagnose(response);
	}

	@Override
	public String getOrderPayUrl(String orderNo, int type) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject object = new JSONObject();
		object.put("orderNo", orderNo);
		object.put("type", type);
		JSONObject response = client.request(ServerConfig.getAlipayParamUrl(), object, true);
		// The order number and type go to the pay-parameter URL. parsePayParam turns the reply
		// into the String returned here.
		return resultHandler.parsePayParam(response);
	}

	@Override
	public PagedResult<QueueEntity> getMedicalCard(String cardNo)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject object = new JSONObject();
		object.put("cardNo", cardNo);
		// Only the card number is sent. The reply is parsed into a paged result of queue entries.
		JSONObject response = client.request(ServerConfig.getWaitListUrl(), object, true);
		return resultHandler.parseDoctorPage(response);
	}

	@Override
	public AdvicePage getPaymentInfo(AdvicePage advicePage) throws OperationFailedException, JSONException {
		refreshServerUrl();
		// The page number and size come from the incoming AdvicePage. The extra fourth argument to
		// request is the same string that getAdvice passes.
		JSONObject response = client.request(ServerConfig.getNewsListUrl(),
				generator.buildSortRequest(advicePage.pageNo, advicePage.pageSize), false, "XIAN_ZXYY");
		return resultHandler.parseAdvicePage(response);
	}

	@Override
	public AdviceEntity getAdvice(AdviceEntity advice, int pageNo,
			int pageSize) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getNewsArticleUrl(),
				generator.buildPagedSearchRequest(advice.articleId, pageNo, pageSize), false, "XIAN_ZXYY");
		return resultHandler.parseAdvice(response);
	}

	@Override
	public SubmitOrderResult submitOrder(OrderSubmitEntity param)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getGuahaoSubmitUrl(),
				generator.buildSubmitOrderRequest(param), true);
		// The same parser handles the result of both previewOrder and submitOrder.
		return resultHandler.parseSubmitOrderResult(response);
	}

	@Override
	public void updateContactMobile(String contactId, String checkCode, String mobile)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getCheckVerifyCodeUrl(),
				generator.buildReportRequest(contactId, checkCode, mobile), true);
		resultHandler.confirmSuccess(response);
	}

	@Override
	public void addContact(ContactEntity contact, String checkCode) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getContactVerifyUrl(),
				generator.buildContactUpdateRequest(contact, checkCode), true);
		// The parsed patient id is discarded. This overload only needs parsePatientId to read the
		// reply.
		resultHandler.parsePatientId(response);
	}

	@Override
	public List<PrescriptionRecordEntity> getPrescriptionRecords(String patientId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getRecipeQueryUrl(),
				generator.buildLookupRequest(patientId), true);
		return resultHandler.parsePrescriptionRecords(response);
	}

	@Override
	public PrescriptionInfoEntity getPrescriptionDetail(String recordNo)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getRecipeDetailUrl(),
				generator.buildFetchRequest(recordNo), true);
		return resultHandler.parsePrescriptionInfo(response);
	}

	@Override
	public PagedResult<AppointmentOrder> getCurrentOrders(int pageNo,
			int pageSize) throws OperationFailedException, ParseException,
			JSONException {
		refreshServerUrl();
		// getCurrentOrders, getHistoryOrders and getAppointmentOrders all post to the same order
		// query URL and share parseAppointmentOrderPage. They differ only in the builder that
		// makes the body: buildStatusRequest, buildRangeRequest or buildPageRequest.
		JSONObject response = client.request(ServerConfig.getOrderQueryUrl(),
				generator.buildStatusRequest(pageNo, pageSize), true);
		return resultHandler.parseAppointmentOrderPage(response);
	}

	@Override
	public PagedResult<AppointmentOrder> getHistoryOrders(int pageNo,
			int pageSize) throws OperationFailedException, ParseException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getOrderQueryUrl(),
				generator.buildRangeRequest(pageNo, pageSize), true);
		return resultHandler.parseAppointmentOrderPage(response);
	}

	@Override
	public PagedResult<AppointmentOrder> getAppointmentOrders(int pageNo,
			int pageSize) throws OperationFailedException, ParseException,
			JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getOrderQueryUrl(),
				generator.buildPageRequest(pageNo, pageSize), true);
		return resultHandler.parseAppointmentOrderPage(response);
	}

	@Override
	public List<SubHospitalEntity> getSubHospitals()
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject response = client.request(ServerConfig.getSubHospitalListUrl(),
				generator.buildEmptyRequest(), false);
		return resultHandler.parseSubHospitalList(response);
	}

	@Override
	public void setHospitalId(String hospitalId) {
		// The hospital id is stored as the repository's session id, and no request is made.
		client.setSessionId(hospitalId);
	}

	@Override
	public List<String> getStringList(String hospitalId, int type)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		// put returns the same JSONObject, so both keys are chained onto one body.
		// parsePayChannels yields the list of strings.
		JSONObject params = new JSONObject().put("hospitalId", hospitalId)
				.put("type", type);
		JSONObject response = client.request(ServerConfig.getPayChannelListUrl(),
				params, true);
		return resultHandler.parsePayChannels(response);
	}

	@Override
	public WeixinPayParamEntity getWeixinPayParam(String orderNo, int payType)
			throws OperationFailedException, JSONException {
		// From here through getSurvey, the methods do not call refreshServerUrl. They rely on
		// ServerConfig already holding a base URL from the constructor or an earlier call.
		JSONObject params = new JSONObject();
		params.put("orderNo", orderNo);
		params.put("type", payType);
		JSONObject response = client.request(ServerConfig.getWxPayParamUrl(),
				params, true);
		return resultHandler.parseWeixinPayParam(response);
	}

	@Override
	public boolean uploadHeadImage(File img) throws OperationFailedException,
			JSONException {
		MultipartEntity mpEntity = new MultipartEntity();
		FileBody body = new FileBody(img, "image/*");
		mpEntity.addPart("upload", body);
		JSONObject response = client.request(
				ServerConfig.getUserHeadImageUploadUrl(), mpEntity, true);
		// parseTrue turns the reply into the boolean handed back to the caller.
		return resultHandler.parseTrue(response);
	}

	@Override
	public PagedEntity<ClinicEntity> searchDoctors(String query, int pageNo, int pageSize)
			throws OperationFailedException, JSONException {
		// The page number, page size and query text are chained into an inline body under
		// "pageNo", "pageSize" and "q".
		JSONObject response = client.request(
				ServerConfig.getDoctorSearchUrl(), new JSONObject()
						.put("pageNo", pageNo).put("pageSize", pageSize)
						.put("q", query), false);
		return resultHandler.parseDoctorSearchPage(response);
	}

	@Override
	public PagedEntity<PatientRecord> getOrderList(int pageNo, int pageSize,
			int state) throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("pageNo", pageNo).put("pageSize", pageSize);
		// A negative state leaves "state" out of the request, so the order list is not filtered by
		// state.
		if (state >= 0) {
			object.put("state", state);
		}
		JSONObject response = client.request(ServerConfig.getOrderListUrl(), object, true);
		return resultHandler.parseAppointmentItemPage(response);
	}

	@Override
	public Integer getUnreadMessageCount(String orderNo)
			throws OperationFailedException, JSONException {
		// The order number is the only field. The result is the boxed Integer from parseFlag.
		JSONObject response = client.request(ServerConfig.getResendMsgUrl(), new JSONObject()
				.put("orderNo", orderNo), true);
		return resultHandler.parseFlag(response);
	}

	@Override
	public UserData getUserData() {
		return client.getCurrentUser();
	}

	@Override
	public int getCount(String hospitalId, long patientId)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		// The hospital id is sent under the key "extend", not "hospitalId". The reply is read as
		// an int by parseFlagValue.
		object.put("extend", hospitalId);
		object.put("patientId", patientId);
		JSONObject response = client.request(ServerConfig.getOrderCheckCodeUrl(), object, true);
		return resultHandler.parseFlagValue(response);
	}

	@Override
	public int queryValue(String orderNo)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("orderNo", orderNo);
		// This uses the same endpoint and parser as getUnreadMessageCount but returns a primitive int.
		JSONObject response = client.request(ServerConfig.getResendMsgUrl(), object, true);
		return resultHandler.parseFlag(response);
	}

	@Override
	public List<ShiftTable> getShiftTable(String hospDeptId, String doctorId,
			int type) throws OperationFailedException, ParseException,
			JSONException {
		JSONObject object = new JSONObject();
		object.put("hospDeptId", hospDeptId);
		object.put("doctorId", doctorId);
		object.put("type", type);
		// The department id, doctor id and type are all put as given. The reply is parsed into
		// shift tables, which may throw ParseException.
		JSONObject response = client.request(ServerConfig.getDoctorShiftListUrl(), object,
				false);
		return resultHandler.parseShiftTables(response);
	}

	@Override
	public List<JiuZhenKaEntity> searchCards(String hospitalId, long patientId)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		// The hospitalId argument is not sent. Only the patient id goes into the request.
		object.put("patientId", patientId);
		JSONObject response = client.request(ServerConfig.getCardListUrl(), object,
				true);
		return resultHandler.parseJiuZhenKaList(response);
	}

	@Override
	public List<JiuZhenKaEntity> getCardList(String hospitalId,
			long patientId) throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("hospitalId", hospitalId);
		object.put("patientId", patientId);
		// Unlike searchCards, this sends both the hospital id and the patient id, and it posts to
		// the card sync URL. Both methods share parseJiuZhenKaList.
		JSONObject response = client.request(ServerConfig.getCardSyncUrl(),
				object, true);
		return resultHandler.parseJiuZhenKaList(response);
	}

	@Override
	public String queryString(String hospitalId, long patientId)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("hospitalId", hospitalId);
		object.put("patientId", patientId);
		JSONObject response = client.request(ServerConfig.getLastUsedCardUrl(), object,
				true);
		// The reply is reduced to a single card number string by parseCardNo.
		return resultHandler.parseCardNo(response);
	}

	@Override
	public void updateAccount(String mobile, String checkCode, int type)
			throws OperationFailedException, JSONException {
		JSONObject object = new JSONObject();
		object.put("mobile", mobile);
		object.put("checkCode", checkCode);
		object.put("type", type);
		// The mobile, check code and type are sent with false as the third argument. The reply
		// only passes through expectSuccess.
		JSONObject response = client.request(ServerConfig.getVerifyCodeUrl(), object,
				false);
		resultHandler.expectSuccess(response);
	}

	@Override
	public String fetchString() throws OperationFailedException,
			JSONException {
		JSONObject object = new JSONObject();
		// The body is empty. parseUrl turns the reply into the String returned.
		JSONObject response = client.request(ServerConfig.getHospitalArticleUrl(), object,
				false);
		return resultHandler.parseUrl(response);
	}

	@Override
	public int saveFields(String orderNo, String idCardNo, String jkkNo, String name, String mobile, int type)
			throws OperationFailedException, JSONException {
		JSONObject json = new JSONObject();
		json.put("orderNo", orderNo);
		// The id card number goes under the lower-case key "idcardNo". Every argument is put
		// without checks, and a null value removes its key per org.json.
		json.put("idcardNo", idCardNo);
		json.put("jkkNo", jkkNo);
		json.put("name", name);
		json.put("mobile", mobile);
		json.put("type", type);
		JSONObject response = client.request(ServerConfig.getJkkPayUrl(), json,
				true);
		// The reply is reduced to an int status code by parseStatusCode.
		return resultHandler.parseStatusCode(response);
	}

	@Override
	public PagedResult<DoctorBriefEntity> searchDoctors(DoctorSearchParamEntity param)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		PagedResult<DoctorBriefEntity> pager;
		// A sortType of 2 takes a separate path: only the hospital id, under "hospDeptId", goes to
		// the registered doctor list URL, and the reply is paged by count. Any other sortType runs
		// the full search.
		if (param.getSortType() == 2) {
			JSONObject requestData = new JSONObject().put("hospDeptId", param.getHospitalId());
			JSONObject response = client.request(ServerConfig.getRegisteredDoctorListUrl(), requestData, false);
			pager = resultHandler.parseDoctorBriefPageByCount(response);
		} else {
			JSONObject requestData = new JSONObject();
			requestData.put("pageNo", param.getPageIndex());
			requestData.put("pageSize", param.getPageSize());
			requestData.put("sort", param.getOrderBy());
			// The keyword is sent under both "q" and "doctor", and the hospital id under both
			// "hospital" and "department" just below.
			requestData.put("q", param.getKeyword());
			requestData.put("doctor", param.getKeyword());
			requestData.put("hospital", param.getHospitalId());
			requestData.put("department", param.getHospitalId());
			// getMinAge and getMaxAge are sent as "area" and "haoyuan" only when non-negative. For
			// example, -1 leaves a key out, while 0 is sent.
			if (param.getMinAge() >= 0) {
				requestData.put("area", param.getMinAge());
			}
			if (param.getMaxAge() >= 0) {
				requestData.put("haoyuan", param.getMaxAge());
			}
			// The city always goes under "committee". Then the request goes to the same doctor
			// search URL as the other searchDoctors overload, but with a different parser.
			requestData.put("committee", param.getCity());
			JSONObject response = client.request(ServerConfig.getDoctorSearchUrl(), requestData, false);
			pager = resultHandler.parseDoctorBriefPage(response);
		}
		return pager;
	}

	@Override
	public JianChaReportListEntity getJianChaReportList(String hospitalId, String reportSubType
			, String mobile, String name, String cardNo, Long patientId)
			throws OperationFailedException, JSONException {
		JSONObject requestData = new JSONObject();
		// Each text field is put only when TextUtils.isEmpty is false, so null and "" are both
		// left out. patientId is sent only when above 0.
		if (!TextUtils.isEmpty(hospitalId)) {
			requestData.put("hospitalId", hospitalId);
		}
		if (!TextUtils.isEmpty(reportSubType)) {
			requestData.put("reportSubType", reportSubType);
		}
		if (!TextUtils.isEmpty(mobile)) {
			requestData.put("mobile", mobile);
		}
		if (!TextUtils.isEmpty(cardNo)) {
			requestData.put("cardNo", cardNo);
		}
		if (!TextUtils.isEmpty(name)) {
			requestData.put("name", name);
		}
		if (patientId > 0) {
			requestData.put("patientId", patientId);
		}
		// The reply is parsed into a JianChaReportListEntity.
		JSONObject response = client.request(ServerConfig.getCheckupReportListUrl(), requestData, true);
		return resultHandler.parseJianChaReportList(response);
	}

	@Override
	public List<String> getSuggestions(String query, int limit, String type)
			throws OperationFailedException, JSONException {
		JSONObject requestData = new JSONObject();
		requestData.put("q", query);
		requestData.put("limit", limit);
		// The query, limit and type are put unconditionally. parseNameList returns the suggestions
		// as plain strings.
		requestData.put("type", type);
		JSONObject response = client.request(ServerConfig.getSearchSuggestUrl(), requestData, false);
		return resultHandler.parseNameList(response);
	}

	@Override
	public SurveyEntity getSurvey(String hospitalId, int category)
			throws OperationFailedException, JSONException {
		JSONObject request = new JSONObject();
		// offset and size are fixed at 1 and 2 on every call. Only the hospital id and category
		// vary.
		request.put("hospitalId", hospitalId).put("category", category).put("offset", 1).put("size", 2);
		JSONObject response = client.request(ServerConfig.getHospitalExtendUrlsUrl(), request, false);
		return resultHandler.parseSurvey(response);
	}

	@Override
	public RegistrationEntity getRegistration(String hospDeptId) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		json.put("hospDeptId", hospDeptId);
		// The department id is the only field. The reply is parsed as a department detail into a
		// RegistrationEntity.
		JSONObject response = client.request(ServerConfig.getDepartmentByHospDeptIdUrl(), json, false);
		return resultHandler.parseDepartmentDetail(response);
	}

	@Override
	public int getCountByStatus(int visitType) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		// A negative visitType leaves "visitType" out of the request. Zero is sent.
		if (visitType >= 0) {
			json.put("visitType", visitType);
		}
		JSONObject response = client.request(ServerConfig.getPayTypeUrl(), json, false);
		// parsePayType supplies the int that is returned.
		return resultHandler.parsePayType(response);
	}

	@Override
	public JianYanReportListEntity getJianYanReportList(String hospitalId, String mobile,
			String cardNo, String name, Long patientId) throws OperationFailedException, JSONException {
		JSONObject requestData = new JSONObject();
		// Follows the same optional-field rule as getJianChaReportList, but without reportSubType,
		// and it posts to a different report list URL.
		if (!TextUtils.isEmpty(hospitalId)) {
			requestData.put("hospitalId", hospitalId);
		}
		if (!TextUtils.isEmpty(mobile)) {
			requestData.put("mobile", mobile);
		}
		if (!TextUtils.isEmpty(cardNo)) {
			requestData.put("cardNo", cardNo);
		}
		if (!TextUtils.isEmpty(name)) {
			requestData.put("name", name);
		}
		if (patientId > 0) {
			requestData.put("patientId", patientId);
		}
		JSONObject response = client.request(ServerConfig.getReportListUrl(), requestData, true);
		return resultHandler.parseJianYanReportList(response);
	}

	@Override
	public ReportDetailInfoEntity getJianYanReportDetail(String hospitalId,
			String reportId) throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		// Unlike the report list calls, reportId and hospitalId are put as given, without an
		// emptiness check.
		json.put("reportId", reportId);
		json.put("hospitalId", hospitalId);
		JSONObject response = client.request(ServerConfig.getReportTextDetailUrl(), json, true);
		return resultHandler.parseReportDetail(response);
	}

	@Override
	public JianChaReportTextDetailItemEntity getJianChaReportDetail(
			String hospitalId, String reportId)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		json.put("reportId", reportId);
		json.put("hospitalId", hospitalId);
		// Has the same body shape as getJianYanReportDetail, but uses the checkup-report detail
		// URL and a text-detail parser.
		JSONObject response = client.request(ServerConfig.getCheckupReportTextDetailUrl(), json, true);
		return resultHandler.parseJianChaReportText(response);
	}

	@Override
	public ItemEntity getRecord(String orderNo, int type)
			throws OperationFailedException, JSONException {
		refreshServerUrl();
		JSONObject json = new JSONObject();
		json.put("orderNo", orderNo);
		// type is the fee type.
		json.put("type", type);
		JSONObject response = client.request(ServerConfig.getQqPayParamUrl(), json, true);
		return resultHandler.parsePaymentResult(response);
	}

}
