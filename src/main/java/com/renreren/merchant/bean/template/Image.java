package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * An image already uploaded for a product: its file id and the URL to show it.
 */
public class Image implements Serializable {

    /**
     * fileId identifies the stored file; fileUrl is the address to display it.
     */
    private String fileId;
    private String fileUrl;

    public String getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
