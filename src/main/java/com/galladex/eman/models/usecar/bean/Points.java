/*
 * Wraps a list of Dots, stored and returned by reference; null until set.
 */
package com.galladex.eman.models.usecar.bean;

import java.util.List;

public class Points {

    private List<Dots> dots;

    public List<Dots> getDots() {
        return dots;
    }

    public void setDots(List<Dots> dots) {
        this.dots = dots;
    }
}
