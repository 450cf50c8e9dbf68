/*
 * Wraps the notification list under the field data, returned as set.
 */
package com.galladex.eman.models.notify.beans;

import java.util.List;

public class NotifyList {

    private List<NotifyBean> data;

    public List<NotifyBean> getData() {
        return data;
    }

    public void setData(List<NotifyBean> data) {
        this.data = data;
    }
}
