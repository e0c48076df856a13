/*
 * Bundles a category item with its normal and selected image data in three public fields that have
 * no accessors.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class SortData  implements Serializable {


    public Data imageData;
    public Data selectedImageData;
    public SortItem sortItem;

}
