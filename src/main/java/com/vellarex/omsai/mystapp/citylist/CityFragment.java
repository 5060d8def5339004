/*
 * Shows a searchable list of city names read from the database, using AppConstants.databaseRoot
 * and the keys "stapp" and "mycitynames". onCreateView builds cityRef, an initially empty
 * CityNameAdapter and the RecyclerView, then passes cityListener to cityRef. Each snapshot
 * rebuilds cityNames and pushes it to the adapter. Searching filters the adapter against
 * cityNames, so the full list stays here while the adapter holds only the matches. The progress
 * bar and waiting text stay until a non-empty snapshot arrives.
 */
package com.vellarex.omsai.mystapp.citylist;

import android.os.Bundle;
import android.support.v4.b.o;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.f;
import com.google.firebase.database.m;
import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.utils.AppConstants;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityFragment extends o {
    View rootView;
    com.google.firebase.database.d cityRef;
    CityNameAdapter adapter;
    ProgressBar progressBar;
    TextView waitingText;
    /**
     * Null until the first snapshot. A search before then passes null to the adapter's filter,
     * which produces an empty list.
     */
    List<String> cityNames;
    private AdView adView;
    m cityListener;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        d(true);
    }
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        final MenuItem searchItem = menu.add("Search City");
        searchItem.setIcon(R.drawable.ic_search);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        SearchView searchView = new SearchView(h());

        searchView.setOnQueryTextListener(new SearchView.c() {
            // Methods to implement
            @Override
            public boolean a(String newText) {
                boolean flag= false;
                // A blank query matches every name, so clearing the box shows the whole list again;
                // the returned flag is true only in that case.
                if(newText.trim().length()<1)
                    flag=true;
                // The text is passed untrimmed and the adapter trims it, so a query of only spaces
                // also shows every city.
                filter(newText);
                return flag;
            }

            @Override
            public boolean b(String query) {
                // A blank submission leaves the current filter as it is, and a non-blank one is
                // trimmed first. It returns true either way.
                if (!query.trim().isEmpty()) {
                    filter(query.trim());
                }
                return true;
            }
        });
        searchItem.setActionView(searchView);
    }
    private void filter(String text) {
        adapter.filter(text, cityNames);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_city_list, container,false);
        cityRef = f.a().b().a(AppConstants.databaseRoot).a("stapp").a("mycitynames");
        // Starts from an empty list so the RecyclerView can take the adapter before any data
        // arrives.
        adapter = new CityNameAdapter(Collections.<String>emptyList());
        HomeActivity.instance.g().a("My City");
        adView = (AdView) rootView.findViewById(R.id.adView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb);
        waitingText = (TextView) rootView.findViewById(R.id.tvWait);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The ad is requested either way; only its visibility depends on this network check, made
        // once at creation.
        if(!NetworkUtils.isNetworkAvailable(h()))
            adView.setVisibility(View.GONE);
        else
            adView.setVisibility(View.VISIBLE);
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(h(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        Log.i("fragment",AppConstants.lastPosition+"");
        // lastPosition is applied here, while the list is still empty, and again after every
        // snapshot, once rows exist.
        recyclerView.a(AppConstants.lastPosition);
        cityRef.a(cityListener = new m() {
            @Override
            public void a(com.google.firebase.database.a_2 dataSnapshot) {
                // A new list is built for each snapshot rather than cleared in place, because
                // setCities keeps the list it is given by reference.
                cityNames = new ArrayList<>();
                for (com.google.firebase.database.a_2 data : dataSnapshot.c()) {
                    String cityName = data.b();
                    cityNames.add(cityName);
                }
                adapter.setCities(cityNames);
                // An empty snapshot leaves the progress bar showing; a toast appears only if the
                // device is also offline.
                if(cityNames.size()>0){
                    waitingText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }else{
                    if(!NetworkUtils.isNetworkAvailable(h())){
                        Toast.makeText(h(), "No internet connection available, try again", Toast.LENGTH_LONG).show();
                    }
                }
                recyclerView.a(AppConstants.lastPosition);

            }
            @Override
            public void a(com.google.firebase.database.b databaseError) {
            }
        });
        return rootView;
    }

    /** The listener goes with the view, so a left screen hears no more updates. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cityRef.c(cityListener);
    }
}
