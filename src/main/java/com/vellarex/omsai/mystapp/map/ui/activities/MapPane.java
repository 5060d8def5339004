/*
 * Shows the last nearby search on a map. onCreate reads the search point and the raw places JSON
 * from string extras, parsing the point with Double.parseDouble and the JSON with Gson. It passes
 * this activity to mapView.a, and the a(googleMap) callback does the drawing. That callback adds a
 * "You are here" marker at the search point and one marker per result, then makes the camera calls
 * around userLocation. The slide transitions in onCreate and onBackPressed run in opposite
 * directions.
 */
package com.vellarex.omsai.mystapp.map.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.d;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.g;
import com.google.gson.Gson;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.places.Place;
import com.vellarex.omsai.mystapp.places.PlacesResponse;

public class MapPane extends android.support.v7.app.g implements e {

    private com.google.android.gms.maps.c map;
    private MapView mapView;
    private Toolbar toolbar;
    LatLng userLocation;
    PlacesResponse placesResponse;
    /**
     * These are reused for each marker in turn and hold the last result's coordinates after
     * drawing.
     */
    double placeLat,placeLng;



        @Override
        protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.map_places);
            toolbar = (Toolbar) findViewById(R.id.tool_bar);
            a(toolbar);
            g().a(true);

            overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);

            mapView=(MapView)findViewById(R.id.map);
            mapView.a(savedInstanceState);
            mapView.a();
            mapView.a(this);

            Intent intent = getIntent();
            String userLatitude = intent.getStringExtra("user_latitude");
            String userLongitude = intent.getStringExtra("user_longitude");
            // Both extras must be present and numeric, or Double.parseDouble throws and onCreate
            // stops. Values written with Double.toString parse back exactly.
            userLocation = new LatLng(Double.parseDouble(userLatitude), Double.parseDouble(userLongitude));
            String nearbyPlacesJson = intent.getStringExtra("near_places");

            Gson gson = new Gson();
            // Gson returns null for a null string, and the null check in a(googleMap) covers that
            // case.
            placesResponse = gson.fromJson(nearbyPlacesJson,PlacesResponse.class);

        }

        @Override
        public void a(com.google.android.gms.maps.c googleMap) {

            map=googleMap;

            map.b().a(false);

            try {
                d.a(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            map.a(new g().a(userLocation).a("You are here").
                    a(com.google.android.gms.maps.model.b.a(R.drawable.on))).a();

            if(placesResponse != null && placesResponse.getResults() != null){
                for(Place place : placesResponse.getResults()){
                    // floatValue narrows each coordinate to float precision before it widens back
                    // into a double. Near 12.97 degrees, for example, that keeps steps of about
                    // 0.000001.
                    placeLat = place.getGeometry().getLocation().getLat().floatValue();
                    placeLng = place.getGeometry().getLocation().getLng().floatValue();
                    map.a(new g().a(new LatLng(placeLat, placeLng))
                            .a(place.getName())
                            .a(com.google.android.gms.maps.model.b.a(R.drawable.marker_accent)))
                    ;
                }
            }
            map.a(com.google.android.gms.maps.b.a(userLocation, 20));

            map.b(com.google.android.gms.maps.b.a());

            map.a(com.google.android.gms.maps.b.a(15), 2000, null);
        }

        @Override
        public void onResume() {
            // mapView.a() runs before super.onResume here, while onDestroy calls mapView.b() after
            // super.onDestroy.
            mapView.a();
            super.onResume();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mapView.b();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            mapView.c();
        }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, this reverses the slide pair set in onCreate.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }
}
