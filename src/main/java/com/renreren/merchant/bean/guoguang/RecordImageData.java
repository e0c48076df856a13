package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

/**
 * An image attached to a sales record: the URL of the uploaded file.
 */
public class RecordImageData implements Serializable {

    /**
     * Null when the response carries no fileUrl key.
     */
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
