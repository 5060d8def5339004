/*
 * Gson model for one place result, with its private fields filled from the JSON keys named in
 * @SerializedName. Only geometry, name, reference and vicinity have getters. Any field whose key
 * is absent stays null.
 */
package com.vellarex.omsai.mystapp.places;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Place {

@SerializedName("geometry")
@Expose
private Geometry geometry;
@SerializedName("name")
@Expose
private String name;
    @SerializedName("photos")
@Expose
private List<Object> photos = null;
@SerializedName("reference")
@Expose
private String reference;
    @SerializedName("types")
@Expose
private List<String> types = null;
@SerializedName("vicinity")
@Expose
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
