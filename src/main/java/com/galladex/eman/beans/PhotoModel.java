/*
 * Carries one photo's path as a single mutable string, null until set.
 */
package com.galladex.eman.beans;

public class PhotoModel {

    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }
}
