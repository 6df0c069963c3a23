/*
 * Builds one Baidu LocationClient when the process starts, set to use GPS, the bd09ll coordinate
 * type and address lookup. startLocation either starts the client or asks a running one for a new
 * fix, and onLocationReceived stops it again.
 */
package com.quavanor.core;

import android.app.Application;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class BaseApplication extends Application {
    protected LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
    }

    /** Asks for one fix; onLocationReceived() ends it. */
    protected void startLocation() {
        // A call while the client is already running reuses it through requestLocation rather than
        // starting it a second time.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }

    public void onLocationReceived() {
        locationClient.stop();
    }
}
