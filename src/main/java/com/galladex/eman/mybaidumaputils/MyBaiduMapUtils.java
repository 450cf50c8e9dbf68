package com.galladex.eman.mybaidumaputils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.galladex.eman.models.usecar.bean.OverLayBean;

/**
 * Builds station marker icons from the overlay view (layout my_overlay_view).
 */
public class MyBaiduMapUtils {

    /**
     * Shows the station's car count in the overlay view's text, marks the view selected for the
     * chosen station (its selector backgrounds show the highlight) and snapshots it as an icon.
     * The same view is reused for every marker, so each call draws it afresh.
     */
    public BitmapDescriptor getBitmapDescriptor(Context context, View overlayView, OverLayBean bean, boolean selected) {
        // Uses the first TextView found depth-first. If there is none, the icon is drawn without
        // the count.
        TextView countText = findTextView(overlayView);
        if (countText != null) {
            countText.setText(bean.getCarcount());
        }
        // Set before fromView, which snapshots the view as it is at that moment; a later change
        // would not affect this icon.
        overlayView.setSelected(selected);
        return BitmapDescriptorFactory.fromView(overlayView);
    }

    /**
     * Depth-first: returns the view itself if it is a TextView, otherwise the first match among
     * its children in order, or null.
     */
    private TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
