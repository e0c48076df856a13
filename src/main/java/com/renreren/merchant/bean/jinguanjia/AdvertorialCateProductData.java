package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing the products of a category: a status code ("0" on success) and the products.
 */
public class AdvertorialCateProductData implements Serializable {

    /**
     * Read recordList only when code equals "0"; it is null when the key is absent.
     */
    private String code;
    private List<AdvertorialCateProductChildData> recordList;

    public String getCode() {
        return code;
    }

    public List<AdvertorialCateProductChildData> getRecordList() {
        return recordList;
    }
}
