/*
 * Result wrapper holding a code, a msg, a total held as a string, and the OwlBookingItemData list
 * in data. total is stored on its own and is not derived from the list size.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

public class OwlBookingData implements Serializable {
	private String code;
	private List<OwlBookingItemData> data;
	private String msg;
	private String total;

	public String getCode() {
		return code;
	}

	public List<OwlBookingItemData> getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public String getTotal() {
		return total;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(List<OwlBookingItemData> data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTotal(String total) {
		this.total = total;
	}

}
