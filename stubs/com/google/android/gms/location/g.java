// Stand-in for Play services' LocationServices (com.google.android.gms.location.g).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class g {

    public static final Api a = new Api();
    public static final FusedLocationProviderApi b = new FusedLocationProviderApi();
}
