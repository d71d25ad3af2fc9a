/*
 * Serializable feedback record whose six public String fields are read and written directly, with
 * no accessors or checks.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class AdviceEntity implements Serializable {
	
	private static final long serialVersionUID = 8490619320880245287L;
	public String title;
	public String content;
	public String createTime;
	public String replyContent;
	public String articleId;
	public String detailContent;
}
