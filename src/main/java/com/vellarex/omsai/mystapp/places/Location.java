/*
 * Gson model for a latitude and longitude pair. The boxed Float fields stay null when a key is
 * absent, so unboxing them can throw.
 */
package com.vellarex.omsai.mystapp.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

@SerializedName("lat")
@Expose
private Float lat;
@SerializedName("lng")
@Expose
private Float lng;

    public Float getLat() {
        return lat;
    }

    public Float getLng() {
        return lng;
    }
}
