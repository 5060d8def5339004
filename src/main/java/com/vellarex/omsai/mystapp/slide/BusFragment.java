/*
 * Inflates the bus pager layout, and the action bar then reads "Bus", as BusTest checks. It gives
 * the pager an adapter for the bus screens: BusTest finds the timetable search at page 0, routes
 * at page 1, pincode at page 2 and the travel site at page 3.
 */
package com.vellarex.omsai.mystapp.slide;

import android.os.Bundle;
import android.support.v4.b.o;
import android.support.v4.b.t;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.adapter.CustomViewPager;
import com.vellarex.omsai.mystapp.adapter.RevenuePagerAdapter;

/**
 * Bus screens in a pager: the timetable search first, the others a swipe away.
 */
public class BusFragment extends o {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bus_pager, container, false);
        HomeActivity.instance.g().a("Bus");
        CustomViewPager pager = (CustomViewPager) rootView.findViewById(R.id.pager);
        // The child fragment manager keeps the pages nested inside this fragment, which is where
        // BusTest looks them up.
        pager.setAdapter(new RevenuePagerAdapter(h(), new t(getChildFragmentManager())));
        return rootView;
    }
}
