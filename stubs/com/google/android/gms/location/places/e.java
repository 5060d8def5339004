// Stand-in for Play services' Place (com.google.android.gms.location.places.e): one gazetteer entry.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public final class e {

    @SerializedName("place_id")
    String id;
    String name;
    String vicinity;
    double lat;
    double lng;

    public LatLng a() {
        return new LatLng(lat, lng);
    }
}
