// Stand-in for Play services' LatLngBounds (com.google.android.gms.maps.model.LatLngBounds).
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    private final LatLng southwest;
    private final LatLng northeast;

    /**
     * Unlike the real class, this accepts a southwest latitude north of the northeast one without
     * throwing.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** Whether the point lies inside; a box whose west edge is east of its east edge crosses the 180th meridian. */
    public boolean contains(LatLng point) {
        boolean inLongitude = southwest.b <= northeast.b
                ? southwest.b <= point.b && point.b <= northeast.b
                : southwest.b <= point.b || point.b <= northeast.b;
        return southwest.a <= point.a && point.a <= northeast.a && inLongitude;
    }

    @Override
    public String toString() {
        return "[" + southwest + " - " + northeast + "]";
    }
}
