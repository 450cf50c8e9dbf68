/*
 * Handles a tap in the city popup list. It closes the popup, puts the chosen city's name in the
 * title bar and city view, and, once a location is known, moves the map to that city and reloads
 * nearby points.
 */
package com.galladex.eman.models.usecar;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.galladex.eman.beans.CityBean;

class CityItemClickListener implements AdapterView.OnItemClickListener{
    final MainActivity activity;
    CityItemClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The last row in the list never switches city; a tap on it leaves the popup open and
        // changes nothing.
        if (position != activity.cities.size() - 1) {
            activity.cityPopup.dismiss();
            CityBean clickedCity = activity.cities.get(position);
            activity.titleBar.setCity(clickedCity.getName());
            activity.updateCityView(clickedCity.getName());

            // 获取点击切换城市经纬度
            if (activity.location != null) {
                LatLng center = new LatLng(clickedCity.getLat(), clickedCity.getLon());
                activity.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, 11f));
                // Coordinates are sent as strings by appending them to an empty string, because
                // loadNearbyPoints takes String arguments.
                activity.presenter.loadNearbyPoints(center.latitude + "", center.longitude + "");
                // Set after the request is sent, so MainActivity can tell that this map move came
                // from a city switch.
                activity.mapStatusChanged = true;
            }
        }
    }
}
