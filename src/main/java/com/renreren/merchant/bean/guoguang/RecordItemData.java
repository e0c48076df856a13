/*
 * Holds one sales record: amount, brand name and number, creator id and name, creation time, id,
 * remark and a list of RecordImageData. It has only getters and setters, so amount and createTime
 * stay as raw text.
 */
package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;
import java.util.List;

public class RecordItemData implements Serializable {

    /**
     * amount is a String, so no arithmetic happens here; "12.50" stays exactly as given, and
     * totalling several records means parsing each value and handling null or non-numeric text.
     */
    private String amount;
    /**
     * brandName and brandNumber are plain copies rather than a reference to a RecordBrandItemData,
     * so they do not follow later changes made to a brand object.
     */
    private String brandName;
    private String brandNumber;
    private String createTime;
    private String createUserId;
    private String createUserName;
    private String id;
    private List<RecordImageData> images;
    private String remark;

    public String getAmount() {
        return amount;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandNumber() {
        return brandNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getId() {
        return id;
    }

    public List<RecordImageData> getImages() {
        return images;
    }

    public String getRemark() {
        return remark;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandNumber(String brandNumber) {
        this.brandNumber = brandNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The images list is stored by reference and stays null until set; serialization succeeds only
     * if the list and its elements are serializable.
     */
    public void setImages(List<RecordImageData> images) {
        this.images = images;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
