/*
 * Holds one display item: an image URL and image link, text content and a description, a second
 * link target, an open-in-new-page setting, a selected flag and a file id. Accessors store and
 * return values unchanged. selected defaults to false, and every string field is null until set.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class Data implements Serializable{
    private String id;
    private String imgUrl;
    /**
     * imgLinkTo and linkTo are separate link fields, and this class never chooses between them.
     */
    private String imgLinkTo;
    private String content;
    private String description;
    private String linkTo;
    /**
     * openInNewPage is a string rather than a boolean, so callers must compare its text.
     */
    private String openInNewPage;
    private boolean selected;
    private String fileId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public String getOpenInNewPage() {
        return openInNewPage;
    }

    public void setOpenInNewPage(String openInNewPage) {
        this.openInNewPage = openInNewPage;
    }

    public String getImgLinkTo() {
        return imgLinkTo;
    }

    public void setImgLinkTo(String imgLinkTo) {
        this.imgLinkTo = imgLinkTo;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
