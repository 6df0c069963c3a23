// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location). There is no device to
// ask: start() and requestLocation() hand the registered listeners the device fix (setDeviceLocation,
// Shanghai by default) on the main looper, as the real client answers on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class LocationClient {
    private static BDLocation deviceLocation = newLocation("上海市", 31.2304, 121.4737);

    private final ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Stand-in only: the fix every client reports from now on. */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public static BDLocation newLocation(String city, double latitude, double longitude) {
        BDLocation location = new BDLocation();
        location.setCity(city);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    public void setLocOption(LocationClientOption option) {
        // Kept but never read: fixes ignore GPS, coordinate type and address, which the real
        // client honours.
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : listeners) {
                    listener.onReceiveLocation(deviceLocation);
                }
            }
        });
    }
}
