/*
 * Holds the reply to an image upload: a code, a message, and a list of details for each file. All
 * three fields are set whole and returned without checks, and fileList stays null until it is set.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;
import java.util.List;

public class UploadImagesResponse implements Serializable {

    private String code;
    private String msg;
    private List<UploadPicsDetailData> fileList;

    public String getCode() {
        return code;
    }

    public List<UploadPicsDetailData> getFileList() {
        return fileList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFileList(List<UploadPicsDetailData> fileList) {
        this.fileList = fileList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
