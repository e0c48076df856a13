/*
 * Holds one advertorial: the title, the cover, a list of content sections and the linked products.
 * Every field except id can be set while editing. Each section is an AdvertorialContentData, and
 * each linked product is an AdvertorialProductsData with its merchant nested inside.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * An advertorial (article): title, cover image, content sections and linked products.
 */
public class AdvertorialItemData implements Serializable {

    /**
     * id has no setter, so an article built in the app has a null id until one comes from the
     * response.
     */
    private String id;
    private String title;
    /**
     * The cover is kept as a file id and a URL, which are set separately.
     */
    private String coverFileId;
    private String coverUrl;
    /**
     * Despite its name, imageList holds whole content sections (text and images), not bare images.
     */
    private List<AdvertorialContentData> imageList;
    private List<AdvertorialProductsData> products;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverFileId() {
        return coverFileId;
    }

    public void setCoverFileId(String coverFileId) {
        this.coverFileId = coverFileId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public List<AdvertorialContentData> getImageList() {
        return imageList;
    }

    public void setImageList(List<AdvertorialContentData> imageList) {
        this.imageList = imageList;
    }

    public List<AdvertorialProductsData> getProducts() {
        return products;
    }

    public void setProducts(List<AdvertorialProductsData> products) {
        this.products = products;
    }
}
