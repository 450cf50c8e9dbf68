/*
 * Holds an advert's image url, content url and end time; all three are plain strings with getters
 * and setters.
 */
package com.galladex.eman.models.usecar.bean;

public class AdBean {

    private String imgUrl;
    /**
     * Kept as text; nothing here parses it or compares it as a time.
     */
    private String endTime;
    private String contentUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }
}
