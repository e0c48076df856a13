/*
 * Holds one advertorial section, its text and its images, and both can be changed while an article
 * is being edited.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

/**
 * One section of an advertorial: its text and its images.
 */
public class AdvertorialContentData implements Serializable {

    private String content;
    /**
     * images may be null for a section with text only.
     */
    private List<AdvertorialImageData> images;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AdvertorialImageData> getImages() {
        return images;
    }

    public void setImages(List<AdvertorialImageData> images) {
        this.images = images;
    }
}
