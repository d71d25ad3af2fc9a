/*
 * Declares factory methods that each return an org.json JSONObject built from ids, paging numbers,
 * credentials or entity objects; that return type fits the JSONObject parameter of
 * RegistrationRepository.request. Every method except buildEmptyRequest and buildBaseRequest
 * declares JSONException, so only those two can be called without handling it.
 */
package com.talvetor.server.api;

import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.PersonalInfo;

import org.json.JSONException;
import org.json.JSONObject;

public interface DoctorRepository {
	/**
	 * buildSortRequest, buildPageRequest, buildRangeRequest and buildStatusRequest all take (int
	 * pageNum, int pageSize), so a call to the wrong one still compiles.
	 */
	JSONObject buildSortRequest(int pageNum, int pageSize) throws JSONException;

	JSONObject buildLookupRequest(String patientId) throws JSONException;

	JSONObject buildPageRequest(int pageNum, int pageSize) throws JSONException;

	JSONObject buildContactRequest(ContactEntity contactEntity) throws JSONException;

	JSONObject buildContactUpdateRequest(ContactEntity contact, String checkCode)
			throws JSONException;

	JSONObject buildUpdateRequest(String content, String mobile, String email)
			throws JSONException;

	JSONObject buildReportRequest(String contactId, String checkCode, String mobile)
			throws JSONException;

	/**
	 * Takes the same single OrderSubmitEntity as buildOrderRequest, so the compiler cannot tell a
	 * mix-up between the two apart.
	 */
	JSONObject buildSubmitOrderRequest(OrderSubmitEntity orderSubmitEntity)
			throws JSONException;

	/**
	 * The order here is loginId, password, checkCode, while buildCommentRequest takes mobile,
	 * checkCode, password; all are String, so swapping the last two compiles silently.
	 */
	JSONObject buildRegisterRequest(String loginId, String password, String checkCode)
			throws JSONException;

	JSONObject buildKeyRequest(String doctorId) throws JSONException;

	JSONObject buildCodeRequest(String orderNo) throws JSONException;

	JSONObject buildCommentRequest(String mobile, String checkCode, String password)
			throws JSONException;

	JSONObject buildOrderRequest(OrderSubmitEntity orderSubmitEntity) throws JSONException;

	/**
	 * Takes no arguments and declares no exception, the same shape as buildBaseRequest.
	 */
	JSONObject buildEmptyRequest();

	JSONObject buildPasswordRequest(String oldPassword, String newPassword)
			throws JSONException;

	JSONObject buildDeleteRequest(String orderNo) throws JSONException;

	JSONObject buildLoginRequest(String loginId, String password) throws JSONException;

	JSONObject buildBaseRequest();

	JSONObject buildQueryRequest(String partId, int gender, int age)
			throws JSONException;

	JSONObject buildFetchRequest(String recipeId) throws JSONException;

	JSONObject buildRangeRequest(int pageNum, int pageSize) throws JSONException;

	JSONObject buildStatusRequest(int pageNum, int pageSize)
			throws JSONException;

	JSONObject buildPagedSearchRequest(String articleId, int pageNum, int pageSize)
			throws JSONException;

	JSONObject buildPersonalInfoRequest(PersonalInfo personalInfo,
			String checkCode) throws JSONException;

	JSONObject buildPagedQueryRequest(String hospitalId, int deptType, int haoyuan)
			throws JSONException;

	JSONObject buildIdIntRequest(String mobile, int type) throws JSONException;

	JSONObject buildDeleteContactRequest(ContactEntity contactEntity) throws JSONException;

	JSONObject buildIdRequest(String id) throws JSONException;
}
