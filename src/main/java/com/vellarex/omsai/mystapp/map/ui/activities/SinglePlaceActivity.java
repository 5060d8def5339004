/*
 * Reads the picked place and the user's position from the starting intent and lays out the name,
 * the address and a Directions button in code. A tap opens a maps address that runs from the user
 * to the place.
 */
package com.vellarex.omsai.mystapp.map.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One picked place: its name and address, and a button for directions to it from the user.
 */
public class SinglePlaceActivity extends Activity {

    /**
     * One key is picked at random for each nearby search. The array must not be empty.
     */
    public static String[] apiKeys = {
            "YOUR_API_KEY_1",
            "YOUR_API_KEY_2",
            "YOUR_API_KEY_3"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // saddr is the user's position, which is 0,0 when those double extras are absent. daddr
        // takes lat and long as strings, so the caller must send them as string extras.
        final String url = "http://maps.google.com/maps?saddr="
                + intent.getDoubleExtra("user_latitude", 0) + "," + intent.getDoubleExtra("user_longitude", 0)
                + "&daddr=" + intent.getStringExtra("lat") + "," + intent.getStringExtra("long");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(intent.getStringExtra("name"));
        layout.addView(name);
        TextView address = new TextView(this);
        address.setText(intent.getStringExtra("address"));
        layout.addView(address);
        Button directions = new Button(this);
        directions.setText("Directions");
        layout.addView(directions);
        setContentView(layout);

        // The maps app is asked first; if starting it throws, any handler of the address opens it.
        directions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    // With a package set, the intent is explicit, and startActivity throws
                    // ActivityNotFoundException when that app is not installed.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);
                } catch (Exception e) {
                    // Clearing the package makes the same intent implicit again, so the system
                    // picks the handler.
                    mapIntent.setPackage(null);
                    startActivity(mapIntent);
                }
            }
        });
    }
}
