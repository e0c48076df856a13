/*
 * Holds one group record as thirteen text fields, each with a getter and a setter, and has no
 * logic of its own. Every field starts as null and changes only through its setter. Nothing is
 * validated, trimmed or converted, so values such as create_time and timestamp stay as the raw
 * strings they were given. Because every field is a String, serializing an instance needs no extra
 * handling.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

public class DataCenterGroupData implements Serializable{
    private String code;
    private String create_time;
    private String ent_id;
    private String jygs;
    private String lastflag;
    private String name;
    private String oid;
    private String org_code;
    /**
     * parent_code and parent_id are stored apart from code and _id, and nothing here checks that
     * they match another record, so any parent-child tree has to be built and checked by the
     * caller.
     */
    private String parent_code;
    private String parent_id;
    private String timestamp;
    /**
     * type_keyword and lastflag accept any text, including empty strings; no set of allowed values
     * is enforced here.
     */
    private String type_keyword;
    private String _id;

    public String getCode() {
        return code;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnt_id() {
        return ent_id;
    }

    public String getJygs() {
        return jygs;
    }

    public String getLastflag() {
        return lastflag;
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getParent_code() {
        return parent_code;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getType_keyword() {
        return type_keyword;
    }

    /**
     * The accessor names copy the field names, underscores included, so bean introspection reports
     * the properties as "_id", "create_time", "ent_id" and so on, exactly matching the fields.
     */
    public String get_id() {
        return _id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnt_id(String ent_id) {
        this.ent_id = ent_id;
    }

    public void setJygs(String jygs) {
        this.jygs = jygs;
    }

    public void setLastflag(String lastflag) {
        this.lastflag = lastflag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setType_keyword(String type_keyword) {
        this.type_keyword = type_keyword;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
