/*
 * Lets the user pick a start and a destination from place suggestions, then draws driving routes
 * on a map with their distance and time. In onCreate, a suggestion chosen in either field is
 * looked up by its place id, and the resulting coordinate is stored in origin or destination. Any
 * edit to a field resets its coordinate to null. When both coordinates are set and the network is
 * up, requestRoute sends a route request with a randomly picked entry of apiKeys. The result
 * callback then replaces the drawn polylines, fills the two distance labels and places start and
 * end markers. A floating button can hand the same pair of points to an external maps viewer.
 */
package com.vellarex.omsai.mystapp.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.g;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.c.a.d;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.common.api.c;
import com.google.android.gms.common.api.h;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.o;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.j;
import com.google.android.gms.maps.model.k;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DirectionMapActivity extends g implements c.b, c.c_2, com.c.a.f, e {

  /**
   * Colors are picked by route index modulo the array length, which is 5. Index 6 therefore gets 6
   * % 5 = 1, the color R.color.primary, the same as index 1.
   */
  final private static int[] routeColors = new int[]{
      R.color.primary_dark, R.color.primary, R.color.primary_light,
      R.color.accent, R.color.primary_dark_material_light
  };
  /**
   * Initial bounds handed to the suggestion adapter. The camera-change listener later replaces
   * them with bounds read from the map.
   */
  private static final LatLngBounds searchBounds = new LatLngBounds(new LatLng(9.81392, 66.48583), new LatLng(33.24432, 94.926927));
  AutoCompleteTextView startInput;
  AutoCompleteTextView destinationInput;
  ImageView sendButton;
  TextView distanceText1, distanceText2;
  FloatingActionButton showMapButton;
  Context context;
  private com.google.android.gms.maps.c map;
  private MapView mapView;
  private ProgressDialog progressDialog;
  protected c apiClient;
  private PlaceAutocompleteAdapter placesAdapter;
  private com.google.android.gms.ads.g interstitialAd;
  protected LatLng origin;
  protected LatLng destination;
  /**
   * Polylines drawn for the last result. They are kept so the next result can remove them before
   * drawing new ones.
   */
  private List<j> routePolylines;
  private AdView adView;

  /**
   * There are eleven entries, and requestRoute picks one with nextInt(11), giving an index from 0
   * to 10, afresh on every request.
   */
  String[] apiKeys = {
      "YOUR_API_KEY_1",
      "YOUR_API_KEY_2",
      "YOUR_API_KEY_3",
      "YOUR_API_KEY_4",
      "YOUR_API_KEY_5",
      "YOUR_API_KEY_6",
      "YOUR_API_KEY_7",
      "YOUR_API_KEY_8",
      "YOUR_API_KEY_9",
      "YOUR_API_KEY_10",
      "YOUR_API_KEY_11"
  };


  @Override
  public void h_() {

  }

  @Override
  public void a(int i) {

  }


  @Override
  public void a(d failure) {
    progressDialog.dismiss();
    if (failure != null)
      Toast.makeText(this, "Error: " + failure.getMessage(), Toast.LENGTH_LONG)
          .show();
    else
      Toast.makeText(this, "Something went wrong, Try again", Toast.LENGTH_SHORT)
          .show();
  }

  @Override
  public void a(Bundle arg0) {

  }

  @Override
  public void a(com.google.android.gms.common.a_2 connectionResult) {
    Log.v("distance", connectionResult.toString());

  }

  @Override
  public void a(com.google.android.gms.maps.c googleMap) {
    // The map reference is kept for the route callback. That callback runs only after a request,
    // so it relies on this method having run first.
    map = googleMap;
    map.b().a(false);

    // A failure here is only printed, and map setup carries on.
    try {
      com.google.android.gms.maps.d.a(this);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // On every camera change the adapter gets new bounds read from the map, so later suggestions
    // follow the area being viewed.
    map.a(new com.google.android.gms.maps.c.b() {
      @Override
      public void a(CameraPosition cameraPosition) {
        LatLngBounds bounds = map.c().a().e;
        placesAdapter.setBounds(bounds);
      }
    });
    com.google.android.gms.maps.a_2 update
        = com.google.android.gms.maps.b.a(new com.google.android.gms.maps.model.LatLng(19.7500, 75.7100));
    com.google.android.gms.maps.a_2 zoom = com.google.android.gms.maps.b.a(7);
    map.a(update);
    map.b(zoom);
  }

  /**
   * Receives the route list. Index 0 gets the first distance label and index 1 the second; further
   * routes are drawn but get no text.
   */
  @Override
  public void a(ArrayList<com.c.a.c> routes, int shortestIndex) {


    // hide the soft keyboard
    View view = getCurrentFocus();
    // Focus may be null when no view holds it, in which case the keyboard is left alone.
    if (view != null) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    map.a();//clear existing routing
    // Both labels are emptied and hidden first, so a result with a single route never shows text
    // left over from an earlier second route.
    distanceText1.setText("");
    distanceText2.setText("");
    distanceText1.setVisibility(View.GONE);
    distanceText2.setVisibility(View.GONE);
    // The camera moves to origin, so origin must be non-null. requestRoute only sends a request
    // when it is.
    progressDialog.dismiss();
    com.google.android.gms.maps.a_2 center = com.google.android.gms.maps.b.a(origin);
    com.google.android.gms.maps.a_2 zoom = com.google.android.gms.maps.b.a(9);

    map.a(center);
    map.b(zoom);
    if (routePolylines.size() > 0) {
      for (j poly : routePolylines) {
        poly.a();
      }
    }
    // A fresh list replaces the old one, so only polylines from this result are removed next time.
    routePolylines = new ArrayList<>();

    //add route(s) to the map.
    for (int i = routes.size() - 1; i >= 0; i--) {

      //In case of more than 5 alternative routes
      int colorIndex = i % routeColors.length;

      k polyOptions = new k();
      polyOptions.a(getResources().getColor(routeColors[colorIndex]));
      // The width grows with the index: route 0 is 10, route 1 is 13 and route 2 is 16.
      polyOptions.a((float) (10 + i * 3));
      polyOptions.a(routes.get(i).c());
      j polyline = map.a(polyOptions);
      routePolylines.add(polyline);
      // The value is divided by 1000 and labelled KM. For example, 45678 becomes 45.678 and is
      // shown as "45.68" with at most two fraction digits.
      Float distanceKm = Float.valueOf(routes.get(i).b()) / 1000;
      DecimalFormat decimalFormat = new DecimalFormat();
      decimalFormat.setMaximumFractionDigits(2);

      if (i == 0) {
        distanceText1.setVisibility(View.VISIBLE);
        distanceText1.setText("Route " + (i + 1) + ": Distance: " + decimalFormat.format(distanceKm) + "KM  Time: " + DurationFormatter.formatDuration(routes.get(i).a()));
        distanceText1.setTextColor(this.getResources().getColor(routeColors[colorIndex]));
      }
      if (i == 1) {
        distanceText2.setVisibility(View.VISIBLE);
        distanceText2.setText("Route " + (i + 1) + ": Distance: " + decimalFormat.format(distanceKm) + "KM  Time: " + DurationFormatter.formatDuration(routes.get(i).a()));
        distanceText2.setTextColor(this.getResources().getColor(routeColors[colorIndex]));
      }
    }


    //add start and end markers
    com.google.android.gms.maps.model.g options = new com.google.android.gms.maps.model.g()
        .a(origin)
        .a(com.google.android.gms.maps.model.b.a(R.drawable.start_blue))
        .a(startInput.getText().toString());
    map.a(options).a();

    options = new com.google.android.gms.maps.model.g()
        .a(destination)
        .a(com.google.android.gms.maps.model.b.a(R.drawable.end_green))
        .a(destinationInput.getText().toString());
    map.a(options).a();
  }


  @Override
  public void i_() {
    Log.i("distance", "Routing was cancelled.");
  }


  /**
   * Used by both the send button and the suggestion callbacks. With no connection, a toast is
   * shown and nothing else changes.
   */
  public void routeIfOnline() {
    if (NetworkUtils.isNetworkAvailable(this)) {
      requestRoute();
    } else {
      Toast.makeText(this, "No internet connectivity", Toast.LENGTH_SHORT).show();
    }
  }

  public void requestRoute() {
    // Both points must come from a chosen suggestion, because typed text alone never sets them.
    if (origin != null && destination != null) {
      progressDialog = ProgressDialog
          .show(this, "Please wait.", "Fetching route information.", true);

      Random rand = new Random();
      int pos = rand.nextInt(apiKeys.length);
      // Builds a driving request from origin to destination with the chosen key and runs it. The
      // outcome arrives in a(ArrayList, int) or a(d).
      new com.c.a.e.a_2()
          .a(com.c.a.a_2.b.DRIVING)
          .a(this)
          .a(true)
          .a(origin, destination)
          .a(apiKeys[pos])
          .a()
          .execute();
    } else {
      // The two checks are independent, so both fields can report at once. A field with text but
      // no coordinate gets an inline error, and an empty one gets a toast.
      if (origin == null) {
        if (startInput.getText().length() > 0) startInput
            .setError("Choose location from dropdown.");
        else Toast.makeText(this, "Please choose a starting point.", Toast.LENGTH_SHORT)
            .show();
      }
      if (destination == null) {
        if (destinationInput.getText().length() > 0) destinationInput
            .setError("Choose location from dropdown.");
        else
          Toast.makeText(this, "Please choose a destination.", Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onBackPressed() {

    // When interstitialAd.a() is true, the ad is shown and finish() runs from the listener's c()
    // override. The normal back handling and the slide animation are skipped in that case.
    if (interstitialAd.a()) {
      NetworkUtils.showInterstitial(interstitialAd);
      interstitialAd.a(new com.google.android.gms.ads.a_2() {
        @Override
        public void c() {
          super.c();
          finish();
        }
      });
    } else {
      super.onBackPressed();
      overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.direction_map);
    context = this;
    /*ads implementation*/


    interstitialAd = new com.google.android.gms.ads.g(context);
    interstitialAd.a(context.getString(R.string.ad_ineter_id));
    NetworkUtils.loadInterstitial(interstitialAd);

    // This is only a warning; setup continues, and every routing attempt checks the network again.
    if (!NetworkUtils.isNetworkAvailable(this)) {
      Toast.makeText(this, "No internet connection available, try again", Toast.LENGTH_LONG).show();
    }

    adView = (AdView) findViewById(R.id.adView);
    c_2 adRequest = new c_2.a_2().a();
    adView.a(adRequest);

    //initialise vievs

    distanceText1 = (TextView) findViewById(R.id.tvtimedist);
    distanceText2 = (TextView) findViewById(R.id.tvtimedist2);
    startInput = (AutoCompleteTextView) findViewById(R.id.start);
    destinationInput = (AutoCompleteTextView) findViewById(R.id.destination);
    sendButton = (ImageView) findViewById(R.id.send);
    sendButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        routeIfOnline();
      }
    });
    //clearing start and destination text on clear start desti.
    startInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        boolean consumed = false;
        // On release, a touch whose raw x is at least the field's right edge minus the width of
        // the right compound drawable (index 2) empties the field. With a right edge of 700 and a
        // 48-wide icon, any x of 652 or more clears it. The event is then consumed, and the text
        // change also resets origin.
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (event.getRawX() >= (startInput.getRight() - startInput.getCompoundDrawables()[2].getBounds().width())) {
            startInput.setText("");
            consumed = true;
          }
        }
        return consumed;
      }
    });

    destinationInput.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        boolean consumed = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
          if (event.getRawX() >= (destinationInput.getRight() - destinationInput.getCompoundDrawables()[2].getBounds().width())) {
            destinationInput.setText("");
            consumed = true;
          }
        }
        return consumed;
      }
    });

    // Starts empty so the first route result can call size() on it.
    routePolylines = new ArrayList<>();

    //Build google API client to use Places API.
    apiClient = new c.a_2(this)
        .a(o.c)
        .a((c.b) this)
        .a((c.c_2) this)
        .b();


    /*
    Initialise Google Maps
    */
    com.google.android.gms.maps.d.a(this);
    // Called after the client is built and before the map view is set up; onDestroy calls
    // apiClient.g() on the same client.
    apiClient.e();
    mapView = (MapView) findViewById(R.id.map);
    mapView.a(savedInstanceState);
    mapView.a();
    mapView.a(this);

    /*
     * Set up autocomplete adapter to suggest places as the user types.
     */
    AutocompleteFilter countryFilter = new AutocompleteFilter.a_2()
        .a(4)
        .a();
    // One adapter serves both fields. Its bounds start at searchBounds, and the camera listener
    // updates them later.
    placesAdapter = new PlaceAutocompleteAdapter(this, android.R.layout.simple_list_item_1, apiClient, searchBounds, countryFilter);


    // Suggestions, selection handling, the text watchers and the show-map button are only wired
    // when fine or coarse location is granted. Without either, origin and destination stay null
    // and the route button can only report missing points.
    if ((android.support.v4.b.a_2.a((Context) this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (android.support.v4.b.a_2.a((Context) this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
      startInput.setAdapter(placesAdapter);
      destinationInput.setAdapter(placesAdapter);
      startInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
          // Only the place id and the text of the chosen prediction are taken from the adapter;
          // the coordinate comes from a separate lookup by id.
          final PlaceAutocompleteAdapter.Prediction item = placesAdapter.getPrediction(position);
          final String placeId = String.valueOf(item.placeId);
          Log.i("distance", "Autocomplete item selected: " + item.fullText);

          /*
          Issue a request to retrieve the Place object for the selected place ID.
          */
          o.e.a(apiClient, placeId).a(new h<com.google.android.gms.location.places.f>() {
            @Override
            public void a(com.google.android.gms.location.places.f places) {
              // An unsuccessful lookup is logged and leaves origin unchanged. The
              // AutoCompleteTextView has already set the text by then, so the watcher has already
              // reset origin to null.
              if (!places.e().d()) {
                Log.e("distance", "Place query did not complete. Error: " +
                    places.e().toString());
                places.a();
                return;
              }
              // Get the Place object from the buffer.
              final com.google.android.gms.location.places.e place = places.b(0);
              // The first result's coordinate becomes origin. Routing starts by itself only when
              // destination was picked earlier, so choosing the second point of a pair is enough
              // to fetch the route.
              origin = place.a();
              places.a();
              if (origin != null && destination != null) {
                routeIfOnline();
              }
            }
          });

        }
      });
      destinationInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
          /*
           Retrieve the place ID of the selected item from the Adapter.
          */
          final PlaceAutocompleteAdapter.Prediction item = placesAdapter.getPrediction(position);
          final String placeId = String.valueOf(item.placeId);
          Log.i("distance", "Autocomplete item selected: " + item.fullText);

          /*
           Issue a request to retrieve the Place object for the selected place ID.
         */
          o.e.a(apiClient, placeId).a(new h<com.google.android.gms.location.places.f>() {
            @Override
            public void a(com.google.android.gms.location.places.f places) {
              if (!places.e().d()) {
                Log.e("distance", "Place query did not complete. Error: " +
                    places.e().toString());
                places.a();
                return;
              }
              // Get the Place object from the buffer.
              final com.google.android.gms.location.places.e place = places.b(0);
              // Same flow as the start field: destination is set from the first result, and
              // routing starts once origin is also present.
              destination = place.a();
              places.a();
              if (origin != null && destination != null) {
                routeIfOnline();
              }
            }
          });

        }
      });
      startInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          // Any edit, including a programmatic setText, drops the stored start point. A new one
          // can come only from a suggestion lookup.
          if (origin != null) {
            origin = null;
          }
          if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "Could not connect to the internet check network settings and try again", Toast.LENGTH_SHORT).show();

          }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
      destinationInput.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "Could not connect to the internet check network settings and try again", Toast.LENGTH_SHORT).show();

          }

          // Same reset as the start field, so a stale destination never outlives changed text.
          if (destination != null) {
            destination = null;
          }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });

      showMapButton = (FloatingActionButton) findViewById(R.id.btn_show_map);
      showMapButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

          // Both points are needed; they are written into the source and destination query
          // parameters as latitude,longitude.
          if (origin != null && destination != null) {
            try {
              Intent intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://maps.google.com/maps?saddr=" + origin.a + "," + origin.b + "&daddr=" + destination.a + "," + destination.b));
              // First the maps app package is targeted. If starting it throws, the catch block
              // sends the same intent with no package, so any app that handles the URI can open
              // it.
              intent.setPackage("com.google.android.apps.maps");

              startActivity(intent);
            } catch (Exception e) {
              Intent intent = new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://maps.google.com/maps?saddr=" + origin.a + "," + origin.b + "&daddr=" + destination.a + "," + destination.b));

              startActivity(intent);
            }
          } else {
            Toast.makeText(getApplicationContext(), "Please select Starting and Destination ", Toast.LENGTH_SHORT).show();
          }

        }
      });
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the client that onCreate started, after the superclass teardown.
    apiClient.g();
  }

}
