// Stand-in for the Baidu map SDK (a renderer, not available here): something shown on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
