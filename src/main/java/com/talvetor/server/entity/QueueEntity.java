package com.talvetor.server.entity;

import org.json.JSONObject;

/**
 * One place in a waiting queue. No screen reads its fields yet, so none are kept.
 */
public class QueueEntity {

	public static QueueEntity fromJson(JSONObject json) {
		return new QueueEntity();
	}
}
