// Stand-in for the Baidu map SDK (a renderer, not available here): keeps the markers and the map status; markers are views of the MapView placed around the centre, the map itself is not drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus mapStatus);

        void onMapStatusChange(MapStatus mapStatus);

        void onMapStatusChangeFinish(MapStatus mapStatus);
    }

    final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, so no my-location layer is shown, unlike the Baidu map, which draws
     * that layer when enabled.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    /**
     * Casts any options to MarkerOptions, so only markers can be added here and other option kinds
     * throw ClassCastException. The Baidu map also draws polylines, polygons and other overlays.
     */
    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Marker marker = new Marker(this, (MarkerOptions) options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        for (Marker marker : markers) {
            mapView.removeView(marker.view);
        }
        markers.clear();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target != null ? update.target : mapStatus.target, update.zoom);
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(mapStatus);
            onMapStatusChangeListener.onMapStatusChange(mapStatus);
            onMapStatusChangeListener.onMapStatusChangeFinish(mapStatus);
        }
        mapView.requestLayout();
    }

    void markerClicked(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    /** Places each marker's view with its foot at its position, 256 px per tile at the current zoom. */
    void layoutMarkers(int width, int height) {
        LatLng centre = mapStatus.target;
        double scale = 256 * Math.pow(2, mapStatus.zoom) / 360;
        double xScale = scale * Math.cos(Math.toRadians(centre.latitude));
        for (Marker marker : markers) {
            int x = width / 2 + (int) ((marker.position.longitude - centre.longitude) * xScale);
            int y = height / 2 - (int) ((marker.position.latitude - centre.latitude) * scale);
            int w = marker.view.getMeasuredWidth();
            marker.view.layout(x - w / 2, y - marker.view.getMeasuredHeight(), x - w / 2 + w, y);
        }
    }
}
