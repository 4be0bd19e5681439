package com.tellanex.Dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import com.tellanex.util.DialogAlert;
import com.tellanex.util.ICallback1;

/**
 * Location helper on the platform LocationManager. Fixes from the GPS and network providers reach
 * the callback through handleNewLocation until stopLocationUpdates or disconnect.
 */
public class LocationProvider1 {

    public interface LocationCallback1 {
        void handleNewLocation(Location location);

        void onGoogleClientConnected();
    }

    private static final long UPDATE_INTERVAL = 2000;
    private static final String[] PROVIDERS =
            {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationCallback1 callback;
    private final LocationManager locationManager;
    private BroadcastReceiver gpsReceiver;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            callback.handleNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationProvider1(Context context, LocationCallback1 callback) {
        this.context = context;
        this.callback = callback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Starts updates, hands over the last known fix if there is one, then reports the connection.
     */
    public void connect() {
        Location location = requestLocationUpdates();
        if (location != null) {
            callback.handleNewLocation(location);
        }
        callback.onGoogleClientConnected();
    }

    /**
     * Restarts updates whenever GPS is switched on, until updates are stopped.
     */
    public void gpsListner() {
        if (gpsReceiver != null) {
            return;
        }
        gpsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    requestLocationUpdates();
                }
            }
        };
        context.registerReceiver(gpsReceiver,
                new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    /**
     * (Re)registers for updates from every provider the device has and returns the newest last
     * known fix, or null. Without location permission nothing is requested and null is returned.
     */
    public Location requestLocationUpdates() {
        Location last = null;
        try {
            for (String provider : PROVIDERS) {
                if (!locationManager.getAllProviders().contains(provider)) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL, 0, listener);
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return last;
    }

    public void stopLocationUpdates() {
        locationManager.removeUpdates(listener);
        if (gpsReceiver != null) {
            context.unregisterReceiver(gpsReceiver);
            gpsReceiver = null;
        }
    }

    public void disconnect() {
        stopLocationUpdates();
    }

    /**
     * When GPS is off, asks the user to turn it on and opens the location settings if they agree.
     */
    public void checkForGPS() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return;
        }
        DialogAlert.getInstance().showAlertWithTwoButton(context,
                "GPS is off. Turn it on to get your location.", "GPS", "Settings", "Cancel",
                new ICallback1() {
                    @Override
                    public void callback() {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void NOcallback() {
                    }
                });
    }
}
