package com.talvetor.palmHospital.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.talvetor.palm.shanxizhongyiyuan.R;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;
import com.talvetor.palm.wuhantongji.push.MessageDatabase;
import com.talvetor.palm.wuhantongji.push.util.TimeFormatter;
import com.talvetor.palmHospital.AppRunner;
import com.talvetor.palmHospital.me.Me;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push message list, opened with the intent the push notification carries. */
@RunWith(RobolectricTestRunner.class)
public class MessageListJobTest {

	private MessageDatabase db;

	@Before
	public void signedIn() throws Exception {
		AppRunner.backend();
		Me.login();
		db = MessageDatabase.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		db.close();
	}

	private static MessageEntity message(String text, long time) {
		MessageEntity m = new MessageEntity();
		m.setMessage(text);
		m.setReadState(1);
		m.setInsertTime(time);
		m.setType(2);
		return m;
	}

	@Test
	public void messagesShowNewestFirstWithTheirTimeAndLeavingSavesThemRead() throws Exception {
		db.saveMessage(message("您的检验报告已出", 1766050000000L));
		db.saveMessage(message("您的预约已成功", 1766053600000L));
		MessageListActivity list = AppRunner.launch(MessageListActivity.class, MessageListActivity.createIntent(RuntimeEnvironment.getApplication()));
		AppRunner.settle(500);
		ListView rows = (ListView) list.findViewById(R.id.message_list);
		assertEquals(Arrays.asList("您的预约已成功", TimeFormatter.format(1766053600000L), "您的检验报告已出", TimeFormatter.format(1766050000000L)),
				AppRunner.texts(rows));
		assertEquals(View.GONE, list.findViewById(R.id.message_empty).getVisibility());

		list.onBackPressed();
		assertTrue(AppRunner.await(list::isFinishing));
		for (MessageEntity m : db.loadMessagesSince(0, 0)) {
			assertEquals(2, m.getReadState());
		}
	}

	@Test
	public void anEmptyListSaysNoMessage() throws Exception {
		MessageListActivity list = AppRunner.launch(MessageListActivity.class, MessageListActivity.createIntent(RuntimeEnvironment.getApplication()));
		AppRunner.settle(500);
		assertEquals(View.GONE, list.findViewById(R.id.message_list).getVisibility());
		assertEquals(Arrays.asList("暂无消息"), AppRunner.texts(list.findViewById(R.id.message_empty)));
	}
}
