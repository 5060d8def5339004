// Stand-in for the routing library's Routing task in place of the Directions server: one straight route, great-circle distance, fixed speed.
package com.c.a;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;

public class e extends AsyncTask<Void, Void, ArrayList<c>> {

    private static final double EARTH_RADIUS_METRES = 6371000;
    private static final double METRES_PER_SECOND = 50 / 3.6;

    private final f listener;
    private final LatLng[] waypoints;
    private d failure;

    private e(f listener, LatLng[] waypoints) {
        this.listener = listener;
        this.waypoints = waypoints;
    }

    @Override
    protected void onPreExecute() {
        listener.h_();
    }

    @Override
    protected ArrayList<c> doInBackground(Void... params) {
        if (waypoints.length < 2) {
            failure = new d("A route needs at least two waypoints.");
            return null;
        }
        // Only the first and last waypoints count in this stub: it gives a straight two-point line
        // whose length is the haversine distance on a 6371 km sphere and whose time assumes 50
        // km/h, so 10 km takes 720 s, whereas the routing library returns a route along roads.
        LatLng from = waypoints[0];
        LatLng to = waypoints[waypoints.length - 1];
        double dLat = Math.toRadians(to.a - from.a);
        double dLng = Math.toRadians(to.b - from.b);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(from.a)) * Math.cos(Math.toRadians(to.a)) * Math.pow(Math.sin(dLng / 2), 2);
        double metres = 2 * EARTH_RADIUS_METRES * Math.asin(Math.sqrt(h));
        ArrayList<c> routes = new ArrayList<>();
        routes.add(new c((int) Math.round(metres / METRES_PER_SECOND), (int) Math.round(metres), Arrays.asList(from, to)));
        return routes;
    }

    @Override
    protected void onPostExecute(ArrayList<c> routes) {
        if (routes == null) {
            listener.a(failure);
        } else {
            listener.a(routes, 0);
        }
    }

    @Override
    protected void onCancelled() {
        listener.i_();
    }

    /** Routing.Builder. */
    public static class a_2 {

        private f listener;
        private LatLng[] waypoints = new LatLng[0];

        // One driving route at one speed: the travel mode, alternatives and key change nothing here.

        public a_2 a(com.c.a.a_2.b travelMode) {
            return this;
        }

        public a_2 a(boolean alternativeRoutes) {
            return this;
        }

        public a_2 a(String key) {
            return this;
        }

        public a_2 a(f listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a(LatLng... waypoints) {
            this.waypoints = waypoints;
            return this;
        }

        public e a() {
            return new e(listener, waypoints);
        }
    }
}
