/*
 * Saves each supported push message to MessageDatabase and raises a per-category counter in
 * SharedPreferences. Message types 2 to 5 map to a namespace and level that name the counter key.
 * Counter files are scoped by session id, so counts from different sessions stay apart.
 */
package com.talvetor.palm.wuhantongji.push.manager;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.talvetor.palm.shanxizhongyiyuan.application.PalmHospitalApplication;
import com.talvetor.palm.wuhantongji.dao.MessageEntity;
import com.talvetor.palm.wuhantongji.push.MessageDatabase;
import com.talvetor.palm.wuhantongji.push.util.TimeFormatter;
import com.talvetor.palm.wuhantongji.push.dispatch.PushService;
import com.talvetor.palm.wuhantongji.push.message.InstantMessage;
import com.talvetor.palm.wuhantongji.push.message.MessageNotify;
import com.talvetor.server.api.RegistrationRepository;

@Singleton
public class PushServiceImpl implements PushService {

	@Inject
	private Application mContext;

	@Inject
	private com.talvetor.server.api.ServerStub mStub;

	@Inject
	private RegistrationRepository mClient;

	@Override
	public void store(InstantMessage message) {
		// Types outside 2 to 5 are neither saved nor counted; the listed cases cast to
		// MessageNotify.
		switch (message.getType()) {
		case 2:
			saveAndNotify((MessageNotify) message, "push_report_notify", 0, true);
			break;
		case 3:
			saveAndNotify((MessageNotify) message,
					"push_hospital_order_notify", 0, true);
			break;
		case 4:
			// Types 4 and 5 share the "broadcast" namespace and differ only by level, giving
			// separate counters.
			saveAndNotify((MessageNotify) message, "broadcast", 2, true);
			break;
		case 5:
			saveAndNotify((MessageNotify) message, "broadcast", 3, true);
		}
	}

	private void saveAndNotify(MessageNotify message, String type,
			int level, boolean alert) {
		MessageEntity entity = toEntity(message);
		MessageDatabase.getInstance(mContext).saveMessage(entity);
		if (alert) {
			// Example: type 4 gives key "broadcast_2", type 2 gives "push_report_notify_0".
			String key = buildKey(type, level);
			incrementCounter(key);
		}
	}

	private MessageEntity toEntity(MessageNotify message) {
		MessageEntity entity = new MessageEntity();
		entity.setMessage(message.getMessage());
		// Read state 1 is stored for every new message.
		entity.setReadState(1);
        // getPersonalInfo returning null here raises NullPointerException, which the listener's
        // catch turns into a dropped message.
        entity.setUserId(((PalmHospitalApplication) mContext).getPersonalInfo()
                .getAddress());
		// The message date string is converted to epoch milliseconds, which loadMessagesSince
		// compares against.
		entity.setInsertTime(TimeFormatter.parse(message.getDate()).getTime());
		entity.setType(message.getType());
		entity.setMessageId(message.getTargetId());
		entity.setUrl(message.getUrl());
		return entity;
	}

	private void incrementCounter(String key) {
		// A missing key counts as 0, so the first message stores 1; commit writes synchronously.
		int value = getCounter(key) + 1;

		SharedPreferences preference = mContext.getSharedPreferences(
				getPrefsName(), Activity.MODE_PRIVATE);
		preference.edit().putInt(key, value).commit();
	}

	private int getCounter(String key) {
		SharedPreferences preference = mContext.getSharedPreferences(
				getPrefsName(), Activity.MODE_PRIVATE);
		return preference.getInt(key, 0);
	}

	/**
	 * Example: session "abc" gives "sp-push-count-abc"; no session gives "sp-push-count".
	 */
	private String getPrefsName() {
		String sessionId = mClient.getSessionId();
		String prefs = "sp-push-count";
		if (sessionId != null)
			prefs = String.format("%s-%s", prefs, sessionId);
		return prefs;
	}

	private String buildKey(String namespace, int moduleId) {
		return String.format("%s_%d", namespace, moduleId);
	}
}
