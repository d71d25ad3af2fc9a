/*
 * Pushes two report notices through the running push service, opens the message list from the
 * notification, and checks its rows, its empty state, and that leaving it marks every message
 * read. Each test signs in first. After each test the message database is closed, and the push
 * service is destroyed only if that test started it.
 */
package com.talvetor.palmHospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.view.View;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;
import com.talvetor.palm.wuhantongji.push.MessageDatabase;
import com.talvetor.palm.wuhantongji.push.util.TimeFormatter;
import com.talvetor.palm.wuhantongji.xmpp.PushJobsTest;
import com.talvetor.palm.wuhantongji.xmpp.XMPPService;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.HomeGrid;
import com.talvetor.palmHospital.me.Me;
import com.talvetor.stub.HospitalBackend;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The push message list, opened from the notification of a pushed report notice. */
@RunWith(RobolectricTestRunner.class)
public class MessageListJobTest {

	private MessageDatabase db;
	private HospitalBackend backend;
	/**
	 * Null unless a test starts the service, which is why close checks it.
	 */
	private ServiceController<XMPPService> push;

	@Before
	public void signedIn() throws Exception {
		backend = AppRunner.backend();
		Me.login();
		db = MessageDatabase.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		if (push != null) {
			push.destroy();
		}
		db.close();
	}

	private void report(String text, long time) throws Exception {
		// The text is spliced into the JSON unescaped, so callers pass text without quotes or
		// backslashes.
		backend.push(Me.stub().getUserData().getAddress(), "{\"module\":\"push_report_notify\",\"context\":{\"message\":\"" + text
				+ "\",\"reportId\":\"R1\"},\"date\":" + time + "}");
	}

	@Test
	public void theReportNotificationOpensTheMessagesNewestFirstWithTheirTimeAndLeavingSavesThemRead() throws Exception {
		HomeGrid.start();
		push = PushJobsTest.runStartedService();
		report("您的检验报告已出", 1766050000000L);
		// Waits until the first notice is stored, so the two arrive in order.
		AppRunner.await(() -> db.loadMessagesSince(0, 0).size() == 1);
		// 3,600,000 ms after the first notice, so this one is newer.
		report("您的预约已成功", 1766053600000L);
		AppRunner.await(() -> db.loadMessagesSince(0, 0).size() == 2);
		// The notification shown carries the newest notice.
		Notification shown = PushJobsTest.notifications().get(0);
		assertEquals("您的预约已成功", shown.tickerText);
		MessageListActivity list = AppRunner.launch(MessageListActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
		AppRunner.settle(500);
		ListView rows = (ListView) list.findViewById(R.id.message_list);
		// Newest first, each message followed by its formatted time.
		assertEquals(Arrays.asList("您的预约已成功", TimeFormatter.format(1766053600000L), "您的检验报告已出", TimeFormatter.format(1766050000000L)),
				AppRunner.texts(rows));
		assertEquals(View.GONE, list.findViewById(R.id.message_empty).getVisibility());

		list.onBackPressed();
		assertTrue(AppRunner.await(list::isFinishing));
		for (MessageEntity m : db.loadMessagesSince(0, 0)) {
			// Leaving the list saves every message with read state 2.
			assertEquals(2, m.getReadState());
		}
	}

	@Test
	public void anEmptyListSaysNoMessage() throws Exception {
		// Launched directly, with no messages stored.
		MessageListActivity list = AppRunner.launch(MessageListActivity.class, MessageListActivity.createIntent(RuntimeEnvironment.getApplication()));
		AppRunner.settle(500);
		assertEquals(View.GONE, list.findViewById(R.id.message_list).getVisibility());
		assertEquals(Arrays.asList("暂无消息"), AppRunner.texts(list.findViewById(R.id.message_empty)));
	}
}
