// Stand-in for the Baidu map SDK (a renderer, not available here): gesture switches; the stand-in map has no gestures.
package com.baidu.mapapi.map;

public class UiSettings {

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
