package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

/**
 * Response listing the brands of a category: a status code ("0" on success) and the brands,
 * under brands from the legacy service and under data from the Owl one.
 */
public class GetCatBrandsResponse implements Serializable {

    private String code;
    /**
     * Each service fills only its own list, so check brands and data both; the other is null.
     */
    private List<Brand> brands;
    private List<Brand> data;

    public String getCode() {
        return code;
    }

    public List<Brand> getBrands() {
        return brands;
    }

    public List<Brand> getData() {
        return data;
    }
}
