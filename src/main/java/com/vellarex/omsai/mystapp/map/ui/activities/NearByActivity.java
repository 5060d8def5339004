/*
 * Lists eight place kinds built in code. A tap copies that kind's search type and a fixed radius
 * into HospitalListActivity's static fields, then starts that activity, which has to read them
 * from there.
 */
package com.vellarex.omsai.mystapp.map.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Picks the kind of place to look for nearby; HospitalListActivity then searches for it.
 */
public class NearByActivity extends Activity {

    /**
     * Shown in this order, and a tapped position indexes types, so both arrays need the same
     * length and order.
     */
    static final String labels[] = {
            "Hospital", "ATM", "Bank", "Bus station", "Restaurant", "Police", "Pharmacy", "Petrol pump"
    };
    /** Places API types, parallel to labels. */
    static final String types[] = {
            "hospital", "atm", "bank", "bus_station", "restaurant", "police", "pharmacy", "gas_station"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before startActivity so they are in place when the next screen starts. The
                // radius goes back to 1000 on every tap.
                HospitalListActivity.placeType = types[position];
                HospitalListActivity.searchRadius = 1000;
                startActivity(new Intent(NearByActivity.this, HospitalListActivity.class));
            }
        });
        setContentView(listView);
    }
}
