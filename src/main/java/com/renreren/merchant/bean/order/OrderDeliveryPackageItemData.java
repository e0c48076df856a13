package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * One product line sent in a delivery package: product, SKU, pictures and the number sent.
 */
public class OrderDeliveryPackageItemData implements Serializable {
    /**
     * icon holds several pictures; it is null if the key is missing.
     */
    private List<OwlImageInfo> icon;
    private String name;
    /**
     * num is text; parse it before adding up the items of a package.
     */
    private String num;
    private String productId;
    private String skuId;
    private String skuName;

    public List<OwlImageInfo> getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }
}
