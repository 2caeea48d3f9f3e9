/*
 * Stand-in for Baidu's location SDK (com.baidu.location), a device and its provider that can't be
 * had: each start reports, on the main thread, the place of the setting "location_standin"
 * (country|province|city|district|street|latitude|longitude) in the app's resources.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Each start here posts a single report to the main thread and takes no options, while Baidu's
     * client keeps reporting when its option sets a scan span.
     */
    public void start() {
        started = true;
        handler.post(this::report);
    }

    public void restart() {
        start();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        if (!started) return;
        int id = context.getResources().getIdentifier("location_standin", "string", context.getPackageName());
        String[] parts = context.getString(id).split("\\|");
        BDLocation location = new BDLocation();
        location.setCountry(parts[0]);
        location.setProvince(parts[1]);
        location.setCity(parts[2]);
        location.setDistrict(parts[3]);
        location.setStreet(parts[4]);
        location.setLatitude(Double.parseDouble(parts[5]));
        location.setLongitude(Double.parseDouble(parts[6]));
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
