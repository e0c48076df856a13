/*
 * Describes one home-screen entry as an image resource number, a title and a link target, each
 * stored and returned unchanged.
 */
package com.renreren.merchant.bean.merchant;

import java.io.Serializable;

public class HomeViewData implements Serializable {
    private int imgSource;//图片资源
    private String titleName;//名称
    private String linkTo;//跳转到哪

    public int getImgSource() {
        return imgSource;
    }

    public String getLinkTo() {
        return linkTo;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * Any int is accepted; an unset imgSource reads as 0.
     */
    public void setImgSource(int imgSource) {
        this.imgSource = imgSource;
    }

    public void setLinkTo(String linkTo) {
        this.linkTo = linkTo;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
