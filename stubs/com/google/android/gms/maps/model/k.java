// Stand-in for Play services' PolylineOptions (com.google.android.gms.maps.model.k).
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class k {

    final List<LatLng> points = new ArrayList<>();
    /**
     * Both are 0 here; the real defaults are opaque black and width 10.
     */
    int color;
    float width;

    public k a(int color) {
        this.color = color;
        return this;
    }

    public k a(float width) {
        this.width = width;
        return this;
    }

    public k a(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }
}
