/*
 * Robolectric tests of the app's ServerStub, taken from RoboGuice's base injector, against a
 * HospitalBackend that setUp starts and resets before each test. The tests log in with the seeded
 * account and then make the server reply with session-ending codes: -2 after a reset forgets
 * tokens, -6 after a second login to the same account, and -4 for a client below the minimum
 * version. For each code, a test checks both the OperationFailedException the call throws and the
 * code carried by the app's login-timeout broadcast.
 */
package com.talvetor.server.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talvetor.server.api.ServerStub;
import com.talvetor.server.entity.PersonalInfo;
import com.talvetor.server.exception.OperationFailedException;
import com.talvetor.server.util.PasswordEncryptor;
import com.talvetor.server.util.ServerConfig;
import com.talvetor.stub.HospitalBackend;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

/** The app's ServerStub against the backend stand-in: login, and the session-ending reply codes. */
@RunWith(RobolectricTestRunner.class)
public class ServerStubSessionTest {

	/**
	 * The account that the backend holds after reset().
	 */
	private static final String USER = "13800000001";
	private static final String PASSWORD = "123456";

	private Application app;
	private HospitalBackend backend;
	private ServerStub stub;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		stub = RoboGuice.getBaseApplicationInjector(app).getInstance(ServerStub.class);
		// reset() after start() gives each test the seeded data, whatever earlier tests changed.
		backend = HospitalBackend.start();
		backend.reset();
	}

	@Test
	public void loginThenProfileIsTheSeededUser() throws Exception {
		stub.login(USER, PASSWORD);

		PersonalInfo info = stub.getPersonalInfo();
		assertEquals(USER, info.getPhone());
		assertEquals("测试用户", info.getName());
	}

	@Test
	public void unknownTokenFailsWithCodeMinus2AndEndsTheSession() throws Exception {
		stub.login(USER, PASSWORD);
		backend.reset(); // the server forgets every token it issued

		assertSessionEnds(-2);
		// After code -2, the stub no longer counts as logged in.
		assertFalse(stub.hasLogin());
	}

	@Test
	public void loginOnAnotherDeviceMakesTheFirstTokenAnswerMinus6() throws Exception {
		stub.login(USER, PASSWORD);
		loginElsewhere();

		assertSessionEnds(-6);
	}

	@Test
	public void tooOldClientFailsWithCodeMinus4() throws Exception {
		backend.setMinClientVersion(99);

		try {
			stub.getHospitalDetail();
			fail();
		} catch (OperationFailedException e) {
			assertEquals(-4, e.getCode());
		}
		// Code -4 comes back without any login, so its broadcast does not depend on a session.
		assertEquals(-4, loginTimeoutCode());
	}

	/**
	 * Calls an endpoint that needs a session, then requires that both the thrown code and the last
	 * login-timeout broadcast equal code.
	 */
	private void assertSessionEnds(int code) throws Exception {
		try {
			stub.getPersonalInfo();
			fail();
		} catch (OperationFailedException e) {
			assertEquals(code, e.getCode());
		}
		assertEquals(code, loginTimeoutCode());
	}

	/** The code of the last login-timeout broadcast the app sent; 0 when there was none. */
	private int loginTimeoutCode() {
		// Keeps overwriting code with each matching broadcast, so the last one wins; for example,
		// broadcasts of -2 then -6 give -6.
		int code = 0;
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			if ("broadcast_login_timeout".equals(i.getAction())) {
				code = i.getIntExtra("code", 0);
			}
		}
		return code;
	}

	/** A second client logs in to the same account, as another phone would. */
	private static void loginElsewhere() throws Exception {
		// Posts straight to the login URL over HttpURLConnection, outside the ServerStub, so the
		// app's own token stays as it was.
		HttpURLConnection c = (HttpURLConnection) new URL(ServerConfig.getLoginUrl()).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/json");
		// The password is encrypted with the app's own PasswordEncryptor, so the server takes this
		// as a normal login.
		byte[] body = new JSONObject().put("loginId", USER).put("password", PasswordEncryptor.encryptForLogin(PASSWORD))
				.toString().getBytes(StandardCharsets.UTF_8);
		try (OutputStream out = c.getOutputStream()) {
			out.write(body);
		}
		// Code 0 in the JSON reply means the second login succeeded, and that success is what
		// turns the first token's replies into -6.
		assertEquals(0, new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getInt("code"));
	}
}
