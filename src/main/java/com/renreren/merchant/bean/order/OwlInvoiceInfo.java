/*
 * Collects an order's invoice details: account, address, content, phone, remark, tax number,
 * title, type and whether an invoice is needed. Every field is a String passed unchanged through
 * its getter and setter, and the notes show most may come back null.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;

public class OwlInvoiceInfo implements Serializable{
    private String invoice_account;// 发票
    private String invoice_addr;// 0
    private String invoice_content;// 发票内容 null,
    private String invoice_phone;// null,
    private String invoice_remark;// null,
    /**
     * The tax number is kept as a String, so leading zeros and letters survive as sent.
     */
    private String invoice_tax_no;// null,
    private String invoice_title;// null,
    /**
     * Invoice type and content are plain text, with no fixed set of values enforced here.
     */
    private String invoice_type;// 发票类型 null,
    /**
     * The note lists more than one form for this value, so a null check alone does not cover every
     * case; compare the text as well.
     */
    private String need_invoice;//是否需要发票 "":null,0

    public String getInvoice_account() {
        return invoice_account;
    }

    public String getInvoice_addr() {
        return invoice_addr;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public String getInvoice_phone() {
        return invoice_phone;
    }

    public String getInvoice_remark() {
        return invoice_remark;
    }

    public String getInvoice_tax_no() {
        return invoice_tax_no;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public String getInvoice_type() {
        return invoice_type;
    }

    public String getNeed_invoice() {
        return need_invoice;
    }

    public void setInvoice_account(String invoice_account) {
        this.invoice_account = invoice_account;
    }

    public void setInvoice_addr(String invoice_addr) {
        this.invoice_addr = invoice_addr;
    }

    public void setInvoice_content(String invoice_content) {
        this.invoice_content = invoice_content;
    }

    public void setInvoice_phone(String invoice_phone) {
        this.invoice_phone = invoice_phone;
    }

    public void setInvoice_remark(String invoice_remark) {
        this.invoice_remark = invoice_remark;
    }

    public void setInvoice_tax_no(String invoice_tax_no) {
        this.invoice_tax_no = invoice_tax_no;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public void setInvoice_type(String invoice_type) {
        this.invoice_type = invoice_type;
    }

    public void setNeed_invoice(String need_invoice) {
        this.need_invoice = need_invoice;
    }
}
