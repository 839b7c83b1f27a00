/* Stand-in for Baidu's location SDK (not served by any registry): hands GPS fixes from Android's LocationManager to its listeners. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final LocationListener gpsListener = new GpsListener();

    public LocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Nothing leaves the device, so consent changes nothing here.
     */
    public static void setAgreePrivacy(boolean agree) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Asks for GPS updates every scan span on the main thread; with a span under 1000 ms it stops
     * after the first fix. Without the location permission, or without a GPS provider, no fix comes
     * and isStarted() stays false, so a later start() tries again.
     */
    public void start() {
        if (started) {
            return;
        }
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
                    gpsListener, Looper.getMainLooper());
            started = true;
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        locationManager.removeUpdates(gpsListener);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    private final class GpsListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                stop();
            }
            BDLocation bdLocation = new BDLocation(location);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(bdLocation);
            }
        }

        // The three below are abstract before API 30 (minSdk is 21).
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
