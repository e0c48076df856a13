/*
 * Holds one entry with a validate code and its use state, together with the merchant, order alias,
 * product, phone and creation time it carries, all as text. SearchResult in this package lists
 * these; it shares its simple name with the letter package's Record, so a file's package and
 * imports decide which one it uses.
 */
package com.renreren.merchant.bean.merchant;

import java.io.Serializable;

public class Record implements Serializable {

    private String createTime;
    private String id;
    private String merchantId;
    private String orderAliasCode;
    /**
     * Text keeps any leading zeros or plus sign that a numeric type would drop.
     */
    private String phone;
    private String productId;
    private String productName;
    /**
     * Use state is a plain string; nothing here limits it to known values or links it to
     * validateCode.
     */
    private String useState;
    private String validateCode;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderAliasCode() {
        return orderAliasCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getUseState() {
        return useState;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderAliasCode(String orderAliasCode) {
        this.orderAliasCode = orderAliasCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUseState(String useState) {
        this.useState = useState;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
