/*
 * A page of MyWebPhotoesItemData records, with code, msg and paging values. currentPage, pageLimit
 * and totalPages are strings, so they must be parsed before any arithmetic.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

public class MyWebPhotoesData implements Serializable {

	private String code;
	private String currentPage;
	private String msg;
	private String pageLimit;
	/**
	 * May be null if never set. The getter returns this stored list itself.
	 */
	private List<MyWebPhotoesItemData> recordList;
	private String totalPages;

	public String getCode() {
		return code;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public String getMsg() {
		return msg;
	}

	public String getPageLimit() {
		return pageLimit;
	}

	public List<MyWebPhotoesItemData> getRecordList() {
		return recordList;
	}

	public String getTotalPages() {
		return totalPages;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPageLimit(String pageLimit) {
		this.pageLimit = pageLimit;
	}

	public void setRecordList(List<MyWebPhotoesItemData> recordList) {
		this.recordList = recordList;
	}

	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}

}
