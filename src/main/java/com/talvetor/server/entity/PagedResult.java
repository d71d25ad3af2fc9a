package com.talvetor.server.entity;

import java.util.List;

/**
 * One page of a list. totalCount is the number of pages and totalPage the number of records, as
 * every caller reads them.
 */
public class PagedResult<T> {

	private int pageIndex;
	private int pageSize;
	private int totalCount;
	private int totalPage;
	private List<T> items;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}
}
