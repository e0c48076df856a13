package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * A video file found on the device by the media store: its id, path, display name, resolution,
 * size in bytes, modification date (epoch seconds) and duration (milliseconds).
 */
public class LocalVideoData implements Serializable {

    private int id;
    private String path;
    private String name;
    private String resolution;
    /**
     * size is a long so files over 2 GiB (2,147,483,647 bytes) still fit.
     */
    private long size;
    /**
     * date is in seconds: multiply by 1000 for millisecond APIs.
     */
    private long date;
    /**
     * duration is in milliseconds: 90000 is 1 min 30 s.
     */
    private long duration;

    public LocalVideoData(int id, String path, String name, String resolution, long size, long date, long duration) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.resolution = resolution;
        this.size = size;
        this.date = date;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    public long getDuration() {
        return duration;
    }
}
