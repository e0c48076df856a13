/*
 * Wraps the Android entry of loading-page content as one Data object, which is null until
 * setAndroid is called.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class LoadingPageData implements Serializable{
    private Data android;//安卓的数据

    public Data getAndroid() {
        return android;
    }

    public void setAndroid(Data android) {
        this.android = android;
    }
}
