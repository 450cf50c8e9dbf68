// Stand-in for the Baidu map SDK (a renderer, not available here): what the app hands to BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
