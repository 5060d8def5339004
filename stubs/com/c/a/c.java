// Stand-in for the routing library's Route: duration (s), distance (m) and the points of the line.
package com.c.a;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class c {

    private final int durationSeconds;
    private final int distanceMetres;
    private final List<LatLng> points;

    c(int durationSeconds, int distanceMetres, List<LatLng> points) {
        this.durationSeconds = durationSeconds;
        this.distanceMetres = distanceMetres;
        this.points = points;
    }

    public int a() {
        return durationSeconds;
    }

    public int b() {
        return distanceMetres;
    }

    public List<LatLng> c() {
        return points;
    }
}
