// Stand-in for the Baidu map SDK (a renderer, not available here): a marker, shown as a small clickable image inside the MapView.
package com.baidu.mapapi.map;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private static final int PLAIN_COLOR = 0xFF2E7CF6;

    final ImageView view;
    final LatLng position;
    private Bundle extraInfo;

    /**
     * Never reads the options' draggable flag, so markers in this stub cannot be dragged, unlike
     * the Baidu map, where the user can move a draggable marker.
     */
    Marker(final BaiduMap map, MarkerOptions options) {
        position = options.position;
        view = new ImageView(map.mapView.getContext());
        int minSize = (int) (16 * view.getResources().getDisplayMetrics().density);
        view.setMinimumWidth(minSize);
        view.setMinimumHeight(minSize);
        view.setContentDescription("marker " + position.latitude + "," + position.longitude);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(Marker.this);
            }
        });
        setIcon(options.icon);
        setZIndex(options.zIndex);
        map.mapView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon != null && icon.getBitmap() != null) {
            view.setImageBitmap(icon.getBitmap());
        } else {
            view.setImageDrawable(new ColorDrawable(PLAIN_COLOR));
        }
    }

    public void setZIndex(int zIndex) {
        view.setZ(zIndex);
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
