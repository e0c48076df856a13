package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * One value of a category attribute (a specification option) and whether the user has picked it.
 * pos orders the value among its siblings.
 */
public class StandardValue implements Serializable {

    private String id;
    private String name;
    private String value;
    /**
     * select starts false and is set with setSelect when the user picks this value.
     */
    private boolean select;
    /**
     * pos is an int and stays 0 until setPos is called, so values never given a pos all share
     * position 0.
     */
    private int pos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
