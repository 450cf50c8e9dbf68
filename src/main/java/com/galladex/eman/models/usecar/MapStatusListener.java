/*
 * Delays the nearby-points reload while the user moves the map. When a move starts before data has
 * loaded, it cancels requests tagged MainActivity.class, the tag that loadNearbyPoints uses, and
 * stops the pending timer. When a move ends, it starts MainActivity's MapStatusTimer with the
 * final map status, so only the last resting position is reloaded.
 */
package com.galladex.eman.models.usecar;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.galladex.eman.net.HttpEngine;

class MapStatusListener implements BaiduMap.OnMapStatusChangeListener{
    final MainActivity activity;
    MapStatusListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // If data is already loaded, starting a new move leaves the finished request and the timer
        // alone.
        if (!activity.dataLoaded) {
            HttpEngine.cancelRequest(MainActivity.class);
            if (activity.mapStatusTimer != null) {
                activity.mapStatusTimer.cancel();
            }
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Marks data as not loaded until the timer's reload completes, so the next move start can
        // cancel it.
        activity.dataLoaded = false;
        if (activity.mapStatusTimer == null) {
            // The timer is built once and reused; later moves just swap in the newest map status
            // before restarting.
            activity.mapStatusTimer = activity.new MapStatusTimer(mapStatus, 1000, 1000);
        } else {
            activity.mapStatusTimer.mapStatus = mapStatus;
        }
        activity.mapStatusTimer.start();
    }
}
