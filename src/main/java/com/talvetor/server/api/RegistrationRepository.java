package com.talvetor.server.api;

import com.talvetor.server.entity.UserData;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public interface RegistrationRepository {
	/**
	 * No checked exceptions are declared, so failures here cannot surface as
	 * OperationFailedException or JSONException.
	 */
	JSONObject request(String apiName, JSONObject info,
			boolean renew, String number);

	JSONObject request(String apiName, JSONObject info, boolean renew);

	boolean isOnline();

	void saveToken(String url);

	void setSessionId(String partId);

	void saveUserName(String token);

	String getToken();

	String getSessionId();

	UserData getCurrentUser();

	void clearSession();

	void resetConnection();

	JSONObject request(String apiName, HttpEntity entity, boolean renew);

	void saveUserId(String action);
}
