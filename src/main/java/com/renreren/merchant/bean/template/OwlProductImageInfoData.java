/*
 * Groups a product's media as six lists: four of OwlImageInfo and two of OwlVideoInfo, both types
 * taken from the order bean package. OwlProduct holds one of these in images_info. Each list is
 * stored and returned by reference, with no copying and no empty-list default. An unset list
 * therefore reads as null rather than empty, and edits made through a returned list change this
 * object.
 */
package com.renreren.merchant.bean.template;

import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlVideoInfo;

import java.io.Serializable;
import java.util.List;

public class OwlProductImageInfoData implements Serializable {

    private List<OwlImageInfo> content_images; //商品内容图片
    /**
     * Only descVideo and mainVideo use OwlVideoInfo, while the other four lists use OwlImageInfo,
     * so the two groups' setters are not interchangeable.
     */
    private List<OwlVideoInfo> descVideo; //商品描述视频
    private List<OwlVideoInfo> mainVideo; //商品主视频
    private List<OwlImageInfo> main_images; //商品主图片
    private List<OwlImageInfo> mobile_content_images; //商品手机内容图片
    private List<OwlImageInfo> preview_images; //商品预览图片

    public List<OwlImageInfo> getContent_images() {
        return content_images;
    }

    public List<OwlVideoInfo> getDescVideo() {
        return descVideo;
    }

    public List<OwlVideoInfo> getMainVideo() {
        return mainVideo;
    }

    public List<OwlImageInfo> getMain_images() {
        return main_images;
    }

    public List<OwlImageInfo> getMobile_content_images() {
        return mobile_content_images;
    }

    public List<OwlImageInfo> getPreview_images() {
        return preview_images;
    }

    public void setContent_images(List<OwlImageInfo> content_images) {
        this.content_images = content_images;
    }

    public void setDescVideo(List<OwlVideoInfo> descVideo) {
        this.descVideo = descVideo;
    }

    public void setMainVideo(List<OwlVideoInfo> mainVideo) {
        this.mainVideo = mainVideo;
    }

    public void setMain_images(List<OwlImageInfo> main_images) {
        this.main_images = main_images;
    }

    public void setMobile_content_images(List<OwlImageInfo> mobile_content_images) {
        this.mobile_content_images = mobile_content_images;
    }

    public void setPreview_images(List<OwlImageInfo> preview_images) {
        this.preview_images = preview_images;
    }
}
