// Stand-in for Play services' CameraUpdate (com.google.android.gms.maps.a_2): a move of the camera, made by b.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class a_2 {

    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    /** target null / zoom NaN: keep the camera's own; zoomBy is added after. */
    a_2(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    CameraPosition applyTo(CameraPosition camera) {
        // The zoom is not clamped in this stub, while a Play services map keeps it within its
        // minimum and maximum zoom levels.
        return new CameraPosition(target != null ? target : camera.target,
                (Float.isNaN(zoom) ? camera.zoom : zoom) + zoomBy);
    }

    @Override
    public String toString() {
        return "camera update: target " + target + ", zoom " + zoom + ", zoom by " + zoomBy;
    }
}
