/*
 * Finds places of type placeType around the user and lists them. onCreate checks connectivity and
 * location, then takes the first available search point: a LocationService fix with a nonzero
 * latitude, then the lastLocation stored by the a(Bundle) callback, then coordinates saved in
 * AppPrefs. searchNearby sends a places search URL with a randomly chosen key. Its response
 * handler parses the JSON with Gson and fills the list, or, on ZERO_RESULTS, relaunches the
 * activity with a tripled static searchRadius. The map button and row clicks pass the search
 * point, the raw JSON and the tapped result on to MapPane and SinglePlaceActivity.
 */
package com.vellarex.omsai.mystapp.map.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.a.i;
import com.a.a.a.j;
import com.a.a.m;
import com.a.a.r;
import com.afollestad.materialdialogs.f;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;
import com.google.android.gms.common.api.c;
import com.google.gson.Gson;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.map.location.EmptyPlaceholder;
import com.vellarex.omsai.mystapp.map.location.LocationService;
import com.vellarex.omsai.mystapp.map.location.PlaceAdapter;
import com.vellarex.omsai.mystapp.places.Place;
import com.vellarex.omsai.mystapp.places.PlacesResponse;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Purpose: Activity used to search for Nearby places in different way by simply passing the type value.
 */
public class HospitalListActivity extends android.support.v7.app.g implements c.b, c.c_2 {

    /**
     * These keys are shared by the row maps, the SimpleAdapter's from array and the reference
     * extra sent to SinglePlaceActivity.
     */
    public static String KEY_REFERENCE = "reference";
    public static String KEY_NAME = "name";
    public static String KEY_VICINITY = "vicinity";
    /**
     * Inserted as the types parameter of every search URL; this class only reads it.
     */
    public static String placeType;
    private Toolbar toolbar;
    /**
     * Static, so the value outlives this activity. retryWithLargerRadius triples it, and the
     * relaunched instance reads the new value. NearByActivity resets it when a new search starts.
     */
    public static int searchRadius = 1000;
    Boolean connected = false;
    com.google.android.gms.common.api.c apiClient;
    Location lastLocation;
    EmptyPlaceholder placeholder;
    PlaceAdapter placeAdapter = new PlaceAdapter();
    FloatingActionButton showMapButton;
    android.content.Context context;
    f dialog;
    LocationService locationService;
    /**
     * Holds one map per OK result, in response order, so row positions match
     * placesResponse.getResults() indices.
     */
    ArrayList<HashMap<String, String>> places = new ArrayList<>();
    ListView listView;
    AppPrefs prefs;
    PlacesResponse placesResponse;
    private AdView adView;
    /**
     * The raw response body, passed unchanged to MapPane as near_places; it is null until a
     * response arrives.
     */
    String nearPlacesJson;
    private g interstitialAd;
    /** The point searchNearby last searched from; the map and detail screens take it as the user's. */
    double searchLatitude, searchLongitude;


    /**
     * The search point is recorded before anything is sent, so the map button and row clicks can
     * forward it while the request is still pending.
     */
    private void searchNearby(final double latitude, final double longitude) {
        placeholder = new EmptyPlaceholder();
        searchLatitude = latitude;
        searchLongitude = longitude;
        try {
            // nextInt(length) gives an index from 0 to length minus 1. An empty apiKeys array
            // makes it throw IllegalArgumentException, which the outer catch prints, and then
            // nothing is sent.
            int apiKeyIndex = new Random().nextInt(SinglePlaceActivity.apiKeys.length);
            // The logged URL leaves out the key parameter that the sent URL carries.
            Log.i("test", "https://maps.googleapis.com/maps/api/place/search/json?location=" + latitude + "," + longitude + "&radius=" + searchRadius + "&sensor=false&types=" + placeType);
            // Method 0 is a GET request
            i placesRequest = new i(0, "https://maps.googleapis.com/maps/api/place/search/json?key="+ SinglePlaceActivity.apiKeys[apiKeyIndex]+"&location=" + latitude + "," + longitude + "&radius=" + searchRadius + "&sensor=false&types=" + placeType, new m.b<String>() {

                @Override
                public void a(String response) {
                    // Process the JSON
                    dialog.dismiss();
                    try {
                        nearPlacesJson = response;
                        Log.i("test", response);
                        Gson gson = new Gson();
                        placesResponse = gson.fromJson(response, PlacesResponse.class);
                        dialog.dismiss();
                        String status = placesResponse.getStatus();
                        Log.i("test", "status" + status);
                        // Only the OK branch builds the list. Every other status leaves the
                        // ListView without an adapter and shows a message dialog, except
                        // ZERO_RESULTS while the radius is below 40000, which relaunches the
                        // search.
                        if (status.equals("OK")) {
                            if (placesResponse.getResults() != null) {
                                Log.i("test", "inside if");
                                for (Place p : placesResponse.getResults()) {

                                    HashMap<String, String> map = new HashMap<>();
                                    Log.i("test", "inside for");
                                    map.put(KEY_REFERENCE, p.getReference());
                                    map.put(KEY_NAME, p.getName());
                                    places.add(map);
                                }
                                Log.i("test", "list size" + places.size());
                                // The from and to arrays pair up by position: KEY_REFERENCE fills
                                // R.id.reference and KEY_NAME fills R.id.name in
                                // hospital_list_item.
                                SimpleAdapter adapter = new SimpleAdapter(HospitalListActivity.this, places, R.layout.hospital_list_item,
                                        new String[] { KEY_REFERENCE, KEY_NAME}, new int[] {
                                        R.id.reference, R.id.name});
                                listView.setAdapter(adapter);
                                Log.i("test", "set adapter");
                            }
                        } else if (status.equals("ZERO_RESULTS")) {
                            // Zero results found
                            if (searchRadius < 40000)
                                retryWithLargerRadius();
                            else
                                dialog = new f.a_2(HospitalListActivity.this).a("Near Places").b("Sorry no places found.").c();

                        } else if (status.equals("UNKNOWN_ERROR")) {
                            dialog = new f.a_2(HospitalListActivity.this).a("Near Places").b("Sorry unknown error occured. Try again").c();
                        } else if (status.equals("OVER_QUERY_LIMIT")) {
                            dialog = new f.a_2(HospitalListActivity.this).a("Near Places").b("Query over limit. Check back in a few minutes").c();
                        } else if (status.equals("REQUEST_DENIED")) {
                            dialog = new f.a_2(HospitalListActivity.this).a("Near Places").b("Sorry error occured. Request denied").c();

                        } else if (status.equals("INVALID_REQUEST")) {
                            dialog = new f.a_2(HospitalListActivity.this).a("Near Places").b("Sorry error occured. Request invalid").c();

                        } else {
                            dialog = new f.a_2(HospitalListActivity.this).a("Near Places").b("Sorry, Unknown error occured").c();

                        }
                    } catch (Exception ex) {
                        // A body without a status leaves getStatus null, so status.equals throws a
                        // NullPointerException that lands here and is only printed.
                        ex.printStackTrace();
                    }
                }
            }, new m.a_2() {
                @Override
                public void a(r e) {
                    // This is the second listener given to the request; it replaces the loading
                    // dialog with a try-again message.
                    dialog.dismiss();
                    e.printStackTrace();
                    dialog = new f.a_2(HospitalListActivity.this).a("Near Places").b("Sorry, could not load places. Try again").c();
                }
            });
            placesRequest.a(new com.a.a.d(110000, 1, 1f));
            // Connectivity is checked again at send time, separately from the check in onCreate.
            if (NetworkUtils.isNetworkAvailable(HospitalListActivity.this)) {
                j.a(HospitalListActivity.this).a(placesRequest);
            } else {
                Toast.makeText(HospitalListActivity.this, "Could not connect to the internet check network settings and try again", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * The static radius is changed before startActivity so the new instance builds its URL with
     * the new value; finish then closes this instance. Starting from 1000, searches run at 3000,
     * 9000, 27000 and 81000. Because 81000 is not below 40000, another ZERO_RESULTS then shows the
     * no-places dialog, so there are at most five searches.
     */
    private void retryWithLargerRadius() {
        HospitalListActivity.searchRadius = HospitalListActivity.searchRadius * 3;
        Intent intent = new Intent(HospitalListActivity.this, HospitalListActivity.class);
        startActivity(intent);
        finish();

    }

    @Override
    public void a(int i) {
        Toast.makeText(this, "Connection suspended...", Toast.LENGTH_SHORT).show();
    }

    /**
     * This is the only place lastLocation is assigned. It is stored only when fine or coarse
     * permission is granted (either one is enough), and onCreate's fallbacks see it only if this
     * callback has already run.
     */
    @Override
    public void a(Bundle bundle) {
        if (android.support.v4.b.a_2.a((Context) this, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED || android.support.v4.b.a_2.a((Context) this, android.Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            lastLocation = com.google.android.gms.location.g.b.a(apiClient);
            if (lastLocation != null) {
            }
        }
    }

    @Override
    public void a(com.google.android.gms.common.a_2 result) {
        Toast.makeText(this, "Connection onConnectionFailed...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes this activity to the builder as both its c.b and its c.c_2, the two interfaces the
     * class implements, and adds com.google.android.gms.location.g.a before b() returns the
     * client.
     */
    protected synchronized void buildApiClient() {
        apiClient = new c.a_2(this)
                .a((c.b) this)
                .a((c.c_2) this)
                .a(com.google.android.gms.location.g.a)
                .b();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // apiClient is built on every onCreate, but locationService exists only on the connected
        // path, hence the null check.
        apiClient.g();
        if (locationService != null)
            locationService.stopLocationUpdates();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_list);
        context = HospitalListActivity.this;
        prefs = new AppPrefs(context);
        // The toolbar is looked up in the inflated layout, so this must come after setContentView.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        a(toolbar);
        g().a(true);


        adView = (AdView) findViewById(R.id.adView);
        c_2 adRequest = new c_2.a_2().a();
        adView.a(adRequest);

        // Each screen keeps its own ad; the click handler shows this screen's.
        interstitialAd = new g(context);
        interstitialAd.a(context.getString(R.string.ad_ineter_id));

        NetworkUtils.loadInterstitial(interstitialAd);


        buildApiClient();

        if (apiClient != null)
            apiClient.e();

        connected = NetworkUtils.isNetworkAvailable(getApplicationContext());
        // When offline, the dialog's c callback opens NearByActivity and its b callback opens
        // wireless settings. Either way this activity finishes without searching.
        if (!connected) {
            dialog = new f.a_2(HospitalListActivity.this).a("Connection Error")
                    .b("Could not connect to the internet check network settings and try again")
                    .c("SETTINGS")
                    .d("BACK")
                    .a(false)
                    .a(new f.b() {
                        @Override
                        public void c(f dialog) {
                            startActivity(new Intent(getApplicationContext(), NearByActivity.class));
                            finish();
                        }

                        @Override
                        public void b(f dialog) {
                            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                            finish();
                        }
                    })
                    .c();
        } else {
            // The constructor runs requestLocation at once, so isLocationEnabled and the
            // coordinates are already filled on the next line.
            locationService = new LocationService(HospitalListActivity.this);
            // If location is disabled and lastLocation is null, the error dialog is shown and
            // return skips the list setup. If location is disabled but lastLocation is set, the
            // flow continues to the fallbacks below.
            if (locationService.isLocationEnabled()) {
                Log.d("Location", "latitude:" + locationService.getLatitude() + ", longitude: " + locationService.getLongitude());
            } else if (lastLocation == null) {
                dialog = new f.a_2(HospitalListActivity.this).a("Location Error")
                        .b("Could not get user Location check GPS settings and try again")
                        .c("SETTINGS")
                        .d("BACK")
                        .a(false)
                        .a(new f.b() {
                            @Override
                            public void c(f dialog) {
                                startActivity(new Intent(getApplicationContext(), NearByActivity.class));
                                finish();
                            }

                            @Override
                            public void b(f dialog) {
                                Toast.makeText(getApplicationContext(), "Please Turn ON Location option", Toast.LENGTH_LONG).show();
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                finish();
                            }
                        })
                        .c();
                return;
            }

            // List view
            listView = (ListView) findViewById(R.id.list);
            showMapButton = (FloatingActionButton) findViewById(R.id.btn_show_map);
            // This is the loading dialog that the response and error handlers dismiss before
            // showing any message dialog.
            dialog = new f.a_2(HospitalListActivity.this).a(R.string.dialog_title).c(R.color.accentColor).a(true, 0).c();
            // A latitude of exactly 0.0 counts as no fix, because getLatitude returns the field's
            // default 0.0 when no last-known location was found. The search then falls through to
            // lastLocation and the saved prefs.
            if (locationService.isLocationEnabled() && locationService.getLatitude() != 0.0) {
                searchNearby(locationService.getLatitude(), locationService.getLongitude());

                // Only a LocationService fix is saved. The values are stored as decimal strings by
                // appending empty text and are read back below with Double.parseDouble.
                prefs.put("savedLat", locationService.getLatitude() + "");
                prefs.put("savedLong", locationService.getLongitude() + "");

            } else if (lastLocation != null) {
                searchNearby(lastLocation.getLatitude(), lastLocation.getLongitude());

            } else if (prefs.contains("savedLat")) {
                // Only savedLat is tested; savedLong is always written in the same step as
                // savedLat.
                searchNearby(Double.parseDouble(prefs.getValue("savedLat")), Double.parseDouble(prefs.getValue("savedLong")));

            } else {
                Toast.makeText(context, "Failed to search location. Please try after sometime.", Toast.LENGTH_LONG).show();
                finish();
            }

            // The fields are read at click time, so a click before the response arrives sends a
            // null near_places, which MapPane's null check covers.
            showMapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent mapPaneIntent = new Intent(getApplicationContext(),MapPane.class);
                    // These go out as strings here, while the row click sends the same keys as
                    // doubles; MapPane reads them with getStringExtra.
                    mapPaneIntent.putExtra("user_latitude",Double.toString(searchLatitude));
                    mapPaneIntent.putExtra("user_longitude", Double.toString(searchLongitude));
                    mapPaneIntent.putExtra("near_places", nearPlacesJson);
                    startActivity(mapPaneIntent);
                }
            });

            // selecting single ListView item
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // getting values from selected ListItem
                    String reference = ((TextView) view.findViewById(R.id.reference)).getText().toString();
                    // The tapped position indexes the parsed results directly; this holds because
                    // places was filled from those results in the same order.
                    final Place place = placesResponse.getResults().get(position);

                    // Starting new intent
                    Intent in = new Intent(getApplicationContext(), SinglePlaceActivity.class);
                    in.putExtra(KEY_REFERENCE, reference);
                    in.putExtra("user_latitude", searchLatitude);
                    in.putExtra("user_longitude",searchLongitude);
                    in.putExtra("name", place.getName());
                    in.putExtra("address",place.getVicinity());
                    in.putExtra("lat", place.getGeometry().getLocation().getLat() + "");
                    in.putExtra("long", place.getGeometry().getLocation().getLng() + "");
                    Log.i("test", "gps" + locationService.getLatitude());

                    // When interstitialAd.a() returns true, the ad is shown and
                    // SinglePlaceActivity starts from the listener's c() callback; otherwise it
                    // starts at once.
                    if (interstitialAd.a()) {
                        NetworkUtils.showInterstitial(interstitialAd);
                        interstitialAd.a(new com.google.android.gms.ads.a_2() {

                            @Override
                            public void c() {
                                super.c();
                                startActivity(in);
                            }
                        });

                    } else {
                        startActivity(in);
                    }


                }
            });
        }
    }


}
