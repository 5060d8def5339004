/*
 * Home grid of ten menu entries. The grid position selects the action: positions 0–5 and 8 open
 * fragments through HomeActivity.showFragmentWithAd, 6 and 7 start map activities only when
 * location is already granted, and 9 opens a store listing. Position 1 depends on
 * AppConstants.deviceSupported, which LoginActivity's background check sets. A missing location
 * permission is requested with code 1, the only code that a(int, String[], int[]) acts on; it
 * re-asks, explains, or opens app settings. A banner AdView is requested on every view creation
 * and hidden when there is no network.
 */
package com.vellarex.omsai.mystapp;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.firebase.crash.FirebaseCrash;
import com.vellarex.omsai.mystapp.Bus.RedBusFragment;
import com.vellarex.omsai.mystapp.Train.TrainMenuFragment;
import com.vellarex.omsai.mystapp.adapter.GridMenuAdapter;
import com.vellarex.omsai.mystapp.citylist.CityFragment;
import com.vellarex.omsai.mystapp.map.DirectionMapActivity;
import com.vellarex.omsai.mystapp.map.ui.activities.NearByActivity;
import com.vellarex.omsai.mystapp.slide.BusFragment;
import com.vellarex.omsai.mystapp.slide.InfoGridFragment;
import com.vellarex.omsai.mystapp.utils.AppConstants;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each index in menuLabels must match the case with the same number in the click switch, because
 * the grid position selects both the label and the action.
 */
public class MainGridFragment extends o {
    // Array of strings storing menu
    final static String[] menuLabels = {"Bus", "My City",
            "Railway", "Travels", "महाराष्ट्र माहिती", "NEWS",
            "Direction", "Nearby", "More", "Kids English Learning App"};

    View rootView;

    GridView gridView;

    Context context;


    private com.google.android.gms.ads.AdView adView;

    /**
     * Returns true only when ACCESS_FINE_LOCATION is already granted. Otherwise it requests the
     * missing permission with code 1 and returns false, so the calling menu item starts nothing
     * and the user has to tap it again after granting.
     */
    private Boolean requestLocationPermission(Context context) {
        Boolean result = true;

        android.support.v4.c.b.a(context, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int accessLocPermission = android.support.v4.c.b.a(context, Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> permissions = new ArrayList<>();


        if (accessLocPermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!permissions.isEmpty()) {
            android.support.v4.b.a_2.a((Activity) context, permissions.toArray(new String[permissions.size()]), 1);
            result = false;
        }
        return result;
    }


    /**
     * The same listener handles both buttons and tells them apart by `which`. Because the dialog
     * is not cancelable, it can only close through one of the buttons, so the listener always
     * runs.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener okListener) {

        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .setCancelable(false)
                .create()
                .show();
    }

    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // Initialize the map with the location permission
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                if (grantResults.length > 0) {

                    // Fill with actual results from user
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    // Check the location permission

                    if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                        // When this is true, a dialog explains the need for the permission. OK
                        // requests it again and Cancel shows a toast. When it is false, the user
                        // is sent to the settings page.
                        boolean showRationale = android.support.v4.b.a_2.a((Activity) context, Manifest.permission.ACCESS_FINE_LOCATION);
                        if (showRationale) {
                            showPermissionDialog("Location Services Permission required for this app", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            requestLocationPermission(context);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            Toast.makeText(context, "Go to settings and enable permissions", Toast.LENGTH_LONG).show();
                                            break;
                                    }
                                }
                            });
                        }
                        //permission is denied (and never ask again is  checked)
                        //shouldShowRequestPermissionRationale will return false
                        else {
                            Toast.makeText(context, "Go to settings and enable location permissions", Toast.LENGTH_LONG).show();
                            //go to app settings
                            if (context != null) {
                                // The "package:" URI opens this app's details page. NEW_TASK is
                                // set because the activity is started from a Context. NO_HISTORY
                                // and EXCLUDE_FROM_RECENTS keep the settings screen out of the
                                // back stack and the recents list.
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
            break;
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        d(false);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_grid, container, false);

        // The permission code later casts context to Activity, so this value must be an Activity
        // instance.
        context = h();
        // HomeActivity.instance and HomeActivity.toggle are statics that must already be set when
        // this view is created.
        HomeActivity.instance.g().a(true);
        HomeActivity.toggle.a();
        HomeActivity.instance.g().b(true);
        HomeActivity.instance.g().a("MH-indicator");

        gridView = (GridView) rootView.findViewById(R.id.gridView1);

        gridView.setAdapter(new GridMenuAdapter(context, menuLabels));

        adView = (com.google.android.gms.ads.AdView) rootView.findViewById(R.id.adView);

        // Create an ad request.
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        // Start loading the ad.
        adView.a(adRequest);
        // The request is sent before the network check, so when offline the view is hidden but the
        // request has already been made. Visibility is set only here and is not updated if the
        // connection returns later.
        if (!NetworkUtils.isNetworkAvailable(context))
            adView.setVisibility(View.GONE);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                switch (position) {
                    case 0:
                        HomeActivity.showFragmentWithAd(new BusFragment(), "posf", true);
                        break;
                    case 1:
                        o fragment;
                        // deviceSupported is the value written by LoginActivity's background
                        // check, or the earlier value if that check has not finished. When it is
                        // false, a toast and two FirebaseCrash reports are sent instead of opening
                        // the screen.
                        if (AppConstants.deviceSupported) {
                            fragment = new CityFragment();
                            HomeActivity.showFragmentWithAd(fragment, "of", true);
                        } else {
                            Toast.makeText(context, "Your device does not supported this functionality", Toast.LENGTH_LONG).show();
                            FirebaseCrash.a("my city");
                            FirebaseCrash.a(new Exception("my city error"));
                        }
                        break;
                    case 2:
                        // `fragment` is declared in case 1 but stays in scope for the later cases
                        // of the same switch, and each case assigns it before using it.
                        fragment = new TrainMenuFragment();
                        HomeActivity.showFragmentWithAd(fragment, "pf", true);
                        break;
                    case 3:
                        // This entry checks connectivity before opening; the other fragment
                        // entries open without a check.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            fragment = new RedBusFragment();
                            HomeActivity.showFragmentWithAd(fragment, "of", true);
                        } else {
                            Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                        }
                        break;

                    case 4:
                        fragment = new InfoGridFragment();
                        HomeActivity.showFragmentWithAd(fragment, "pf", true);
                        break;

                    case 5:
                        fragment = new NewsFragment();
                        HomeActivity.showFragmentWithAd(fragment, "of", true);
                        break;

                    case 6:
                        // If the permission is missing, this call starts the request and returns
                        // false, so no activity opens on this tap.
                        if (requestLocationPermission(context)) {
                            Intent intent = new Intent(context, DirectionMapActivity.class);
                            MainGridFragment.this.a(intent);
                        }
                        break;

                    case 7:
                        if (requestLocationPermission(context)) {
                            Intent nearByIntent = new Intent(context, NearByActivity.class);
                            MainGridFragment.this.a(nearByIntent);
                        }
                        break;

                    case 8:
                        fragment = new MoreFragment();
                        HomeActivity.showFragmentWithAd(fragment, "of", true);
                        break;

                    case 9:
                        try {
                            // Tries the market: scheme first. If no installed app handles that
                            // scheme, ActivityNotFoundException triggers the fallback to the http
                            // listing URL.
                            a(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cmi.kids.learningapp")));
                        } catch (ActivityNotFoundException anfe) {
                            a(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "cmi.kids.learningapp")));
                        }
                        break;

                }
            }
        });
        return rootView;
    }
}
