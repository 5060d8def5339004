/*
 * Shows three titles in a list. A tap builds the fragment for that row and hands it to
 * HomeActivity.showFragmentWithAd. Only the first row passes a title and a bundled asset address
 * in its arguments.
 */
package com.vellarex.omsai.mystapp.slide;

import android.os.Bundle;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vellarex.omsai.mystapp.Bus.BusTrainWebFragment;
import com.vellarex.omsai.mystapp.Bus.LiteMapFragment;
import com.vellarex.omsai.mystapp.Bus.MapWebFragment;
import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;

/**
 * Maharashtra information menu: the local facts page and the two state maps.
 */
public class InfoGridFragment extends o {

    /**
     * Row order decides the fragment: index 0 opens the facts page, 1 the full map and 2 the lite
     * map. Reordering the titles means changing the switch too.
     */
    static final String titles[] = {
            "महाराष्ट्र माहिती",
            "Maharashtra map",
            "Maharashtra map (lite)"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_train_list_grid, container, false);
        HomeActivity.instance.g().a("Maharashtra information");
        ListView listView = (ListView) rootView.findViewById(R.id.gridView1);
        listView.setAdapter(new ArrayAdapter<>(h(), R.layout.single_list_item, titles));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                o fragment;
                switch (position) {
                    case 0:
                        // BusTrainWebFragment shows the bundled page for a "माहिती" title.
                        Bundle bundle = new Bundle();
                        bundle.putString("title", titles[position]);
                        bundle.putString("url", "file:///android_asset/mhinfo.htm");
                        fragment = new BusTrainWebFragment();
                        fragment.g(bundle);
                        break;
                    case 1:
                        fragment = new MapWebFragment();
                        break;
                    // Every position past 1 lands here, so tapping row 2, "Maharashtra map
                    // (lite)", opens LiteMapFragment.
                    default:
                        fragment = new LiteMapFragment();
                        break;
                }
                // Every row uses the same tag and flag, whichever fragment was built.
                HomeActivity.showFragmentWithAd(fragment, "cityWeb", true);
            }
        });
        return rootView;
    }
}
