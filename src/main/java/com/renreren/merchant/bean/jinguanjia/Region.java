/*
 * Holds one entry of a province, city and district listing as eight text fields with plain getters
 * and setters; Regions groups these entries in its children list, and nothing here validates or
 * converts any value.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * 省市区列表信息
 */
public class Region implements Serializable {

    private String columntype;
    private String fullname;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text, and an unset value
     * reads as null.
     */
    private String hasChildren;
    private String id;
    private String name;
    private String parentId;
    /**
     * Stored as text with no numeric parsing, so any ordering by this field compares strings
     * unless the caller converts it first.
     */
    private String pos;
    private String title;

    public String getColumntype() {
        return columntype;
    }

    public String getFullname() {
        return fullname;
    }

    public String getHasChildren() {
        return hasChildren;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPos() {
        return pos;
    }

    public String getTitle() {
        return title;
    }

    public void setColumntype(String columntype) {
        this.columntype = columntype;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setHasChildren(String hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
