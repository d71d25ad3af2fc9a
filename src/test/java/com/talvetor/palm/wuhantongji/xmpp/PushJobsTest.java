/*
 * Runs the push path under Robolectric. A backend helper pushes a JSON notice or broadcast, and
 * the running XMPPService writes it to a per-user message database; a report notice also posts a
 * notification. Each test starts from a signed-in home screen with the service logged in. The
 * @After step destroys that service and closes the database.
 */
package com.talvetor.palm.wuhantongji.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;
import com.talvetor.palm.wuhantongji.push.MessageDatabase;
import com.talvetor.palm.wuhantongji.push.util.PushConfig;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.home.MessageListActivity;
import com.talvetor.palmHospital.me.Me;
import com.talvetor.stub.HospitalBackend;

import java.util.List;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Push jobs against the push server (prosody): a signed-in user's home starts XMPPService, which stores what arrives. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

	private HospitalBackend backend;
	private ServiceController<XMPPService> service;
	private String userId;
	private android.app.Activity home;

	@Before
	public void signedInHome() throws Exception {
		backend = AppRunner.backend();
		Me.login();
		// This is the signed-in user's id from the saved session; pushes are addressed to it, and
		// stored rows must carry it.
		userId = Me.stub().getUserData().getAddress();
		home = com.talvetor.palmHospital.HomeGrid.start();
		service = runStartedService();
	}

	/** Runs the push service that the home screen started, as Android does, until it is logged in. */
	public static ServiceController<XMPPService> runStartedService() throws Exception {
		Intent started;
		// Pops started-service intents in start order, skipping any other service the app started,
		// until it reaches XMPPService's intent.
		do {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!started.getComponent().getClassName().equals(XMPPService.class.getName()));
		// Robolectric only records a started service, so the test builds one from that exact
		// intent and delivers onStartCommand itself.
		ServiceController<XMPPService> service = Robolectric.buildService(XMPPService.class, started).create().startCommand(0, 1);
		// A non-null pubSubClient is taken as the sign that the push login finished. The extra
		// second lets the connection settle before messages are sent.
		assertTrue(AppRunner.await(() -> service.get().pubSubClient != null));
		AppRunner.settle(1000);
		return service;
	}

	/** The notifications shown once the main thread has handled the stored messages. */
	public static List<Notification> notifications() {
		AppRunner.settle(300);
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@After
	public void logout() throws Exception {
		// The service is destroyed before the database it writes to is closed.
		service.destroy();
		MessageDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
	}

	private List<MessageEntity> stored(int count) throws Exception {
		MessageDatabase db = MessageDatabase.getInstance(RuntimeEnvironment.getApplication());
		// Waits up to the await limit, then reads again. On timeout the shorter list is returned,
		// and the size assertion in the test reports it.
		AppRunner.await(() -> db.loadMessagesSince(0, 0).size() >= count);
		return db.loadMessagesSince(0, 0);
	}

	@Test
	public void aReportNoticeSentToTheUserIsStoredUnreadAndShownAsANotificationThatOpensTheMessageList() throws Exception {
		backend.push(userId, "{\"module\":\"push_report_notify\",\"context\":{\"message\":\"您的检验报告已出\",\"reportId\":\"R1\"},\"date\":1766050000000}");
		List<MessageEntity> messages = stored(1);
		assertEquals(1, messages.size());
		MessageEntity m = messages.get(0);
		assertEquals("您的检验报告已出", m.getMessage());
		// A report notice is stored as type 2, with reportId as its message id. Read state 1 marks
		// it unread, and the insert time is the push's date, not the arrival time.
		assertEquals(2, m.getType());
		assertEquals("R1", m.getMessageId());
		assertEquals(1, m.getReadState());
		assertEquals(userId, m.getUserId());
		assertEquals(1766050000000L, m.getInsertTime());
		// The database file is named from the user id plus _guahao, so each user gets a separate
		// store.
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(userId + "_guahao").exists());
		Notification shown = notifications().get(0);
		assertEquals("您的检验报告已出", shown.tickerText);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), shown.extras.getCharSequence(Notification.EXTRA_TITLE));
		assertEquals(MessageListActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void anOrderNoticeAndABroadcastAreStoredWithoutANotification() throws Exception {
		backend.push(userId, "{\"module\":\"push_hospital_order_notify\",\"context\":{\"message\":\"您的预约已成功\",\"orderNo\":\"O1\"},\"date\":1766050000000}");
		// The broadcast's JSON says type 2, yet it must be stored as type 4, so that field is not
		// copied into the row.
		backend.broadcast("{\"date\":1766050000000,\"message\":\"明日专家门诊停诊\",\"url\":\"http://127.0.0.1/n/9\",\"id\":\"9\",\"type\":2}");
		List<MessageEntity> messages = stored(2);
		assertEquals(2, messages.size());
		// Storage order is not fixed, so each row is picked out by its type.
		MessageEntity broadcast = messages.get(0).getType() == 4 ? messages.get(0) : messages.get(1);
		assertEquals("明日专家门诊停诊", broadcast.getMessage());
		assertEquals("9", broadcast.getMessageId());
		assertEquals("http://127.0.0.1/n/9", broadcast.getUrl());
		MessageEntity order = messages.get(0) == broadcast ? messages.get(1) : messages.get(0);
		assertEquals(3, order.getType());
		assertEquals("O1", order.getMessageId());
		assertEquals(0, notifications().size());
	}

	/** The process goes on through a logout and a new sign-in, as on a phone. */
	@Test
	public void aDirectMessageArrivesAfterLoggingOutFromSettingsAndSigningInAgain() throws Exception {
		home.findViewById(R.id.tab_me).performClick();
		AppRunner.settle(300);
		android.app.Activity setting = Me.open(home, R.id.setting_layout);
		setting.findViewById(R.id.setting_logout_btn).performClick();
		((android.app.AlertDialog) AppRunner.dialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		AppRunner.settle(100);
		// Confirming logout must stop XMPPService. Robolectric only records the stop, so the
		// controller then destroys the service as Android would.
		assertEquals(XMPPService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		service.destroy();
		android.app.Activity signedOut = AppRunner.follow();
		android.app.Activity login = Me.open(signedOut, R.id.login);
		((android.widget.EditText) login.findViewById(R.id.login_account_input)).setText(Me.USER);
		((android.widget.EditText) login.findViewById(R.id.login_pwd_input)).setText("123456");
		login.findViewById(R.id.login_login_btn).performClick();
		// A finished login screen means sign-in succeeded; back then resumes the screen below it.
		assertTrue(AppRunner.await(login::isFinishing));
		AppRunner.back();
		// Signing in starts a new XMPPService, which must log in before the push is sent.
		service = runStartedService();
		backend.push(userId, "{\"module\":\"push_report_notify\",\"context\":{\"message\":\"您的检验报告已出\",\"reportId\":\"R2\"},\"date\":1766050000000}");
		assertEquals("R2", stored(1).get(0).getMessageId());
	}

	@Test
	public void aLoginElsewhereWithTheSameTokenStopsThePushServiceWithoutRetrying() throws Exception {
		// Sets up a second client for the same account, using the push config's host and port with
		// TLS turned off.
		ConnectionConfiguration config = new ConnectionConfiguration(PushConfig.host, PushConfig.port, "im.clinic.example");
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		XMPPConnection elsewhere = new XMPPConnection(config);
		elsewhere.connect();
		// Logs in with the app's user id as the user name and its token as the password.
		elsewhere.login(userId, Me.stub().getUserData().getUserName(), "patient");
		try {
			// The push server replaces the app's session with a <conflict/> stream error.
			assertTrue(AppRunner.await(() -> shadowOf(service.get()).isStoppedBySelf()));
			// Not retrying shows as no queued handler message with what 1, and a shared connection
			// left disconnected.
			assertFalse(service.get().handler.hasMessages(1));
			assertFalse(XmppConnectionFactory.getConnection().isConnected());
			assertTrue(elsewhere.isAuthenticated());
		} finally {
			// Disconnects even when an assertion fails, so the extra session does not outlive the
			// test.
			elsewhere.disconnect();
		}
	}
}
