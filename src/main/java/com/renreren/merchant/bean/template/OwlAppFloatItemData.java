/*
 * Holds one floating-item entry for an app: an id, a description, a link target, lists of image
 * and video info, an app type code and its display name, and the creation time and creator id.
 * Every field is public as well as having accessors, so code may bypass the setters, and all
 * strings and lists stay null until assigned.
 */
package com.renreren.merchant.bean.template;

import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlVideoInfo;

import java.io.Serializable;
import java.util.List;

public class OwlAppFloatItemData implements Serializable {


    public String id;
    public String description;
    public String linkTo;
    public List<OwlImageInfo> images;
    /**
     * Despite its name, videoUrl is a list of OwlVideoInfo objects, not a URL string.
     */
    public List<OwlVideoInfo> videoUrl;
    /**
     * appType and appTypeName are set separately, and nothing derives the name from the code.
     */
    public String appType;
    public String appTypeName;
    /**
     * The creation fields keep the owl_ prefix in their accessor names, such as getOwl_createTime.
     */
    public String owl_createTime;
    public String owl_createUserId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public List<OwlImageInfo> getImages() {
        return images;
    }

    public void setImages(List<OwlImageInfo> images) {
        this.images = images;
    }

    public List<OwlVideoInfo> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<OwlVideoInfo> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public void setAppTypeName(String appTypeName) {
        this.appTypeName = appTypeName;
    }

    public String getOwl_createTime() {
        return owl_createTime;
    }

    public void setOwl_createTime(String owl_createTime) {
        this.owl_createTime = owl_createTime;
    }

    public String getOwl_createUserId() {
        return owl_createUserId;
    }

    public void setOwl_createUserId(String owl_createUserId) {
        this.owl_createUserId = owl_createUserId;
    }
}
