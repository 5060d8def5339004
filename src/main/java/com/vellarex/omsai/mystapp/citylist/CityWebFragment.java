/*
 * Shows the notes stored for one city, chosen by the "name" argument that CityNameAdapter sets.
 * onCreateView uses that name as the last key of cityRef, after databaseRoot, "stapp" and
 * "mycity". It then attaches an empty NoteAdapter and passes noteListener to cityRef. Each
 * snapshot turns every entry into a Note and replaces the adapter's list. The progress bar and
 * waiting text stay until a non-empty snapshot arrives.
 */
package com.vellarex.omsai.mystapp.citylist;

import android.os.Bundle;
import android.support.v4.b.o;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.vellarex.omsai.mystapp.model.Note;
import com.vellarex.omsai.mystapp.utils.AppConstants;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityWebFragment extends o {
    View rootView;
    com.google.firebase.database.d cityRef;
    NoteAdapter adapter;
    ProgressBar progressBar;
    TextView waitingText;
    private AdView adView;
    m noteListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_city_list, container,false);
        // There is no default. Without a "name" argument cityName is null, and ""+cityName on the
        // next line becomes the text "null".
        String cityName = g().getString("name");
        HomeActivity.instance.g().a(""+cityName);
        cityRef = f.a().b().a(AppConstants.databaseRoot).a("stapp").a("mycity").a(cityName);
        adapter = new NoteAdapter(Collections.<Note>emptyList());
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb);
        waitingText = (TextView) rootView.findViewById(R.id.tvWait);
        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        // The ad request is made either way; only its visibility follows this network check, made
        // at creation.
        if(!NetworkUtils.isNetworkAvailable(h()))
            adView.setVisibility(View.GONE);
        else
            adView.setVisibility(View.VISIBLE);
        final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(h(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        cityRef.a(noteListener = new m() {
            @Override
            public void a(com.google.firebase.database.a_2 dataSnapshot) {
                // A new list is built for each snapshot, because setNotes keeps the list it is
                // given by reference.
                List<Note> notes = new ArrayList<>();
                for (com.google.firebase.database.a_2 data : dataSnapshot.c()) {
                    Note note = data.a(Note.class);
                    notes.add(note);
                }
                adapter.setNotes(notes);
                // An empty snapshot keeps the progress bar showing; a toast appears only if the
                // device is also offline.
                if(notes.size()>0){
                    waitingText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }else{
                    if(!NetworkUtils.isNetworkAvailable(h())){
                        Toast.makeText(h(), "No internet connection available, try again", Toast.LENGTH_LONG).show();
                    }
                }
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
        cityRef.c(noteListener);
    }
}
