/*
 * Gson model holding a result's location object; location stays null when the JSON omits it.
 */
package com.vellarex.omsai.mystapp.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {

    @SerializedName("location")
    @Expose
    private Location location;

    public Location getLocation() {
        return location;
    }

}
