package com.talvetor.server.entity;

import java.util.List;

/**
 * One page of the news article list.
 */
public class AdvicePage {

	public int pageNo;
	public int pageSize;
	public int pageCount;
	public List<AdviceEntity> articles;
}
