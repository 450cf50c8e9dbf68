/*
 * Pairs a boolean state flag with a URL string; the flag reads false until set, and the URL reads
 * null.
 */
package com.galladex.eman.beans;

public class PicFileUrlBean {

    private boolean state;
    private String url;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
