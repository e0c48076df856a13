/*
 * One payment option, with ids and names as strings and a checked flag. CartItemData scans a list
 * of these and reports the payInterfaceId and payInterfaceName of the last checked entry.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

public class Payment implements Serializable {
	private String id;

	/**
	 * A primitive that defaults to false, so unlike InvoiceInfo's boxed flag it never reads as
	 * null.
	 */
	private boolean isChecked=false;

	private String merchantId;

	private String payInterfaceId;

	private String payInterfaceName;

	private String paymentName;

	public String getId() {
		return id;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getPayInterfaceId() {
		return payInterfaceId;
	}

	public String getPayInterfaceName() {
		return payInterfaceName;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPayInterfaceId(String payInterfaceId) {
		this.payInterfaceId = payInterfaceId;
	}

	public void setPayInterfaceName(String payInterfaceName) {
		this.payInterfaceName = payInterfaceName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

}
