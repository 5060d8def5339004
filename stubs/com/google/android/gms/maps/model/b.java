// Stand-in for Play services' BitmapDescriptorFactory (com.google.android.gms.maps.model.b).
package com.google.android.gms.maps.model;

public final class b {

    /** An icon from a drawable resource. */
    public static BitmapDescriptor a(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
