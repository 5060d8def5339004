package com.vellarex.omsai.mystapp.places;

import java.util.List;

/**
 * One result entry. photos and types are stored but have no getters, so only geometry, name,
 * reference and vicinity can be read.
 */
public class Place {

@com.google.a.a.b(a = "geometry")
@com.google.a.a.a_2
private Geometry geometry;
@com.google.a.a.b(a = "name")
@com.google.a.a.a_2
private String name;
    @com.google.a.a.b(a = "photos")
@com.google.a.a.a_2
private List<Object> photos = null;
@com.google.a.a.b(a = "reference")
@com.google.a.a.a_2
private String reference;
    @com.google.a.a.b(a = "types")
@com.google.a.a.a_2
private List<String> types = null;
@com.google.a.a.b(a = "vicinity")
@com.google.a.a.a_2
private String vicinity;

    public Geometry getGeometry() {
        return geometry;
    }

    public String getName() {
        return name;
    }

    public String getReference() {
        return reference;
    }

    public String getVicinity() {
        return vicinity;
    }
}
