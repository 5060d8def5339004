// Stand-in for Play services' MarkerOptions (com.google.android.gms.maps.model.g).
package com.google.android.gms.maps.model;

public final class g {

    LatLng position;
    BitmapDescriptor icon;
    String title;

    public g a(LatLng position) {
        this.position = position;
        return this;
    }

    public g a(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public g a(String title) {
        this.title = title;
        return this;
    }
}
