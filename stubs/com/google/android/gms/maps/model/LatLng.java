// Stand-in for Play services' LatLng (com.google.android.gms.maps.model.LatLng): a = latitude, b = longitude.
package com.google.android.gms.maps.model;

public final class LatLng {

    public final double a;
    public final double b;

    /**
     * Both values are stored as given; the real LatLng clamps latitude and wraps longitude.
     */
    public LatLng(double latitude, double longitude) {
        a = latitude;
        b = longitude;
    }

    @Override
    public String toString() {
        return a + "," + b;
    }
}
