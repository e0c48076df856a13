/*
 * Holds up to five carrier slots, each made of a logistics id, a logistics name and a waybill
 * string, and derives three lists from them. Each list getter reuses its stored list object,
 * empties it, then appends the slot values that StringUtils.isEmpty does not report as empty, in
 * order from slot one to five. Because each list skips empty slots on its own, index i in
 * getBillNameList and getBillNoList names the same slot only when both lists skipped the same
 * slots.
 */
package com.renreren.merchant.bean.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

public class Logistics implements Serializable {
    /**
     * The three list fields act as reusable buffers for their getters, and a list handed to a
     * setter is cleared and refilled on the next get call.
     */
    private List<String> billNameList;
    private List<String> billNoList;
    private String logisticsId;
    private String logisticsId2;
    private String logisticsId3;
    private String logisticsId4;
    private String logisticsId5;
    private List<String> logisticsIdList;
    private String logisticsName;
    private String logisticsName2;
    private String logisticsName3;
    private String logisticsName4;
    private String logisticsName5;
    /**
     * waybill through waybill5 pair by suffix with the logisticsId and logisticsName of the same
     * number, and the first slot has no suffix.
     */
    private String waybill;
    private String waybill2;
    private String waybill3;
    private String waybill4;
    private String waybill5;

    /**
     * Example: with logisticsName "A", logisticsName3 "C", and slots two, four and five reported
     * empty by StringUtils.isEmpty, the result is ["A", "C"], so the second entry comes from slot
     * three.
     */
    public List<String> getBillNameList() {
        if (null == billNameList) {
            billNameList = new ArrayList<>();
        }
        // Clearing first keeps repeated calls from stacking copies; without it, two calls with
        // only slot one set to "A" would return ["A", "A"].
        if (null != billNameList && billNameList.size() > 0) {
            billNameList.clear();
        }
        if (!StringUtils.isEmpty(logisticsName)) {
            billNameList.add(logisticsName);
        }
        if (!StringUtils.isEmpty(logisticsName2)) {
            billNameList.add(logisticsName2);
        }
        if (!StringUtils.isEmpty(logisticsName3)) {
            billNameList.add(logisticsName3);
        }
        if (!StringUtils.isEmpty(logisticsName4)) {
            billNameList.add(logisticsName4);
        }
        if (!StringUtils.isEmpty(logisticsName5)) {
            billNameList.add(logisticsName5);
        }
        // The same list object is returned on each call, so a caller holding an earlier result
        // sees it rewritten by the next call.
        return billNameList;
    }

    /**
     * The list passed here becomes the buffer that getBillNameList clears and refills, so it must
     * accept clear and add, and its earlier contents are discarded on the next read.
     */
    public void setBillNameList(List<String> billNameList) {
        this.billNameList = billNameList;
    }

    /**
     * Built the same way as getBillNameList, but from waybill through waybill5.
     */
    public List<String> getBillNoList() {
        if (null == billNoList) {
            billNoList = new ArrayList<>();
        }
        if (null != billNoList && billNoList.size() > 0) {
            billNoList.clear();
        }
        if (!StringUtils.isEmpty(waybill)) {
            billNoList.add(waybill);
        }
        if (!StringUtils.isEmpty(waybill2)) {
            billNoList.add(waybill2);
        }
        if (!StringUtils.isEmpty(waybill3)) {
            billNoList.add(waybill3);
        }
        if (!StringUtils.isEmpty(waybill4)) {
            billNoList.add(waybill4);
        }
        if (!StringUtils.isEmpty(waybill5)) {
            billNoList.add(waybill5);
        }

        return billNoList;
    }

    /**
     * Same buffer role as setBillNameList, here for getBillNoList.
     */
    public void setBillNoList(List<String> billNoList) {
        this.billNoList = billNoList;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsId2() {
        return logisticsId2;
    }

    public String getLogisticsId3() {
        return logisticsId3;
    }

    public String getLogisticsId4() {
        return logisticsId4;
    }

    public String getLogisticsId5() {
        return logisticsId5;
    }

    /**
     * Same rebuild, from logisticsId through logisticsId5; with only logisticsId2 non-empty, the
     * result is a one-element list holding that value at index zero.
     */
    public List<String> getLogisticsIdList() {
        if (null == logisticsIdList) {
            logisticsIdList = new ArrayList<>();
        }
        if (null != logisticsIdList && logisticsIdList.size() > 0) {
            logisticsIdList.clear();
        }

        if (!StringUtils.isEmpty(logisticsId)) {
            logisticsIdList.add(logisticsId);
        }
        if (!StringUtils.isEmpty(logisticsId2)) {
            logisticsIdList.add(logisticsId2);
        }
        if (!StringUtils.isEmpty(logisticsId3)) {
            logisticsIdList.add(logisticsId3);
        }
        if (!StringUtils.isEmpty(logisticsId4)) {
            logisticsIdList.add(logisticsId4);
        }
        if (!StringUtils.isEmpty(logisticsId5)) {
            logisticsIdList.add(logisticsId5);
        }
        return logisticsIdList;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsName2() {
        return logisticsName2;
    }

    public String getLogisticsName3() {
        return logisticsName3;
    }

    public String getLogisticsName4() {
        return logisticsName4;
    }

    public String getLogisticsName5() {
        return logisticsName5;
    }

    public String getWaybill() {
        return waybill;
    }

    public String getWaybill2() {
        return waybill2;
    }

    public String getWaybill3() {
        return waybill3;
    }

    public String getWaybill4() {
        return waybill4;
    }

    public String getWaybill5() {
        return waybill5;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsId2(String logisticsId2) {
        this.logisticsId2 = logisticsId2;
    }

    public void setLogisticsId3(String logisticsId3) {
        this.logisticsId3 = logisticsId3;
    }

    public void setLogisticsId4(String logisticsId4) {
        this.logisticsId4 = logisticsId4;
    }

    public void setLogisticsId5(String logisticsId5) {
        this.logisticsId5 = logisticsId5;
    }

    /**
     * Same buffer role as setBillNameList, here for getLogisticsIdList.
     */
    public void setLogisticsIdList(List<String> logisticsIdList) {
        this.logisticsIdList = logisticsIdList;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setLogisticsName2(String logisticsName2) {
        this.logisticsName2 = logisticsName2;
    }

    public void setLogisticsName3(String logisticsName3) {
        this.logisticsName3 = logisticsName3;
    }

    public void setLogisticsName4(String logisticsName4) {
        this.logisticsName4 = logisticsName4;
    }

    public void setLogisticsName5(String logisticsName5) {
        this.logisticsName5 = logisticsName5;
    }

    public void setWaybill(String waybill) {
        this.waybill = waybill;
    }

    public void setWaybill2(String waybill2) {
        this.waybill2 = waybill2;
    }

    public void setWaybill3(String waybill3) {
        this.waybill3 = waybill3;
    }

    public void setWaybill4(String waybill4) {
        this.waybill4 = waybill4;
    }

    public void setWaybill5(String waybill5) {
        this.waybill5 = waybill5;
    }
}
