package com.vellarex.omsai.mystapp.Bus.routes;

import android.os.Bundle;
import android.support.v4.b.o;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.firebase.database.f;
import com.google.firebase.database.m;
import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.model.RouteInfo;
import com.vellarex.omsai.mystapp.utils.AppConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists routes from the realtime database and filters them from the search box.
 */
public class RouteListFragment extends o{

    com.google.firebase.database.d database;

    View rootView;
    RouteAdapter adapter;
    LinearLayoutManager layoutManager;
    TextView waitingText;
    ProgressBar progressBar;
    List<RouteInfo> routes;
    m routeListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_route_list, container, false);

        // Data is read from databaseRoot/stapp/mystdata/demo.
        database = f.a().b().a(AppConstants.databaseRoot)
                .a("stapp")
                .a("mystdata")
                .a("demo");

        // Starts the adapter with an empty list so it never holds null before data arrives.
        adapter = new RouteAdapter(Collections.<RouteInfo>emptyList());

        SearchView mSearchView = (SearchView) rootView.findViewById(R.id.searchView);
        waitingText = (TextView) rootView.findViewById(R.id.tvWait);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb);

        final RecyclerView mRoutesList = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(h(), LinearLayoutManager.VERTICAL, false);
        mRoutesList.setLayoutManager(layoutManager);
        mRoutesList.setAdapter(adapter);
        mRoutesList.a(HomeActivity.lastPosition);

        // Each snapshot rebuilds the full list from its children. setRoutes then skips the refresh
        // if nothing changed. The error callback does nothing, so the list keeps its last
        // contents.
        database.a(routeListener = new m() {
            @Override
            public void a(com.google.firebase.database.a_2 snapshot) {
                routes = new ArrayList<RouteInfo>();
                Log.i("mydata", snapshot.toString());

                for (com.google.firebase.database.a_2 rowSnapshot : snapshot.c()) {
                    RouteInfo route = rowSnapshot.a(RouteInfo.class);

                    routes.add(route);
                }
                    adapter.setRoutes(routes);
                progressBar.setVisibility(View.GONE);
                waitingText.setVisibility(View.GONE);
                mRoutesList.a(HomeActivity.lastPosition);
            }

            @Override
            public void a(com.google.firebase.database.b databaseError) {

            }
        });

        // Both callbacks filter against the full routes list, not the filtered one, so removing
        // characters widens the results again. Before the first snapshot, routes is null and any
        // filter shows nothing. Of the two, only the second hides the spinner and waiting text.
        mSearchView.setOnQueryTextListener(new SearchView.c() {
            @Override
            public boolean a(String newText) {
                // this is your adapter that will be filtered
                adapter.filterRoutes(newText, routes);

                return true;
            }

            @Override
            public boolean b(String query) {
                // this is your adapter that will be filtered
                adapter.filterRoutes(query, routes);
                progressBar.setVisibility(View.GONE);
                waitingText.setVisibility(View.GONE);
                return true;
            }
        });
        return rootView;
    }

    /** The listener goes with the view, so a left screen hears no more updates. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        database.c(routeListener);
    }
}
