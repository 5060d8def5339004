// Stand-in for Play services' MapsInitializer (com.google.android.gms.maps.d).
package com.google.android.gms.maps;

import android.content.Context;

public final class d {

    /** The stand-in map needs no setting up. */
    public static void a(Context context) {
    }
}
