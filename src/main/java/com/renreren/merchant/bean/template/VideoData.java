package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * A product video as posted to the backend: its name, the uploaded video's file reference and the
 * uploaded cover's.
 */
public class VideoData implements Serializable {

    private String name;
    private String videoUrl;
    private String previewUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
}
