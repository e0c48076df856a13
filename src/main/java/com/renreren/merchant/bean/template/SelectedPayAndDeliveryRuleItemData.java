/*
 * Holds one merchant's chosen delivery rule, pay interface, delivery point and delivery time, each
 * as an id string. All five fields start null and are only read or replaced through their getters
 * and setters, so nothing here checks that the ids exist or fit together.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class SelectedPayAndDeliveryRuleItemData implements Serializable {

    /**
     * The other four ids sit beside this merchant id; no member here links or validates them
     * against it.
     */
    private String merchantId;

    private String selectedDeliveryRuleId;

    private String selectedPayInterfaceId;
    
    private String selectedDeliveryPointId;
    
    private String deliveryTimeId;
    
    public String getDeliveryTimeId() {
        return deliveryTimeId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getSelectedDeliveryPointId() {
        return selectedDeliveryPointId;
    }

    public String getSelectedDeliveryRuleId() {
        return selectedDeliveryRuleId;
    }

    public String getSelectedPayInterfaceId() {
        return selectedPayInterfaceId;
    }

    public void setDeliveryTimeId(String deliveryTimeId) {
        this.deliveryTimeId = deliveryTimeId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setSelectedDeliveryPointId(String selectedDeliveryPointId) {
        this.selectedDeliveryPointId = selectedDeliveryPointId;
    }

    public void setSelectedDeliveryRuleId(String selectedDeliveryRuleId) {
        this.selectedDeliveryRuleId = selectedDeliveryRuleId;
    }

    public void setSelectedPayInterfaceId(String selectedPayInterfaceId) {
        this.selectedPayInterfaceId = selectedPayInterfaceId;
    }


}
