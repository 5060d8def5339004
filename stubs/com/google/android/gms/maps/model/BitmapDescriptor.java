// Stand-in for Play services' BitmapDescriptor (named here): the drawable a marker is drawn with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String toString() {
        return "drawable 0x" + Integer.toHexString(resourceId);
    }
}
