/*
 * Holds one supplier record as twenty-nine text fields covering contact, bank, invoice and tax
 * details alongside its identifiers, with only a getter and a setter for each. Every field starts
 * as null and is stored exactly as given, with no validation, trimming or type conversion. Most
 * names use underscores while hasBind is camelCase, and the accessors follow each field as
 * written, so property names derived from them keep the same mixed style. Because every field is a
 * String, serializing an instance needs no extra handling.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class DataCenterSupplierData implements Serializable{
    private String address;
    private String bank;
    /**
     * bank_account and bank_account_name are independent strings with no check tying them to bank
     * or to each other, so any one of them can be set while the others stay null.
     */
    private String bank_account;
    private String bank_account_name;
    /**
     * bill_type is free text, and so are paymode, status and tax_grade further down; any string is
     * accepted, including an empty one, so callers that branch on these must compare strings and
     * handle null.
     */
    private String bill_type;
    private String code;
    private String create_time;
    private String email;
    private String ent_id;
    /**
     * hasBind is text rather than a boolean, so callers compare string values, and null only means
     * it was never set; its accessors getHasBind and setHasBind give the property name "hasBind",
     * unlike the underscore style of the neighbouring fields.
     */
    private String hasBind;
    private String invoice_address;
    private String invoice_title;
    private String legal_person;
    private String linkman;
    private String linkman_tel;
    /**
     * mini_value is never parsed here, so any numeric comparison has to parse it first and deal
     * with null or non-numeric text; for example, "10" sorts before "9" as a string.
     */
    private String mini_value;
    private String name;
    private String org_code;
    /**
     * outer_code is kept separately from code and org_code, and nothing in this class relates the
     * three or checks them for uniqueness.
     */
    private String outer_code;
    private String paymode;
    private String prepare_warehouse;
    private String status;
    /**
     * tax_code is stored as text, so leading zeros and any letters survive unchanged; no format or
     * length check is applied.
     */
    private String tax_code;
    private String tax_grade;
    private String tel;
    private String timestamp;
    private String url;
    private String zip_code;
    /**
     * _id and code are two separate identifiers; setting one never changes the other.
     */
    private String _id;

    public String getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public String getBill_type() {
        return bill_type;
    }

    public String getCode() {
        return code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEmail() {
        return email;
    }

    public String getEnt_id() {
        return ent_id;
    }

    public String getHasBind() {
        return hasBind;
    }

    public String getInvoice_address() {
        return invoice_address;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getLinkman_tel() {
        return linkman_tel;
    }

    public String getMini_value() {
        return mini_value;
    }

    public String getName() {
        return name;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getOuter_code() {
        return outer_code;
    }

    public String getPaymode() {
        return paymode;
    }

    public String getPrepare_warehouse() {
        return prepare_warehouse;
    }

    public String getStatus() {
        return status;
    }

    public String getTax_code() {
        return tax_code;
    }

    public String getTax_grade() {
        return tax_grade;
    }

    public String getTel() {
        return tel;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUrl() {
        return url;
    }

    public String getZip_code() {
        return zip_code;
    }

    /**
     * The property name that bean introspection derives from get_id is "_id", matching the field,
     * so mappers that pair accessors with keys by name see "_id", not "id".
     */
    public String get_id() {
        return _id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEnt_id(String ent_id) {
        this.ent_id = ent_id;
    }

    public void setHasBind(String hasBind) {
        this.hasBind = hasBind;
    }

    public void setInvoice_address(String invoice_address) {
        this.invoice_address = invoice_address;
    }

    public void setInvoice_title(String invoice_title) {
        this.invoice_title = invoice_title;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setLinkman_tel(String linkman_tel) {
        this.linkman_tel = linkman_tel;
    }

    public void setMini_value(String mini_value) {
        this.mini_value = mini_value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setOuter_code(String outer_code) {
        this.outer_code = outer_code;
    }

    public void setPaymode(String paymode) {
        this.paymode = paymode;
    }

    public void setPrepare_warehouse(String prepare_warehouse) {
        this.prepare_warehouse = prepare_warehouse;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTax_code(String tax_code) {
        this.tax_code = tax_code;
    }

    public void setTax_grade(String tax_grade) {
        this.tax_grade = tax_grade;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
