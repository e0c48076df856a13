/*
 * Holds one image in a multi-image list: its URL, an optional Bitmap, a checked flag and a QR-code
 * flag. Both flags default to false.
 */
package com.renreren.merchant.bean.template;

import android.graphics.Bitmap;

import java.io.Serializable;

public class MultipleImageData implements Serializable {
    private String imgurl;
    /**
     * Holds the Bitmap reference itself, so that image stays in memory as long as this object is
     * reachable.
     */
    private Bitmap imgBitmap;
    private boolean isChecked;//为每一张图片添加一个是否选择的标志属性
    private boolean isQrCode;
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Bitmap getImgBitmap() {
        return imgBitmap;
    }

    public void setImgBitmap(Bitmap imgBitmap) {
        this.imgBitmap = imgBitmap;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public boolean isQrCode() {
        return isQrCode;
    }

    public void setQrCode(boolean qrCode) {
        isQrCode = qrCode;
    }
}
