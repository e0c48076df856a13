/*
 * Groups a list of InvoiceInfo entries with a result code and a defaultInvoiceId string. Nothing
 * here checks that the default id matches any entry in invoiceList.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

public class Invoices implements Serializable {
	private String code;
	private String defaultInvoiceId;
	private List<InvoiceInfo> invoiceList;

	public String getCode() {
		return code;
	}

	public String getDefaultInvoiceId() {
		return defaultInvoiceId;
	}

	public List<InvoiceInfo> getInvoiceList() {
		return invoiceList;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDefaultInvoiceId(String defaultInvoiceId) {
		this.defaultInvoiceId = defaultInvoiceId;
	}

	public void setInvoiceList(List<InvoiceInfo> invoiceList) {
		this.invoiceList = invoiceList;
	}

}
