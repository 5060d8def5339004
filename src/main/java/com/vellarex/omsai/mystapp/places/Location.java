package com.vellarex.omsai.mystapp.places;

/**
 * Coordinates are boxed Float values, so either getter can return null.
 */
public class Location {

@com.google.a.a.b(a = "lat")
@com.google.a.a.a_2
private Float lat;
@com.google.a.a.b(a = "lng")
@com.google.a.a.a_2
private Float lng;

    public Float getLat() {
        return lat;
    }

    public Float getLng() {
        return lng;
    }
}
