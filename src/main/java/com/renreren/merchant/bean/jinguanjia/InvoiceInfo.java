/*
 * Holds one invoice entry's details, all as strings, plus a checked flag. Nothing here validates
 * or links the fields, and each getter returns the last value set, or null if none was set.
 * Invoices groups a list of these together with a default id.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {
	private String certificate;
	private String id;
	private String invoiceAccount;
	private String invoiceAddress;
	private String invoiceBank;
	/**
	 * certificate and invoiceCertificate are separate fields, each set and read independently;
	 * writing one leaves the other unchanged.
	 */
	private String invoiceCertificate;
	private String invoiceContent;
	private String invoiceKey;
	private String invoicePhone;
	private String invoicePostAddress;
	private String invoiceTaxCode;
	private String invoiceTitle;
	private String invoiceTitleType;
	private String invoiceType;
	private String invoiceTypeKey;
	private String invoiceUserName;
	/**
	 * This is a boxed Boolean, so it starts as null rather than false. Unboxing getChecked() in a
	 * condition throws NullPointerException if the flag was never set.
	 */
	private Boolean isChecked;
	/**
	 * Kept as a String, not a boolean, so whatever text is stored is returned unchanged.
	 */
	private String needInvoiceKey;

	public String getCertificate() {
		return certificate;
	}

	/**
	 * Uses the get prefix, which JavaBeans tools expect for a Boolean-typed property. It may
	 * return null, true or false.
	 */
	public Boolean getChecked() {
		return isChecked;
	}

	public String getId() {
		return id;
	}

	public String getInvoiceAccount() {
		return invoiceAccount;
	}

	public String getInvoiceAddress() {
		return invoiceAddress;
	}

	public String getInvoiceBank() {
		return invoiceBank;
	}

	public String getInvoiceCertificate() {
		return invoiceCertificate;
	}

	public String getInvoiceContent() {
		return invoiceContent;
	}

	public String getInvoiceKey() {
		return invoiceKey;
	}

	public String getInvoicePhone() {
		return invoicePhone;
	}

	public String getInvoicePostAddress() {
		return invoicePostAddress;
	}

	public String getInvoiceTaxCode() {
		return invoiceTaxCode;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public String getInvoiceTitleType() {
		return invoiceTitleType;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	public String getInvoiceTypeKey() {
		return invoiceTypeKey;
	}

	public String getInvoiceUserName() {
		return invoiceUserName;
	}

	public String getNeedInvoiceKey() {
		return needInvoiceKey;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	/**
	 * Passing null returns the flag to its unset state.
	 */
	public void setChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInvoiceAccount(String invoiceAccount) {
		this.invoiceAccount = invoiceAccount;
	}

	public void setInvoiceAddress(String invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}

	public void setInvoiceBank(String invoiceBank) {
		this.invoiceBank = invoiceBank;
	}

	public void setInvoiceCertificate(String invoiceCertificate) {
		this.invoiceCertificate = invoiceCertificate;
	}

	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}

	public void setInvoiceKey(String invoiceKey) {
		this.invoiceKey = invoiceKey;
	}

	public void setInvoicePhone(String invoicePhone) {
		this.invoicePhone = invoicePhone;
	}

	public void setInvoicePostAddress(String invoicePostAddress) {
		this.invoicePostAddress = invoicePostAddress;
	}

	public void setInvoiceTaxCode(String invoiceTaxCode) {
		this.invoiceTaxCode = invoiceTaxCode;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public void setInvoiceTitleType(String invoiceTitleType) {
		this.invoiceTitleType = invoiceTitleType;
	}

	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public void setInvoiceTypeKey(String invoiceTypeKey) {
		this.invoiceTypeKey = invoiceTypeKey;
	}

	public void setInvoiceUserName(String invoiceUserName) {
		this.invoiceUserName = invoiceUserName;
	}

	public void setNeedInvoiceKey(String needInvoiceKey) {
		this.needInvoiceKey = needInvoiceKey;
	}

}
