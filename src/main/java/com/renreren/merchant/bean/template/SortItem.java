/*
 * Represents a category node and its children. Through init it flattens the node and the two
 * levels below it into three parallel lists for a grid: the items, their view types and their
 * column spans.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SortItem  implements Serializable{

    private int tag;
    private String columnId;
    private String name;
    private String url;
    private String custom;
    private List<SortItem> children;
    private int currentLevel;
    private boolean selected;
    private boolean sameLine;
    /**
     * These three lists stay null until init runs, and the getters return them as they are.
     */
    private List<SortItem> recyclerViewDataList;
    private List<Integer> itemViewTypeList;
    private List<Integer> layoutSpanList;

    /**
     * Call only after setChildren with a non-null list, or the loop throws NullPointerException.
     * Each call builds fresh lists, and index i in all three lists describes the same item. The
     * node itself gets type 3 and span 3. A child with children gets type 1 and span 3, followed
     * by its children at type 2 and span 1. A leaf child gets type 2 and span 1. Example: children
     * A (with a1 and a2) and B give items [self, A, a1, a2, B], types [3, 1, 2, 2, 2] and spans
     * [3, 3, 1, 1, 1]. Items deeper than that are not added.
     */
    public void init(){
        recyclerViewDataList = new ArrayList<>();
        itemViewTypeList = new ArrayList<>();
        layoutSpanList = new ArrayList<>();
        recyclerViewDataList.add(this);
        layoutSpanList.add(3);
        itemViewTypeList.add(3);
        for (SortItem sortItem : children) {
            if(sortItem.getChildren() != null && sortItem.getChildren().size() > 0){
                recyclerViewDataList.add(sortItem);
                layoutSpanList.add(3);
                itemViewTypeList.add(1);
                for (SortItem sortItem1 : sortItem.getChildren()) {
                    recyclerViewDataList.add(sortItem1);
                    layoutSpanList.add(1);
                    itemViewTypeList.add(2);
                }
            } else {
                recyclerViewDataList.add(sortItem);
                layoutSpanList.add(1);
                itemViewTypeList.add(2);
            }
        }
    }

    public List<SortItem> getChildren() {
        return children;
    }

    public String getColumnId() {
        return columnId;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    public String getCustom() {
        return custom;
    }

    public List<Integer> getItemViewTypeList() {
        return itemViewTypeList;
    }

    public List<Integer> getLayoutSpanList() {
        return layoutSpanList;
    }

    public String getName() {
        return name;
    }

    public List<SortItem> getRecyclerViewDataList() {
        return recyclerViewDataList;
    }

    public int getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSameLine() {
        return sameLine;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setChildren(List<SortItem> children) {
        this.children = children;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSameLine(boolean sameLine) {
        this.sameLine = sameLine;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
