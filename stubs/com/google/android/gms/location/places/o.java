// Stand-in for Play services' Places (com.google.android.gms.location.places.o).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class o {

    public static final Api c = new Api();
    public static final GeoDataApi e = new GeoDataApi();
}
