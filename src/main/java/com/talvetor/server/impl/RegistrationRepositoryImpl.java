/*
 * Sends signed JSON or raw-entity POST requests over one shared Apache HttpClient and keeps the
 * logged-in user's data in a UserData object persisted to a private file. Each request path lazily
 * loads UserData through loadUserData, uses its userName as the authentication token, and adds a
 * version header; the JSON paths also add hospital, appid and sign headers. The setters write
 * straight into the in-memory UserData, and resetConnection hands the object to a UserDataSaver
 * thread that serializes it. The app version, app id and hospital id are looked up from the
 * Application on first use and cached in fields.
 */
package com.talvetor.server.impl;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.inject.Inject;
import com.talvetor.guahao.Security.Security;
import com.talvetor.server.api.RegistrationRepository;
import com.talvetor.server.entity.UserData;
import com.talvetor.server.util.ServerConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RegistrationRepositoryImpl implements RegistrationRepository {
	private Security security;
	/**
	 * One client with a thread-safe connection manager, so concurrent requests can share it.
	 */
	private HttpClient httpClient;
	/**
	 * Cached normalized version; stays null and is retried while the package lookup fails.
	 */
	private String versionName = null;
	@Inject
	Application application;
	/**
	 * Null until loadUserData reads it; package-private so UserDataSaver can serialize it.
	 */
	UserData userData = null;

	/**
	 * An empty or null value means not yet read from string resources; see getAppId and
	 * getHospitalId.
	 */
	private String appId = "";
	private String hospitalId = "";

	public RegistrationRepositoryImpl() {
		security = Security.getInstance();
		initHttpClient();
	}

	/**
	 * The token is the userName field of UserData; null means no user is logged in.
	 */
	public String getCurrentUserToken() {
		loadUserData();
		return userData.getUserName();
	}

	@Override
  public boolean isOnline() {
    loadUserData();
    String token = userData.getUserName();
    // Online means a token that is non-null and non-empty; an empty string counts as offline.
    return token != null && !token.equals("");
  }

  @Override
  public void saveToken(String token) {
    // Like saveUserName and saveUserId, this writes to userData without loading it first. A
    // loading getter must have run already, or this throws NullPointerException. The change stays
    // in memory until resetConnection.
    userData.setUserName(token);
  }

  @Override
  public void clearSession() {
    // Delegates to clearUserData, which also writes the cleared data to disk.
    clearUserData();
  }

  @Override
  public JSONObject request(String url, JSONObject param,
      boolean hasAuth, String headerName) {
    logDebug("Post request --> param:{ url:" + url + ";param:"
        + param.toString() + ";needAuth:" + hasAuth + "}");
    HttpPost post = new HttpPost(url);
    // The login check runs before any network work and outside the try, so it surfaces as a plain
    // IllegalStateException.
    if (hasAuth && getCurrentUserToken() == null) {
      throw new IllegalStateException("请先登录账号");
    }
    if (getCurrentUserToken() != null) {
      post.setHeader("authentication", getCurrentUserToken());
    }
    post.setHeader("User-Agent", "android");
    post.setHeader("version", getAppVersion());
    // The caller supplies the hospital header; the three-argument request reads it from resources instead.
    post.setHeader("hospital", headerName);
    post.setHeader("appid", getAppId());
    String versionType = "hospital";
    post.setHeader("version-type", versionType);
    post.setHeader("role", "app");
    // The signature covers param.toString(), the same string sent as the body below, so param must
    // not change between signing and sending.
    addSignHeader(post, param);
    post.setHeader("Content-Type", "application/json");
    try {
      post.setEntity(new StringEntity(param.toString(), "utf-8"));
      Header[] headers = post.getAllHeaders();
      StringBuffer sb = new StringBuffer("header:{");
      for (int i = 0; i < headers.length; i++) {
        Header header = headers[i];
        String name = header.getName();
        String value = header.getValue();
        // keep the login token out of the log
        if ("authentication".equals(name)) {
          value = "***";
        }
        sb.append(name + ":" + value + ";");
      }
      sb.append("}");
      logDebug(sb.toString());
      // EntityUtils can read the request body for logging because a StringEntity is repeatable, so
      // the body is still sent afterward.
      logDebug("requst-->" + EntityUtils.toString(post.getEntity()));
      HttpResponse response = httpClient.execute(post);
      // Without a charset argument, EntityUtils falls back to the response's declared charset or
      // ISO-8859-1; the three-argument request forces UTF-8.
      String resp = EntityUtils.toString(response.getEntity());
      // Any non-200 status becomes a ClientProtocolException carrying the response body; a 200
      // whose body is not a JSON object throws JSONException from the constructor.
      if (response.getStatusLine().getStatusCode() != 200) {
        String message = "Server service is down, status code is:"
            + response.getStatusLine().getStatusCode() + " Message is: " + resp;
        logDebug("response-->" + message);
        throw new ClientProtocolException(message);
      }
      logDebug("response-->" + resp);
      return new JSONObject(resp);
    } catch (Exception e) {
      // Every failure in the try, checked or not, leaves unchanged and unwrapped, so callers can
      // see IOException or JSONException despite no throws clause.
      throw RegistrationRepositoryImpl.<RuntimeException>rethrowUnchecked(e);
    }
  }

	@Override
	public JSONObject request(String url, JSONObject param, boolean hasAuth) {
		logDebug("Post request --> param:{ url:" + url + ";param:"+param.toString()+";needAuth:" + hasAuth + "}");
		HttpPost post = new HttpPost(url);
		if (hasAuth && getCurrentUserToken() == null) {
			throw new IllegalStateException("请先登录账号");
		}
		if (getCurrentUserToken() != null) {
			post.setHeader("authentication", getCurrentUserToken());
		}
		post.setHeader("User-Agent", "android");
		post.setHeader("version", getAppVersion());
		// Unlike the four-argument form, the hospital header comes from getHospitalId, which
		// setSessionId can override.
		post.setHeader("hospital", getHospitalId());
		post.setHeader("appid", getAppId());
		String versionType = "hospital";
		post.setHeader("version-type", versionType);
		post.setHeader("role", "app");
		addSignHeader(post, param);
		post.setHeader("Content-Type", "application/json");
		try {
			post.setEntity(new StringEntity(param.toString(),
					"utf-8"));
			Header[] headers = post.getAllHeaders();
			StringBuffer sb = new StringBuffer("header:{");
			for (int i = 0; i < headers.length; i++) {
				Header header = headers[i];
				String name = header.getName();
				String value = header.getValue();
				// keep the login token out of the log
				if ("authentication".equals(name)) {
					value = "***";
				}
				sb.append(name+":"+value+";");
			}
			sb.append("}");
			logDebug(sb.toString());
			logDebug("requst-->" + EntityUtils.toString(post.getEntity()));
			HttpResponse response = httpClient.execute(post);
			String resp = EntityUtils.toString(response.getEntity(),"utf-8");
			if (response.getStatusLine().getStatusCode() != 200) {
				String message = "Server service is down, status code is:"
						+ response.getStatusLine().getStatusCode()
						+ " Message is: " + resp;
				logDebug("response-->" + message);
				throw new ClientProtocolException(message);
			}
			logDebug("response-->" + resp);
			return new JSONObject(resp);
		} catch (Exception e) {
			throw RegistrationRepositoryImpl.<RuntimeException>rethrowUnchecked(e);
		}
	}

	/**
	 * Sends an arbitrary entity with only token, User-Agent and version headers: no hospital,
	 * appid or sign header is added.
	 */
	@Override
	public JSONObject request(String url, HttpEntity entity, boolean hasAuth) {
		HttpPost post = new HttpPost(url);
		if (hasAuth && getCurrentUserToken() == null) {
			throw new IllegalStateException("用户未登录");
		}
		if (getCurrentUserToken() != null) {
			post.setHeader("authentication", getCurrentUserToken());
		}
		post.setHeader("User-Agent", "android");
		post.setHeader("version", getAppVersion());
		// Only a StringEntity is labelled application/json; other entities, logged as a file
		// upload, get no Content-Type header here.
		if (entity instanceof StringEntity) {
			post.setHeader("Content-Type", "application/json");
		}
		post.setEntity(entity);
		logDebug("url-->" + url);
		try {
			if (entity instanceof StringEntity) {
				logDebug("requst-->" + url + EntityUtils.toString(post.getEntity()));
			} else {
				logDebug("requst--> file");
			}
			HttpResponse response = httpClient.execute(post);
			String resp = EntityUtils.toString(response.getEntity());
			if (response.getStatusLine().getStatusCode() != 200) {
				String message = "Server service is down, status code is:"
						+ response.getStatusLine().getStatusCode()
						+ " Message is: " + resp;
				// Unlike the JSON variants, the error message is thrown without being logged
				// first.
				throw new ClientProtocolException(message);
			}
			logDebug("response-->" + resp);
			return new JSONObject(resp);
		} catch (Exception e) {
			throw RegistrationRepositoryImpl.<RuntimeException>rethrowUnchecked(e);
		}
	}

	/**
	 * security.sign gets the current token and the serialized body; a null result leaves the sign
	 * header off, and newlines are stripped because header values cannot span lines.
	 */
	private void addSignHeader(HttpPost post, JSONObject param) {
		String authToken = getCurrentUserToken();
		String signature = security.sign(authToken, param.toString());
		if (signature != null) {
			signature = signature.replace("\n", "");
			post.setHeader("sign", signature);
		}
	}

	/**
	 * 初始化HTTP连接
	 */
	private void initHttpClient() {
		// Sets HTTP/1.1, UTF-8 content charset and Expect: 100-continue; the User-Agent set here
		// is replaced on each request by the explicit android header.
		HttpParams params = new BasicHttpParams();

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params, "Android");
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https",
				SSLSocketFactory.getSocketFactory(), 443));

		ClientConnectionManager manager = new ThreadSafeClientConnManager(
				params, schemeRegistry);

		httpClient = new DefaultHttpClient(manager, params);
		// Both connect and read timeouts are 60 seconds, given in milliseconds.
		httpClient.getParams().setParameter("http.connection.timeout",
				60 * 1000);
		httpClient.getParams().setParameter("http.socket.timeout",
				60 * 1000);
	}

	/**
	 * 设置token
	 */
	@Override
	public void saveUserName(String value) {
		// Stores the value in the phone field, which getToken reads back.
		userData.setPhone(value);
	}

	/**
	 * 获取token
	 */
	@Override
	public String getToken() {
		loadUserData();
		return userData.getPhone();
	}

	/**
	 * 从本地恢复数据
	 */
	private void loadUserData() {
		// Reads the file only while userData is null, so after the first success later calls cost
		// one field check.
		try {
			if (userData == null) {
				FileInputStream fis = application.openFileInput("userData");
				try {
					ObjectInputStream is = new ObjectInputStream(fis);
					userData = (UserData) is.readObject();
				} finally {
					try {
						fis.close();
					} catch (IOException ignored) {
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing file on first run or an incompatible stored class,
			// falls back to an empty UserData and writes it out so the next start finds a readable
			// file.
			e.printStackTrace();
			userData = new UserData();
			resetConnection();
		}
	}

	public String getAppVersion() {
		if (versionName == null) {
			try {
				versionName = normalizeVersion(application.getPackageManager()
						.getPackageInfo(application.getPackageName(), 0).versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return versionName;
	}

	/**
	 * 当前版本信息规范化, 只保留数字和第一个 '.'
	 */
	private String normalizeVersion(String versionName) {
		// Keeps digits and only the first dot; for example "2.1.3-beta" gives "2.13", with the
		// second dot and all letters dropped.
		boolean hasDot = false;
		char[] versionChars = versionName.toCharArray();
		String normalizedVersion = "";
		for (char c : versionChars) {
			if (c == '.') {
				if (!hasDot) {
					normalizedVersion = normalizedVersion + c;
					hasDot = true;
				}
			} else if (c >= '0' && c <= '9') {
				normalizedVersion = normalizedVersion + c;
			}
		}
		return normalizedVersion;
	}

	public String getAppId() {
		// The resource lookup is retried on every call until it yields a non-empty string; a
		// missing resource throws and is only printed.
		if (appId == null || "".equals(appId)) {
			try {
				int resourceId = application.getResources().getIdentifier("hospital_header_appid", "string", 
						application.getPackageName());
				appId = application.getResources().getString(resourceId);
				Log.e(getClass().getSimpleName(),"resourceID: "+resourceId+"String: "+application.getResources().getString(resourceId));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return appId;
	}
	
	public String getHospitalId() {
		if (hospitalId == null || "".equals(hospitalId)) {
			try {
				int resourceId = application.getResources().getIdentifier("hospital_header_id", "string", 
						application.getPackageName());
				hospitalId = application.getResources().getString(resourceId);
				Log.e(getClass().getSimpleName(),"resourceID: "+resourceId+"String: "+application.getResources().getString(resourceId));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return hospitalId;
	}

	/**
	 * 日志打印
	 */
	public void logDebug(String message) {
		// Debug output is written only when ServerConfig.usePrimaryHost is true.
		if (ServerConfig.usePrimaryHost) {
			Log.d("ServerClientImpl", message);
		}
	}

	/**
	 * 保存用户数据
	 */
	@Override
	public void resetConnection() {
		// Each call starts its own thread, which serializes userData as it stands when the thread
		// runs; nothing here orders two such threads.
		Thread thread = new Thread(new UserDataSaver(this));
		thread.start();
	}

  public void clearUserData() {
    loadUserData();
    // Only phone, userName and address are cleared; other UserData fields stay and are saved with
    // them.
    userData.setPhone(null);
    userData.setUserName(null);
    userData.setAddress(null);
    resetConnection();
  }

  @Override
	public void setSessionId(String hospitalId) {
		// Overrides the hospital header for the three-argument request; setting null or empty
		// makes getHospitalId reload it from resources.
		this.hospitalId = hospitalId;
	}

	/**
	 * 获取当前用户数据
	 */
	@Override
	public UserData getCurrentUser() {
		loadUserData();
		// Returns the live object, so caller changes reach the next save.
		return userData;
	}

	/**
	 * 获取SessionId
	 */
	@Override
	public String getSessionId() {
		loadUserData();
		// The session id is the address field, set by saveUserId.
		return userData.getAddress();
	}

	@Override
	public void saveUserId(String userId) {
		 userData.setAddress(userId);
	}

	// rethrows any exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
