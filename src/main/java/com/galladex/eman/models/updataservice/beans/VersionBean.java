/*
 * Holds update details: a version string, an int update flag, a url and a name, each with a getter
 * and setter and no checks.
 */
package com.galladex.eman.models.updataservice.beans;

public class VersionBean {

    private String version;
    /**
     * An int rather than a boolean, so it reads 0 until set.
     */
    private int isUpdate;
    private String url;
    private String name;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
