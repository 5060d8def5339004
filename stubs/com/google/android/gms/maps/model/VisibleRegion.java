// Stand-in for Play services' VisibleRegion (named here): e is the box the map view shows.
package com.google.android.gms.maps.model;

public final class VisibleRegion {

    public final LatLngBounds e;

    public VisibleRegion(LatLngBounds bounds) {
        e = bounds;
    }
}
