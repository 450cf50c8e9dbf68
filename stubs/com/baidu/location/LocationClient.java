// Stand-in for the Baidu location SDK (a device, not available here): start() reports the point of the system properties eman.location.lat / .lng (.city, .addr; default a point in Tianjin) to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Posts one fix, built from system properties, to the main thread and nothing more, whatever
     * scan span the option holds. The Baidu client locates the device and, when a scan span is
     * set, repeats at that interval.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    BDLocation location = currentLocation();
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentLocation() {
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("eman.location.lat", "39.0842")));
        location.setLongitude(Double.parseDouble(System.getProperty("eman.location.lng", "117.2009")));
        if (option.isNeedAddress) {
            location.city = System.getProperty("eman.location.city", "天津市");
            location.addrStr = System.getProperty("eman.location.addr", "中国天津市");
        }
        return location;
    }
}
