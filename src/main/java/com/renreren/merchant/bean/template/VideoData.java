package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * A product video as posted to the backend: its name and the uploaded video's file reference.
 */
public class VideoData implements Serializable {

    private String name;
    /**
     * videoUrl takes the uploaded file's reference, so upload the video before building this.
     */
    private String videoUrl;

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
