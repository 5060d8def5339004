// Stand-in for Play services' CameraUpdateFactory (com.google.android.gms.maps.b).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class b {

    /** Centres on the point. */
    public static a_2 a(LatLng target) {
        return new a_2(target, Float.NaN, 0);
    }

    /** Sets the zoom level. */
    public static a_2 a(float zoom) {
        return new a_2(null, zoom, 0);
    }

    /** Centres on the point at the zoom level. */
    public static a_2 a(LatLng target, float zoom) {
        return new a_2(target, zoom, 0);
    }

    /** Zooms in one level. */
    public static a_2 a() {
        return new a_2(null, Float.NaN, 1);
    }
}
