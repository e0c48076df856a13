/*
 * Holds one product record with snake_case field names covering ids, barcode, brand, name,
 * descriptions, weights, specs, statuses, source category, shop code, supplier, origin, and
 * creation and timestamp values, all as strings. Each getter and setter passes the field through
 * as is, so the class does no validation or conversion and every unset field reads as null. The
 * accessor names keep the underscores, as in getBase_uom_name and get_id, which matters to any
 * code that finds properties by name.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class DataCenterBigCodeData implements Serializable {
    /**
     * The leading underscore makes the accessors get_id and set_id, so renaming this field changes
     * those names too. It is separate from bid, ent_id and code, with no link enforced among them.
     */
    private String _id;
    /**
     * barcode and code are both kept, and nothing here derives one from the other.
     */
    private String barcode;
    private String base_uom_name;
    private String bid;
    /**
     * brand_code and brand_name are set independently, and unlike brandNumber and brandName in
     * BigCodeData, these names use underscores.
     */
    private String brand_code;
    private String brand_name;
    private String code;
    /**
     * create_time and timestamp are separate strings with no enforced format, so comparing them
     * needs parsing first.
     */
    private String create_time;
    /**
     * creator_id and modifier_id hold what they are given, and modifier_id is not updated when
     * other setters run.
     */
    private String creator_id;
    private String ent_id;
    /**
     * erp_gross_weight and gross_weight are a parallel pair stored independently, as are erp_spec
     * and spec and erp_status and status, so reading one never falls back to the other when it is
     * null.
     */
    private String erp_gross_weight;
    private String erp_spec;
    private String erp_status;
    private String gross_weight;
    private String item_group;
    /**
     * m_desc and pc_desc are two independent description strings, and setting one leaves the other
     * unchanged.
     */
    private String m_desc;
    private String modifier_id;
    private String name;
    private String origin;
    private String pc_desc;
    private String shop_code;
    /**
     * source_cat_code and source_cat_name belong together but are set separately, so a caller can
     * leave them mismatched.
     */
    private String source_cat_code;
    private String source_cat_name;
    private String source_name;
    private String spec;
    private String status;
    private String supplier;
    private String timestamp;

    public String getBarcode() {
        return barcode;
    }

    public String getBase_uom_name() {
        return base_uom_name;
    }

    public String getBid() {
        return bid;
    }

    public String getBrand_code() {
        return brand_code;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCode() {
        return code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getEnt_id() {
        return ent_id;
    }

    public String getErp_gross_weight() {
        return erp_gross_weight;
    }

    public String getErp_spec() {
        return erp_spec;
    }

    public String getErp_status() {
        return erp_status;
    }

    public String getGross_weight() {
        return gross_weight;
    }

    public String getItem_group() {
        return item_group;
    }

    public String getM_desc() {
        return m_desc;
    }

    public String getModifier_id() {
        return modifier_id;
    }

    public String getName() {
        return name;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPc_desc() {
        return pc_desc;
    }

    public String getShop_code() {
        return shop_code;
    }

    public String getSource_cat_code() {
        return source_cat_code;
    }

    public String getSource_cat_name() {
        return source_cat_name;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getSpec() {
        return spec;
    }

    public String getStatus() {
        return status;
    }

    public String getSupplier() {
        return supplier;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns null until set_id is called.
     */
    public String get_id() {
        return _id;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBase_uom_name(String base_uom_name) {
        this.base_uom_name = base_uom_name;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setBrand_code(String brand_code) {
        this.brand_code = brand_code;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setEnt_id(String ent_id) {
        this.ent_id = ent_id;
    }

    public void setErp_gross_weight(String erp_gross_weight) {
        this.erp_gross_weight = erp_gross_weight;
    }

    public void setErp_spec(String erp_spec) {
        this.erp_spec = erp_spec;
    }

    public void setErp_status(String erp_status) {
        this.erp_status = erp_status;
    }

    public void setGross_weight(String gross_weight) {
        this.gross_weight = gross_weight;
    }

    public void setItem_group(String item_group) {
        this.item_group = item_group;
    }

    public void setM_desc(String m_desc) {
        this.m_desc = m_desc;
    }

    public void setModifier_id(String modifier_id) {
        this.modifier_id = modifier_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPc_desc(String pc_desc) {
        this.pc_desc = pc_desc;
    }

    public void setShop_code(String shop_code) {
        this.shop_code = shop_code;
    }

    public void setSource_cat_code(String source_cat_code) {
        this.source_cat_code = source_cat_code;
    }

    public void setSource_cat_name(String source_cat_name) {
        this.source_cat_name = source_cat_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
