/*
 * Holds page header metadata: three underscore-wrapped identifier strings, a lastModified value
 * and a SortItem for category navigation. Accessors keep the underscores, as in get_m_ and
 * set_appId_.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class Header implements Serializable {
    private String _m_;      //string 否       "_m_":"talentLandingPage",
    private String _appId_;      //string 否
    private String _pageId_;       //string     否
    /**
     * lastModified is a primitive long, so it reads 0 when it was never set rather than null.
     */
    private long lastModified;
    private SortItem cat_nav;

    public String get_m_() {
        return _m_;
    }

    public void set_m_(String _m_) {
        this._m_ = _m_;
    }

    public String get_appId_() {
        return _appId_;
    }

    public void set_appId_(String _appId_) {
        this._appId_ = _appId_;
    }

    public String get_pageId_() {
        return _pageId_;
    }

    public void set_pageId_(String _pageId_) {
        this._pageId_ = _pageId_;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public SortItem getCat_nav() {
        return cat_nav;
    }

    public void setCat_nav(SortItem cat_nav) {
        this.cat_nav = cat_nav;
    }
}
