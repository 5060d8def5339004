/*
 * Loads every location and pincode pair from a bundled SQLite file into memory once, when the view
 * is created, and offers the pairs as autocomplete suggestions. Each suggestion is a
 * "Location-Pincode" string. The database is closed before the adapter is built, so the
 * suggestions never query it again.
 */
package com.vellarex.omsai.mystapp.Bus.routes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.b.o;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.vellarex.omsai.mystapp.utils.DatabaseOpener;
import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class PincodeFragment extends o{

    private SQLiteDatabase database;
    /**
     * Raw list of "Location-Pincode" strings, rebuilt on each onCreateView and shared with the
     * ArrayAdapter.
     */
    private ArrayList pincodes;
    Context context;

    View rootView;
    AutoCompleteTextView sourceInput;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.pincode_fragment, container, false);
        context = h();
        HomeActivity.instance.g().a("Search Pincode");

        pincodes = new ArrayList<>();
        DatabaseOpener mDatabaseHelper = new DatabaseOpener(context, "mazistdb.db");
        // Opens mazistdb.db through DatabaseOpener; the handle is only used within this method.
        database = mDatabaseHelper.open();

        sourceInput = (AutoCompleteTextView)rootView.findViewById(R.id.source);
        Cursor cursor = database.rawQuery("select  Location, Pincode from Pincode",null);
        // moveToFirst followed by the isAfterLast check skips the do-while when the table is
        // empty, which leaves pincodes empty.
        cursor.moveToFirst();

        if(!cursor.isAfterLast())
        {

            do{
                // Example: Location "Shivajinagar" and Pincode "411005" give
                // "Shivajinagar-411005"; a null column becomes the text "null".
                String cities = cursor.getString(0)+"-"+cursor.getString(1);
                pincodes.add(cities);
            }while (cursor.moveToNext());
        }
        cursor.close();

        Log.i("pincode", ""+pincodes.size()+cursor.getCount());
        // Closed once the rows are copied, because the adapter below reads only the in-memory
        // list.
        database.close();
        ArrayAdapter autoCompleteAdapter = new ArrayAdapter
                (context,android.R.layout.simple_list_item_1,pincodes);
        sourceInput.setAdapter(autoCompleteAdapter);
        // Suggestions appear after one typed character, filtered by ArrayAdapter's built-in
        // filter.
        sourceInput.setThreshold(1);
        sourceInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Splits on commas, but entries are joined with "-". A chosen entry with no comma
                // keeps its whole text. With "A, B-411005", the text becomes " B-411005". The "-"
                // means the text is never empty, so the first nextToken succeeds.
                StringTokenizer departuresep = new StringTokenizer(sourceInput.getText().toString(), ",");
                departuresep.nextToken();
                if (departuresep.hasMoreTokens()){
                    String value = departuresep.nextToken();
                    sourceInput.setText(value);
                }

            }
        });

        return rootView;

    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        }
    };
}
