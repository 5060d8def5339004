/*
 * Lets the user pick a source and a destination station from the offline trainDb database and
 * finds trains that stop at both. On creation it loads every station name and code from
 * station_table into an autocomplete list. Choosing an entry turns the typed name into a station
 * id and loads the ids of trains whose route_table rows contain that station. The search
 * intersects the two train-id lists into the static directTrains, and both station ids are also
 * copied into AppConstants, so the next screen reads its inputs from this shared static state.
 */
package com.vellarex.omsai.mystapp.Train;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.adapter.TrainRecord;
import com.vellarex.omsai.mystapp.utils.AppConstants;
import com.vellarex.omsai.mystapp.utils.CustomAutoCompleteTextView;
import com.vellarex.omsai.mystapp.utils.DatabaseOpener;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SourceDestFragment extends o {

    /**
     * The item-click listeners take the part of each field's text before the first '-' as the
     * station name.
     */
    CustomAutoCompleteTextView srcInput,destInput;

    /**
     * Opened in onCreateView and closed in onDestroyView; every query in this class runs on this
     * handle.
     */
    private SQLiteDatabase db;
    /**
     * Parallel lists filled in one pass over station_table, so index i of both lists belongs to
     * the same row.
     */
    private ArrayList stationNames,stationCodes;
    Button searchButton;
    ImageView flipButton;
    // for display from intersection of routes

    Collection commonTrains;
    /**
     * Static, so the result outlives this fragment; intersectTrains sets it to the same list
     * object as commonTrains.
     */
    public static ArrayList directTrains;
    /**
     * Train ids of the current source and destination, rebuilt on every selection and on every
     * flip.
     */
    private ArrayList srcTrainIds, destTrainIds;
    /**
     * Null until a station is chosen and set back to null when its field is cleared; searchTrains
     * checks both before it searches.
     */
    private String srcStationId, destStationId;
    Context context;
    View rootView;
    public ArrayList<TrainRecord> trainRecords = new ArrayList<TrainRecord>();
    private AdView adView;

    // getting train_id of selected source station
    private void loadSrcTrains() {
        // A fresh list on each call keeps ids from an earlier station out. A train whose route
        // lists the station more than once adds its id more than once.
        srcTrainIds = new ArrayList<String>();
        Cursor c = db.rawQuery("select trainId from route_table WHERE stationId = ?", new String[]{srcStationId});
        c.moveToFirst();
        // With no matching row, moveToFirst leaves the cursor after the last row, so this guard
        // skips reading and the list stays empty.
        if(!c.isAfterLast()) {
            do {
                String trainId = c.getString(0);
                srcTrainIds.add(trainId);
            } while (c.moveToNext());
        }
        c.close();
    }
    // getting train_id of selected dest station
    private void loadDestTrains() {
        destTrainIds = new ArrayList<String>();

        // Same query as loadSrcTrains, keyed on the destination id.
        Cursor c = db.rawQuery("select trainId from route_table WHERE stationId = ?", new String[]{destStationId});
        c.moveToFirst();
        if(!c.isAfterLast()) {
            do {
                String trainId = c.getString(0);
                destTrainIds.add(trainId);
            } while (c.moveToNext());
        }
        c.close();
    }
    // getting list of common train_id of src and dest stations
    private void intersectTrains(){
        // Copying first leaves srcTrainIds unchanged; retainAll then drops every id not in
        // destTrainIds, keeping source order and duplicates. Example: source [12, 15, 40] and
        // destination [40, 7, 12] give [12, 40]. Only membership counts, not which of the two
        // stops comes first on the route.
        commonTrains = new ArrayList(srcTrainIds);
        commonTrains.retainAll(destTrainIds);
        // The cast holds because commonTrains was just built as an ArrayList.
        directTrains = (ArrayList)commonTrains;
    }
    // storeSrcStation
    private void storeSrcStation(String stationName){
        // Takes the first station with exactly this name; the name must exist in station_table.
        // The id is also written to AppConstants, which TrainListFragment reads.
        Cursor stationCursor = db.rawQuery("select _id from station_table WHERE stationName = ?", new String[]{stationName});
        stationCursor.moveToFirst();
        srcStationId = stationCursor.getString(0);
        AppConstants.srcStationId = srcStationId;
        stationCursor.close();
    }
    // storeDestStation
    private void storeDestStation(String stationName){
        // Mirror of storeSrcStation for the destination field.
        Cursor stationCursor = db.rawQuery("select _id from station_table WHERE stationName = ?", new String[]{stationName});
        stationCursor.moveToFirst();
        destStationId = stationCursor.getString(0);
        AppConstants.destStationId = destStationId;
        stationCursor.close();
    }
    // for fragment switching
    public void searchTrains(){
        // check if src id or dest id is still not stored then show toast
        if(srcStationId == null){
            Toast.makeText(context, "please select Source station", Toast.LENGTH_LONG).show();
        }else if(destStationId == null){
            Toast.makeText(context, "please select Destination station", Toast.LENGTH_LONG).show();
        }
        else {
            // Both ids are set at this point, so the intersection runs on the train lists last
            // loaded for them.
            intersectTrains();
            // check if directTrains is empty
            if (directTrains.isEmpty()) {
                Toast.makeText(context, "There is no direct train between these station.", Toast.LENGTH_LONG).show();
            } else {
                // TrainListFragment is created with no arguments and an empty tag.
                HomeActivity.showFragmentWithAd(new TrainListFragment(), "", true);
            }
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sourcedest, container, false);
        context = h();
        searchButton = (Button) rootView.findViewById(R.id.button);
        flipButton = (ImageView) rootView.findViewById(R.id.ivFlip);
        srcInput = (CustomAutoCompleteTextView) rootView.findViewById(R.id.source);
        destInput = (CustomAutoCompleteTextView) rootView.findViewById(R.id.dest);

        // The handle stays open for the life of this view and is shared by all the listeners
        // below.
        db = new DatabaseOpener(context,"trainDb").open();
        stationNames = new ArrayList<String>();
        stationCodes = new ArrayList<String>();

        // fetching stationNames from db
        Cursor cursor = db.rawQuery("select stationName,stationCode from station_table", null);

        // looping through all rows and adding to list
        cursor.moveToFirst();
        // An empty station table leaves both lists empty, and the autocomplete then has nothing to
        // offer.
        if(!cursor.isAfterLast()){
            do{
                String sName = cursor.getString(0);
                stationNames.add(sName);
                String sCode = cursor.getString(1);
                stationCodes.add(sCode);
            }while(cursor.moveToNext());
        }
        cursor.close();

        // for flip textviews button
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the visible text and the ids are swapped here; the train-id lists are
                // reloaded below for the new sides.
                String srcString = srcInput.getText().toString();
                String destString = destInput.getText().toString();

                srcInput.setText(destString);
                destInput.setText(srcString);
                // swap ids
                String tempId = srcStationId;
                srcStationId = destStationId;
                destStationId = tempId;
                // The local ids, which a clear also resets, are swapped and written to
                // AppConstants, which TrainListFragment reads.
                AppConstants.srcStationId = srcStationId;
                AppConstants.destStationId = destStationId;
                // reload trains of both stations
                try {
                    // An id can still be null here when one side was never chosen. An exception
                    // from either reload is ignored on its own, so the other side still reloads
                    // and the swap itself still completes.
                    loadSrcTrains();
                } catch (Exception e){}
                try {
                    loadDestTrains();
                } catch (Exception e){}
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTrains();
            }
        });

        // Auto complete
        List<Map<String, String>> sourceData = new ArrayList<Map<String, String>>();
        // Each row is a map holding the name under 'txt' and the code under 'flag', which from and
        // to bind to the row layout's text views.
        for (int i = 0; i < stationNames.size(); i++) {
            Map<String, String> listItem = new HashMap<String, String>();
            listItem.put("txt", (String) stationNames.get(i));
            listItem.put( "flag", (String) stationCodes.get(i));
            sourceData.add(listItem);
        }
        String[] from = {"flag", "txt"};
        int[] to = {R.id.flag, R.id.txt};
        // A single adapter instance is shared by both inputs.
        final SimpleAdapter simpleAdapter = new SimpleAdapter(context, sourceData, R.layout.autocomplete_layout, from, to);

        // set listener
        AdapterView.OnItemClickListener onSrcListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The id comes from the field's text after the selection, not from position, so
                // the part before the first '-' must equal a stationName exactly.
                String srcInputStr = srcInput.getText().toString();
                String[] splitSrc = srcInputStr.split("-");
                storeSrcStation(splitSrc[0]);
                loadSrcTrains();
            }
        };
        AdapterView.OnItemClickListener onDestListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String destInputStr = destInput.getText().toString();
                String[] splitDest = destInputStr.split("-");
                storeDestStation(splitDest[0]);
                loadDestTrains();

                // Picking a destination starts the search at once; if the source is still unset,
                // searchTrains only shows its prompt.
                searchTrains();

            }
        };

        srcInput.setOnItemClickListener(onSrcListener);
        srcInput.setAdapter(simpleAdapter);
        destInput.setOnItemClickListener(onDestListener);
        destInput.setAdapter(simpleAdapter);
        // tapping the right-hand drawable clears the input
        srcInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left,
                // top, right, bottom.
                final int DRAWABLE_RIGHT = 2;

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // A release counts as a tap on the icon when x lies within the icon's width of
                    // the right edge. For example, a 600-pixel view with a 48-pixel icon accepts x
                    // from 552 upward.
                    if(event.getX() >= (srcInput.getWidth() - srcInput.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        srcInput.setText("");
                        // Clearing the id makes searchTrains ask for the source again;
                        // AppConstants and srcTrainIds keep their old values.
                        srcStationId = null;
                        return true;
                    }
                }
                // Returning false lets every other touch reach the text view as usual.
                return false;
            }
        });
        destInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(event.getX() >= (destInput.getWidth() - destInput.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        destInput.setText("");
                        destStationId = null;
                        return true;
                    }
                }
                return false;
            }
        });

        // admob
        adView = (AdView) rootView.findViewById(R.id.adView);
        // The ad is requested whatever the connectivity; without a network the banner is only
        // hidden.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            adView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView, so a recreated view opens a new handle.
        db.close();
    }
}
