package com.talvetor.server.api;

import com.talvetor.server.entity.ContactEntity;
import com.talvetor.server.entity.OrderSubmitEntity;
import com.talvetor.server.entity.PersonalInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every build method returns a JSONObject request body; all except buildEmptyRequest and
 * buildBaseRequest may throw JSONException.
 */
public interface DoctorRepository {
	JSONObject buildSortRequest(int page, int pageSize) throws JSONException;

	JSONObject buildLookupRequest(String id) throws JSONException;

	JSONObject buildPageRequest(int page, int pageSize) throws JSONException;

	JSONObject buildContactRequest(ContactEntity entity) throws JSONException;

	JSONObject buildContactUpdateRequest(ContactEntity entity, String timestamp)
			throws JSONException;

	JSONObject buildUpdateRequest(String id, String info, String doctor)
			throws JSONException;

	JSONObject buildReportRequest(String visitNumber, String id, String start)
			throws JSONException;

	JSONObject buildSubmitOrderRequest(OrderSubmitEntity entity)
			throws JSONException;

	JSONObject buildRegisterRequest(String key, String username, String pwd)
			throws JSONException;

	JSONObject buildKeyRequest(String key) throws JSONException;

	JSONObject buildCodeRequest(String phone) throws JSONException;

	JSONObject buildCommentRequest(String uuid, String remark, String dimension)
			throws JSONException;

	JSONObject buildOrderRequest(OrderSubmitEntity entity) throws JSONException;

	/**
	 * Takes no arguments and declares no JSONException, as does buildBaseRequest.
	 */
	JSONObject buildEmptyRequest();

	JSONObject buildPasswordRequest(String oldPwd, String newPwd)
			throws JSONException;

	JSONObject buildDeleteRequest(String id) throws JSONException;

	JSONObject buildLoginRequest(String key, String pwd) throws JSONException;

	JSONObject buildBaseRequest();

	JSONObject buildQueryRequest(String id, int no, int status)
			throws JSONException;

	JSONObject buildFetchRequest(String id) throws JSONException;

	JSONObject buildRangeRequest(int offset, int range) throws JSONException;

	JSONObject buildStatusRequest(int deleteFlag, int graded)
			throws JSONException;

	/**
	 * startDate and endDate are ints here, while buildPagedQueryRequest takes startDate as a
	 * String.
	 */
	JSONObject buildPagedSearchRequest(String opdCode, int startDate, int endDate)
			throws JSONException;

	JSONObject buildPersonalInfoRequest(PersonalInfo information,
			String sessionId) throws JSONException;

	JSONObject buildPagedQueryRequest(String startDate, int deleteFlag, int graded)
			throws JSONException;

	JSONObject buildIdIntRequest(String id, int start) throws JSONException;

	JSONObject buildDeleteContactRequest(ContactEntity entity) throws JSONException;

	JSONObject buildIdRequest(String id) throws JSONException;
}
