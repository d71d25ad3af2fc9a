package com.talvetor.server.api;

import com.talvetor.server.entity.UserData;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public interface RegistrationRepository {
	/**
	 * No checked exceptions are declared, so failures here cannot surface as
	 * OperationFailedException or JSONException.
	 */
	JSONObject postJsonWithHeader(String apiName, JSONObject info,
			boolean renew, String number);

	JSONObject postJson(String apiName, JSONObject info, boolean renew);

	boolean isOnline();

	void setBaseUrl(String url);

	void setSessionId(String partId);

	void setAuthToken(String token);

	String getBaseUrl();

	String getSessionId();

	UserData getCurrentUser();

	void clearSession();

	void resetConnection();

	JSONObject postEntity(String apiName, HttpEntity entity, boolean renew);

	void clearCookie(String action);
}
