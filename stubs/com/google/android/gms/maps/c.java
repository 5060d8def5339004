// Stand-in for Play services' GoogleMap (com.google.android.gms.maps.c): keeps and logs what it is asked to draw.
package com.google.android.gms.maps;

import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.gms.maps.model.g;
import com.google.android.gms.maps.model.j;
import com.google.android.gms.maps.model.k;

import java.util.ArrayList;
import java.util.List;

public final class c {

    public final List<Marker> markers = new ArrayList<>();
    public final List<j> polylines = new ArrayList<>();
    /** Every camera update applied, in order. */
    public final List<a_2> cameraUpdates = new ArrayList<>();
    public CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private final UiSettings settings = new UiSettings();
    private final View view;
    private b cameraListener;

    c(View view) {
        this.view = view;
    }

    public UiSettings b() {
        return settings;
    }

    public void a(b listener) {
        cameraListener = listener;
    }

    /**
     * The region the view shows: the world is 256 dp wide at zoom 0 and doubles with each level;
     * latitudes follow the Mercator projection.
     */
    public Projection c() {
        float density = view.getResources().getDisplayMetrics().density;
        double world = 256 * Math.pow(2, camera.zoom);
        double halfLng = view.getWidth() / density / world * 180;
        double halfY = view.getHeight() / density / world * Math.PI;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(camera.target.a) / 2));
        double west = halfLng >= 180 ? -180 : wrap(camera.target.b - halfLng);
        double east = halfLng >= 180 ? 180 : wrap(camera.target.b + halfLng);
        return new Projection(new VisibleRegion(new LatLngBounds(
                new LatLng(latitude(y - halfY), west), new LatLng(latitude(y + halfY), east))));
    }

    public void a(a_2 update) {
        move(update);
    }

    /** Animates: the stand-in goes there at once. */
    public void b(a_2 update) {
        move(update);
    }

    public void a(a_2 update, int durationMs, CancelableCallback callback) {
        move(update);
        // The duration is ignored and onFinish runs at once, inside this call; Play services calls
        // it on the main thread only when the animation ends.
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Clears the markers and lines. */
    public void a() {
        markers.clear();
        polylines.clear();
        Log.i("map", "cleared");
    }

    public j a(k options) {
        j line = new j(options, polylines);
        Log.i("map", "draw " + line);
        return line;
    }

    public Marker a(g options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        Log.i("map", "draw " + marker);
        return marker;
    }

    private void move(a_2 update) {
        cameraUpdates.add(update);
        camera = update.applyTo(camera);
        Log.i("map", "move " + camera);
        cameraChanged();
    }

    void cameraChanged() {
        if (cameraListener != null) {
            cameraListener.a(camera);
        }
    }

    private static double wrap(double longitude) {
        return ((longitude + 180) % 360 + 360) % 360 - 180;
    }

    private static double latitude(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp(mercatorY)) - Math.PI / 2);
    }

    /** Camera change listener. */
    public interface b {

        void a(CameraPosition position);
    }

    /** Told when an animated camera move ends (named here). */
    public interface CancelableCallback {

        void onFinish();
    }
}
