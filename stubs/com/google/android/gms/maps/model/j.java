// Stand-in for Play services' Polyline (com.google.android.gms.maps.model.j): a line the map stand-in was asked to draw.
package com.google.android.gms.maps.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class j {

    public final List<LatLng> points;
    public final int color;
    public final float width;
    private final List<j> drawn;

    /** drawn: the map's list of polylines, which this joins and a() leaves. */
    public j(k options, List<j> drawn) {
        points = new ArrayList<>(options.points);
        color = options.color;
        width = options.width;
        this.drawn = drawn;
        drawn.add(this);
    }

    /** Removes the line from the map. */
    public void a() {
        drawn.remove(this);
        Log.i("map", "removed " + this);
    }

    @Override
    public String toString() {
        return "polyline of " + points.size() + " points, colour #" + Integer.toHexString(color) + ", width " + width;
    }
}
