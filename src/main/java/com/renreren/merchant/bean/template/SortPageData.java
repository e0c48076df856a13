/*
 * Carries a category page: a list of large ad images as Data and a list of SortData entries, each
 * pairing a category with its images. Both lists start null and are replaced whole through the
 * setters.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

/**
 * 数据条目集合
 */

public class SortPageData implements Serializable{

    private List<Data> bigAdvImgList;
    private List<SortData> sortDataList;

    public List<Data> getBigAdvImgList() {
        return bigAdvImgList;
    }

    public List<SortData> getSortDataList() {
        return sortDataList;
    }

    public void setBigAdvImgList(List<Data> bigAdvImgList) {
        this.bigAdvImgList = bigAdvImgList;
    }

    public void setSortDataList(List<SortData> sortDataList) {
        this.sortDataList = sortDataList;
    }
}
