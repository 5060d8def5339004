/*
 * Sets " More " as the title through HomeActivity and fills the grid with a PromoGridAdapter. It
 * then sends an ad request to the NativeExpressAdView. Unlike the news and main grids, it does not
 * check connectivity or hide the ad.
 */
package com.vellarex.omsai.mystapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.vellarex.omsai.mystapp.adapter.PromoGridAdapter;

public class MoreFragment extends o {
    View rootView;
    GridView gridView;
    Context context;


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_ore_grid, container, false);

        context = h();

        HomeActivity.instance.g().a( " More ");


        gridView = (GridView) rootView.findViewById(R.id.gridView1);

        gridView.setAdapter(new PromoGridAdapter(context));


        // The ad view is a local variable, so this fragment keeps no reference to it after the
        // method returns.
        NativeExpressAdView mAdView = (NativeExpressAdView) rootView.findViewById(R.id.adView);

        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();

        // Start loading the ad.
        mAdView.a(adRequest);
        return rootView;
    }
}
