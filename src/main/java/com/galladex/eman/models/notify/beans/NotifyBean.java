/*
 * Carries one notification's text content, null until set.
 */
package com.galladex.eman.models.notify.beans;

public class NotifyBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
