/*
 * Holds one image of an advertorial section: the uploaded file's id and URL, a separate image URL,
 * a description and a link target.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * One image of an advertorial section: the uploaded file, its description and the link it opens.
 */
public class AdvertorialImageData implements Serializable {

    /**
     * imageFileId and imageFileUrl both have setters, so an upload can fill them in before the
     * section is saved.
     */
    private String imageFileId;
    private String imageFileUrl;
    /**
     * imageUrl has only a getter; it keeps whatever the response held.
     */
    private String imageUrl;
    private String desc;
    /**
     * linkTo has no format check here; it is stored exactly as set.
     */
    private String linkTo;

    public String getImageFileId() {
        return imageFileId;
    }

    public void setImageFileId(String imageFileId) {
        this.imageFileId = imageFileId;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }
}
