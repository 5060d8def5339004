// Stand-in for Play services' Marker (named here): a marker the map stand-in was asked to draw.
package com.google.android.gms.maps.model;

import android.util.Log;

public final class Marker {

    public final LatLng position;
    public final String title;
    public final BitmapDescriptor icon;
    public boolean infoWindowShown;

    public Marker(g options) {
        position = options.position;
        title = options.title;
        icon = options.icon;
    }

    /** Shows the marker's info window (its title). */
    public void a() {
        // Only flags and logs the request; no window appears.
        infoWindowShown = true;
        Log.i("map", "info window: " + title);
    }

    @Override
    public String toString() {
        return "marker '" + title + "' at " + position + " (" + icon + ")";
    }
}
