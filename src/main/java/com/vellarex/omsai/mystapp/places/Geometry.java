package com.vellarex.omsai.mystapp.places;

/**
 * Wraps a single location; getLocation returns null when the field was never set.
 */
public class Geometry {

    @com.google.a.a.b(a = "location")
    @com.google.a.a.a_2
    private Location location;

    public Location getLocation() {
        return location;
    }

}
