/*
 * Declares three request overloads that take a URL and return a JSONObject, plus setters and
 * getters for a token, session id, user name and user id, along with clearSession and
 * resetConnection.
 */
package com.talvetor.server.api;

import com.talvetor.server.entity.UserData;

import org.apache.http.HttpEntity;
import org.json.JSONObject;

public interface RegistrationRepository {
	JSONObject request(String url, JSONObject param,
			boolean hasAuth, String headerName);

	JSONObject request(String url, JSONObject param, boolean hasAuth);

	boolean isOnline();

	void saveToken(String token);

	void setSessionId(String hospitalId);

	void saveUserName(String token);

	String getToken();

	String getSessionId();

	UserData getCurrentUser();

	void clearSession();

	void resetConnection();

	/**
	 * Unlike the other two overloads, this one takes an Apache HttpEntity instead of a JSONObject.
	 */
	JSONObject request(String url, HttpEntity entity, boolean hasAuth);

	void saveUserId(String userId);
}
