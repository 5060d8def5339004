/*
 * Builds the news screen from the same fragment_grid layout as MainGridFragment and sets the title
 * " NEWS " through HomeActivity. It sends an AdView request and hides the view when NetworkUtils
 * reports no connection, then fills the grid with a NewsGridAdapter.
 */
package com.vellarex.omsai.mystapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.vellarex.omsai.mystapp.adapter.NewsGridAdapter;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

public class NewsFragment extends o {
    View rootView;
    GridView gridView;
    Context context;
    private com.google.android.gms.ads.AdView adView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_grid, container, false);

        context = h();

        HomeActivity.instance.g().a(" NEWS ");


        gridView = (GridView) rootView.findViewById(R.id.gridView1);

        adView = (com.google.android.gms.ads.AdView) rootView.findViewById(R.id.adView);

        // Create an ad request.
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        // Start loading the ad.
        adView.a(adRequest);
        // The ad request has already been sent by this point. Visibility is set only here, so if
        // the connection returns the ad stays hidden until the view is created again.
        if(!NetworkUtils.isNetworkAvailable(context))
            adView.setVisibility(View.GONE);

        gridView.setAdapter(new NewsGridAdapter(context));

        return rootView;
    }
}
