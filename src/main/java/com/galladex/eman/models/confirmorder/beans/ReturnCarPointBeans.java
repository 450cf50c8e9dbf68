/*
 * Wraps the list of return points under the field dots, returned as set, without copying.
 */
package com.galladex.eman.models.confirmorder.beans;

import java.util.List;

public class ReturnCarPointBeans {

    private List<ReturnCarPointBean> dots;

    public List<ReturnCarPointBean> getDots() {
        return dots;
    }

    public void setDots(List<ReturnCarPointBean> dots) {
        this.dots = dots;
    }
}
