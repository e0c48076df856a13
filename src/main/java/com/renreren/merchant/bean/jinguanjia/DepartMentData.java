/*
 * Response wrapper that pairs a code and msg string with a list of DepartMentItemData records.
 * There are no checks, so recordList may be null.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

public class DepartMentData implements Serializable {
	private String code;
	private String msg;
	private List<DepartMentItemData> recordList;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public List<DepartMentItemData> getRecordList() {
		return recordList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setRecordList(List<DepartMentItemData> recordList) {
		this.recordList = recordList;
	}
}
