/*
 * Wraps a single list of template Data entries, and stores and returns that list reference itself
 * without copying it.
 */
package com.renreren.merchant.bean.order;

import com.renreren.merchant.bean.template.Data;

import java.io.Serializable;
import java.util.List;

public class FloatingImgItemData implements Serializable {

    private List<Data> ImgListA1;

    public List<Data> getImgListA1() {
        return ImgListA1;
    }

    public void setImgListA1(List<Data> ImgListA1) {
        this.ImgListA1 = ImgListA1;
    }
}
