/*
 * Holds a logistics option as three strings: a value, its display name and a type. Nothing links
 * them, so logisticsName is not looked up from logistics, and whoever fills the object must set
 * all three.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class LogisticsData implements Serializable {
    private String logistics;
    private String logisticsName;
    private String logisticsType;

    public String getLogistics() {
        return logistics;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(String logisticsType) {
        this.logisticsType = logisticsType;
    }
}
