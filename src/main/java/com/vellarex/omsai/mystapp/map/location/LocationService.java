package com.vellarex.omsai.mystapp.map.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

/**
 * Purpose: LocationService class, finds userLatitude and userLongitude.
 * User location comes from the network provider or, failing that, from GPS.
 * The overridden listener methods are empty; the location values are read
 * through the getter methods.
 */
public class LocationService extends Service implements LocationListener {

    private final Context context;
    boolean gpsEnabled = false;
    boolean networkEnabled = false;
    boolean locationEnabled = false;
    Location location;
    double latitude, longitude;
    protected LocationManager locationManager;

    /**
     * Runs the lookup during construction, so isLocationEnabled and the getters can be used right
     * after new.
     */
    public LocationService(Context context) {
        this.context = context;
        location = null;
        // for checking the location
        requestLocation();
    }

    /**
     *
     * @return Location requesting user location
     *
     * Purpose: To find user's current location from GPS or network
     */
    public Location requestLocation() {
        // Any exception is printed, and the method still returns the current location, which may
        // be null.
        try {
            locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // locationEnabled becomes true when either provider is on, even without a last-known
            // fix. In that case latitude and longitude stay 0.0.
            if (gpsEnabled || networkEnabled) {
                locationEnabled = true;
                // First get location from Network Provider
                if (networkEnabled) {
                    // Asks for updates every 60000 ms (1000 * 60) or 200 m, until stopLocationUpdates.
                    // The listener callbacks are empty, so only the last-known fix is ever stored.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000 * 60, 200, this);
                    Log.d("Network", "Network Enabled");
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();

                        }
                    }
                }
                // if GPS Enabled then get lat/long using GPS Services
                if (gpsEnabled && location == null) {
                    // GPS is consulted only when the network provider gave no last-known fix.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000 * 60, 200, this);
                    Log.d("GPS", "GPS Enabled");
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();

                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return  location;
    }

    /**
     *
     * @return double latitude of the user location
     *
     * Purpose: get latitude param of the user location
     */
    public double getLatitude() {
        // Re-reads the stored fix on each call. Without a fix it returns the last value kept,
        // which defaults to 0.0.
        if (location != null) {
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     *
     * @return double longitude of the user location
     *
     * Purpose: get longitude param of the user location
     */
    public double getLongitude() {
        if (location != null) {
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     *
     * @return boolean true or false
     *
     * Purpose: returns true value if Location is on.
     * if not returns false
     */
    public boolean isLocationEnabled() {
        return this.locationEnabled;
    }

    /**
     * Purpose: stops the location updates requestLocation asked for
     */
    public void stopLocationUpdates() {
        locationManager.removeUpdates(this);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Binding is not supported.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

}
