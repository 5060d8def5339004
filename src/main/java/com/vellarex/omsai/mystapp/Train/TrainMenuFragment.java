/*
 * Shows the railway menu as a list and opens the matching screen for the tapped row. titles and
 * urls are parallel arrays read at the same position. The two offline entries open
 * SourceDestFragment or TrainSearchFragment. Every other entry opens its address in
 * BusTrainWebFragment, and only when a network is available.
 */
package com.vellarex.omsai.mystapp.Train;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vellarex.omsai.mystapp.Bus.BusTrainWebFragment;
import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

public class TrainMenuFragment extends o {

    Context context;
    View rootView;
    /**
     * Row text in the same order as urls; adding an entry needs a matching value at the same index
     * in urls.
     */
    static final String titles[] = {

            "Train between stations (offline)",
            "Search by Train name (offline)",
            "Train enquiry online",
            "Ticket Prediction (confirmation chances)",
            "PNR status",
            "Running status",
            "Train between stations"
    };
    /**
     * The first two values are markers, not addresses; the click handler tests for them before it
     * treats a value as a web address.
     */
    static final String urls[] = {

            "offsource",
            "offname",
            "http://enquiry.indianrail.gov.in/mntes/",
            "http://www.trainman.in/",
            "https://www.trainspnrstatus.com/",
            "http://railenquiry.in/runningstatus#",
            "https://www.railyatri.in/trains-between-stations"
    };
    ListView listView;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_train_list_grid, container, false);
        context = h();
        HomeActivity.instance.g().a(" Railway ");
        listView = (ListView) rootView.findViewById(R.id.gridView1);
        // admob
        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            adView.setVisibility(View.GONE);
        }
        // Each title becomes one row of the list.
        ArrayAdapter aa = new ArrayAdapter<>(h(), R.layout.single_list_item, titles);
        listView.setAdapter(aa);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The offline markers are checked first, so only the remaining entries require a
                // network.
                if(urls[position].contains("offsource")){
                    // The title and the marker are packed under the keys title and url.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", titles[position]);
                    bundle.putString("url", urls[position]);
                    SourceDestFragment searchObj = new SourceDestFragment();
                    searchObj.g(bundle);
                    HomeActivity.showFragmentWithAd(searchObj,"trainOffline",true);
                }
                else if(urls[position].contains("offname")){
                    TrainSearchFragment searchObj = new TrainSearchFragment();
                    HomeActivity.showFragmentWithAd(searchObj,"trainOffline",true);
                }
                else{
                    // The network is checked at tap time, so without a connection the web entries
                    // show a toast instead of opening.
                    if(!NetworkUtils.isNetworkAvailable(context)){
                        Toast.makeText(context, R.string.no_internet_connection, Toast.LENGTH_LONG).show();
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("title", titles[position]);
                        bundle.putString("url", urls[position]);
                        BusTrainWebFragment btwf = new BusTrainWebFragment();
                        btwf.g(bundle);
                        // Web pages use the cityWeb tag, while both offline screens share
                        // trainOffline.
                        HomeActivity.showFragmentWithAd(btwf,"cityWeb",true);
                    }
                }

            }
        });
        return rootView;
    }

}
