/*
 * Holds a page's title and a shareIco string through plain accessors; both are null until set, and
 * nothing checks their values.
 */
package com.galladex.eman.models.activity.bean;

public class WebDetailsBean {

    private String title;
    private String shareIco;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareIco() {
        return shareIco;
    }

    public void setShareIco(String shareIco) {
        this.shareIco = shareIco;
    }
}
