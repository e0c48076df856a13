package com.renreren.merchant.bean.merchant;

import java.io.Serializable;

/**
 * One product category: id, name, parent and column path; level is the column the category list
 * shows it in.
 */
public class Cat implements Serializable {
    private String columnPath;
    private String id;
    private String name;
    /**
     * parentId links the category to the one above it; the setters let a category be built
     * locally.
     */
    private String parentId;
    /**
     * level is an int, so it stays 0 until setLevel gives it a column.
     */
    private int level;

    public String getColumnPath() {
        return columnPath;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
