/*
 * Lets the user pick a source and a destination bus stop and lists matching timetable rows from a
 * local SQLite database. Each AutoCompleteTextView gets suggestions read from src_dest_table.
 * Picking or clearing one stop rebuilds the other field's suggestions, so it offers only stops
 * paired with that choice. Results come from the timetable table through updateResults or the
 * search button and are shown by a BusListAdapter built over a query cursor. onCreateView opens
 * the single database handle and wires every listener; onDestroyView releases the result cursor
 * and then closes that handle.
 */
package com.vellarex.omsai.mystapp.Bus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.utils.DatabaseOpener;

import java.util.ArrayList;

public class FindBusFragment extends Fragment implements View.OnClickListener{
    View rootView;
    public HomeActivity homeActivity = null;

    Context context;

    ListView resultList;
    Button searchButton;
    public ArrayList<BusItem> busItems = new ArrayList<>();
    AutoCompleteTextView sourceInput, destInput;
    private SQLiteDatabase database;
    /**
     * These lists back the suggestion adapters. Each rebuild assigns a new list and a new
     * ArrayAdapter instead of clearing the old one, so an adapter keeps the list it was created
     * with.
     */
    private ArrayList sources, destinations;
    ArrayAdapter<String> sourceAdapter, destAdapter;

    /**
     * This is null until the first query. Each path that replaces it first calls
     * changeCursor(null) on the old adapter, and onDestroyView does the same before the database
     * closes.
     */
    BusListAdapter resultAdapter;
    private String lastSource, lastDest;

    ImageView flipIcon, closeSourceIcon, closeDestIcon;
    /**
     * Hides the soft keyboard, then rebinds the result list to a fresh cursor, closing the old one.
     * Matching is by substring: typing "Pun" lists every row whose stop name contains "Pun".
     */
    private void updateResults() {
        if (resultAdapter != null) resultAdapter.changeCursor(null);
        // getCurrentFocus is null when no view in the window has focus. In that case there is no
        // window token, so the keyboard step is skipped.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

            //if source is empty, show all buses with that destination

        if(sourceInput.getText().toString().trim().isEmpty()){

            // With both fields blank the pattern is "%%". That matches every row whose destination
            // is not null, so the whole timetable is listed in time order.
            Cursor timetableCursor = database.rawQuery("select  * from timetable where " +
                    "destination LIKE ?  order by time ", new String[]{"%" + destInput.getText().toString() + "%"});

            resultAdapter = new BusListAdapter(context, timetableCursor);
            resultList.setAdapter(resultAdapter);

        }else {
            //if destination is empty, show all buses with that source
            if (destInput.getText().toString().trim().isEmpty()) {
                // The blank test trims, but the pattern uses the untrimmed text. Spaces the user
                // typed before or after a name must therefore also appear in the stored name.
                Cursor timetableCursor = database.rawQuery("select  * from timetable where " +
                        "source LIKE ?  order by time ", new String[]{"%" + sourceInput.getText().toString() + "%"});

                resultAdapter = new BusListAdapter(context, timetableCursor);
                resultList.setAdapter(resultAdapter);

            } else {
                // A row must contain both texts; for example "Pun" and "Mum" both match a row from
                // "Pune" to "Mumbai".
                Cursor timetableCursor = database.rawQuery("select  * from timetable where " +
                        "source LIKE ? and destination LIKE ? order by time ",
                        new String[]{"%" + sourceInput.getText().toString() + "%",
                                "%" + destInput.getText().toString() + "%"});

                resultAdapter = new BusListAdapter(context, timetableCursor);
                resultList.setAdapter(resultAdapter);

            }
        }

    }
    /**
     * Rebuilds both suggestion lists. Sources are those paired with the current destination text
     * and destinations are those paired with the current source text; when the other field is
     * empty, every distinct stop is offered. The patterns carry no %, so LIKE must match the whole
     * stored name, with ASCII case ignored by SQLite's default LIKE. A partly typed name such as
     * "Pun" gives an empty list.
     */
    public void reloadSuggestions(){
        lastDest = destInput.getText().toString();
           //refresh the Sourceadaptor

        sources = new ArrayList();
        Cursor cursor;
        if (!destInput.getText().toString().isEmpty()) {
            cursor = database.rawQuery("select DISTINCT source from src_dest_table where destination LIKE ?",
                    new String[]{destInput.getText().toString()});
        } else {
            cursor = database.rawQuery("select DISTINCT source from src_dest_table", null);
        }
        // On an empty result, moveToFirst leaves the cursor after the last row. The isAfterLast
        // check then skips the do-while and the list stays empty.
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                String sourceStr = cursor.getString(0);
                sources.add(sourceStr);
            }
            while (cursor.moveToNext());
        }
        // The rows have already been copied into the list, so the cursor can be closed before the
        // adapter is built.
        cursor.close();

        sourceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sources);
        sourceInput.setAdapter(sourceAdapter);

            //refresh the destination adaptor
        lastSource = sourceInput.getText().toString();

        destinations = new ArrayList();
        Cursor cursor1;
        if (!sourceInput.getText().toString().isEmpty()) {
            cursor1 = database.rawQuery("select DISTINCT destination from src_dest_table where source LIKE ?",
                    new String[]{sourceInput.getText().toString()});
        } else {
            cursor1 = database.rawQuery("select DISTINCT destination from src_dest_table", null);
        }
        cursor1.moveToFirst();
        if (!cursor1.isAfterLast()) {
            do {
                String sourceStr = cursor1.getString(0);
                destinations.add(sourceStr);
            }
            while (cursor1.moveToNext());
        }
        cursor1.close();

        destAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, destinations);
        destInput.setAdapter(destAdapter);


    }

    /**
     * This runs after every edit but acts only once the source field has become empty, for example
     * after the close icon or backspacing to nothing. The destination field then offers every stop
     * again.
     */
    TextWatcher sourceWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if (s.length() <= 0 && sourceInput.getText().toString().isEmpty()) {
                reloadSuggestions();
            }
        }
    };

    /**
     * This is the mirror of sourceWatcher: emptying the destination field restores every source
     * suggestion.
     */
    TextWatcher destWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if (s.length() <= 0 && destInput.getText().toString().isEmpty()) {
                reloadSuggestions();
            }
        }
    };
    /**
     * Only the two close icons are handled here. setText("") fires the matching watcher
     * synchronously, so suggestions are already reset before results refresh. Results refresh only
     * when the other field still has text, which lists every bus for that remaining stop.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose){
            sourceInput.setText("");
            sourceInput.requestFocus();
            if(!destInput.getText().toString().isEmpty())
                updateResults();
        }
        if(v.getId() == R.id.ivClose2){
            destInput.setText("");
            destInput.requestFocus();
            if(!sourceInput.getText().toString().isEmpty())
                updateResults();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        rootView=inflater.inflate(R.layout.fragment_find_bus, container, false);
        // The activity is kept as context for every adapter, query result adapter and toast. It is
        // set before any of them is built below.
        context = getActivity();
        searchButton = (Button) rootView.findViewById(R.id.button);
        flipIcon = (ImageView) rootView.findViewById(R.id.ivFlip);
        sourceInput = (AutoCompleteTextView) rootView.findViewById(R.id.source);
        destInput = (AutoCompleteTextView) rootView.findViewById(R.id.dest);
        resultList = (ListView) rootView.findViewById(R.id.list);

        sourceInput.addTextChangedListener(sourceWatcher);
        destInput.addTextChangedListener(destWatcher);

        closeSourceIcon = (ImageView) rootView.findViewById(R.id.ivClose);
        closeDestIcon = (ImageView) rootView.findViewById(R.id.ivClose2);
        closeSourceIcon.setOnClickListener(this);
        closeDestIcon.setOnClickListener(this);


        // Every query in this fragment uses this one database handle, closed with the view.
        DatabaseOpener db = new DatabaseOpener(context, "mazistdb.db");
        // A new handle is opened on each view creation and onDestroyView closes it, so each view
        // lifetime has its own handle.
        database = db.open();
        sources = new ArrayList();
        Cursor cursor;
        // The first source suggestions cover every distinct source. They are wrapped in
        // sourceAdapter and attached near the end of this method.
        cursor = database.rawQuery("select  DISTINCT source from src_dest_table", null);

        cursor.moveToFirst();
        if (!cursor.isAfterLast()){
            do{
                String sourceStr = cursor.getString(0);
                sources.add(sourceStr);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        destinations = new ArrayList();
        Cursor cursor1;
        // This follows the same source-filter rule as reloadSuggestions, so a source that names no
        // stored stop gives no destinations.
        if (!sourceInput.getText().toString().isEmpty()) {
            cursor1 = database.rawQuery("select DISTINCT destination from src_dest_table where source LIKE ?",
                    new String[]{sourceInput.getText().toString()});
        } else {
            cursor1 = database.rawQuery("select DISTINCT destination from src_dest_table", null);
        }
        cursor1.moveToFirst();
        if (!cursor1.isAfterLast()) {
            do {
                String sourceStr = cursor1.getString(0);
                destinations.add(sourceStr);
            } while (cursor1.moveToNext());
        }
        cursor1.close();
        destAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, destinations);
        destInput.setAdapter(destAdapter);

        // Swaps the two fields when at least one is not blank; if both are blank, nothing happens.
        // Each setText fires its watcher, so if one side becomes empty, reloadSuggestions runs
        // partway through the swap. The explicit rebuild below then recomputes both lists from the
        // final texts before results refresh.
        flipIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp1 = sourceInput.getText().toString();
                String temp2 = destInput.getText().toString();
                if (!temp1.trim().isEmpty() || !temp2.trim().isEmpty()) {

                    sourceInput.setText(temp2);
                    destInput.setText(temp1);
                    lastSource = temp2;
                    lastDest = temp1;

                    lastDest = destInput.getText().toString();


                    sources = new ArrayList();
                    Cursor cursor;
                    if (!destInput.getText().toString().isEmpty()) {
                        cursor = database.rawQuery("select DISTINCT source from src_dest_table where destination LIKE ?",
                                new String[]{destInput.getText().toString()});
                    } else {
                        cursor = database.rawQuery("select DISTINCT source from src_dest_table", null);
                    }
                    cursor.moveToFirst();
                    if (!cursor.isAfterLast()) {
                        do {
                            String sourceStr = cursor.getString(0);
                            sources.add(sourceStr);
                        }
                        while (cursor.moveToNext());
                    }
                    cursor.close();

                    sourceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, sources);
                    sourceInput.setAdapter(sourceAdapter);


                    lastSource = sourceInput.getText().toString();

                    destinations = new ArrayList();
                    Cursor cursor1;
                    if (!sourceInput.getText().toString().isEmpty()) {
                        cursor1 = database.rawQuery("select DISTINCT destination from src_dest_table where source LIKE ?",
                                new String[]{sourceInput.getText().toString()});
                    } else {
                        cursor1 = database.rawQuery("select DISTINCT destination from src_dest_table", null);
                    }
                    cursor1.moveToFirst();
                    if (!cursor1.isAfterLast()) {
                        do {
                            String sourceStr = cursor1.getString(0);
                            destinations.add(sourceStr);
                        }
                        while (cursor1.moveToNext());
                    }
                    cursor1.close();

                    destAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, destinations);
                    destInput.setAdapter(destAdapter);
                    // This uses the substring search. For example, source "Pune" with an empty
                    // destination becomes destination "Pune", which lists every bus to it.
                    updateResults();
                }
            }
        });

        // Unlike updateResults, the full search passes the texts without %, so LIKE must match the
        // whole name: "Pun" finds nothing here but matches "Pune" in updateResults. If either
        // field is empty, a toast is shown and the one-sided substring search still runs.
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){//We have to perform the search and show the data in list
                if(sourceInput.getText().toString().isEmpty()) {
                    Toast.makeText(context, "please select Source station", Toast.LENGTH_LONG).show();
                    updateResults();
                }
                else if(destInput.getText().toString().isEmpty()) {
                    Toast.makeText(context, "please select Destination station", Toast.LENGTH_LONG).show();
                    updateResults();
                }
                else{

                    if (resultAdapter != null) resultAdapter.changeCursor(null);
                    Cursor timetableCursor = database.rawQuery("select  * from timetable where " +
                            "source LIKE ? and destination LIKE ? order by time ",
                            new String[]{sourceInput.getText().toString(), destInput.getText().toString()});

                    resultAdapter = new BusListAdapter(context, timetableCursor);
                    resultList.setAdapter(resultAdapter);

                }
            }
        });
        sourceAdapter =new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                sources);

        AdapterView.OnItemClickListener onSourceClickListener =
                new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Toast.makeText(context, "" + sourceInput.getText().toString(), Toast.LENGTH_SHORT).show();

                lastSource = sourceInput.getText().toString();

                destinations = new ArrayList();
                // After a suggestion is picked, the text equals a stored name. This exact-match
                // query therefore narrows destinations to those paired with that source.
                Cursor cursor = database.rawQuery("select DISTINCT destination from src_dest_table where source LIKE ?",
                        new String[]{sourceInput.getText().toString()});
                cursor.moveToFirst();
                if (!cursor.isAfterLast()){
                    do{
                        String sourceStr =  cursor.getString(0);
                        destinations.add(sourceStr);
                    }while (cursor.moveToNext());
                }
                cursor.close();

                destAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, destinations);
                destInput.setAdapter(destAdapter);
                updateResults();


            }
        };

        AdapterView.OnItemClickListener onDestClickListener =
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        // This mirrors the source pick: sources are narrowed to those paired with
                        // the chosen destination, and then results refresh.
                        lastDest = destInput.getText().toString();


                        sources = new ArrayList();
                        Cursor cursor = database.rawQuery("select DISTINCT source from src_dest_table where destination LIKE ?",
                                new String[]{destInput.getText().toString()});
                        cursor.moveToFirst();
                        if (!cursor.isAfterLast()) {
                            do {
                                String sourceStr = cursor.getString(0);
                                sources.add(sourceStr);
                            } while (cursor.moveToNext());
                        }
                        cursor.close();

                        sourceAdapter = new ArrayAdapter<String>(context,
                                android.R.layout.simple_list_item_1,
                                sources);
                        sourceInput.setAdapter(sourceAdapter);

                        updateResults();



                    }

                };

        // The item listeners and sourceAdapter are attached last, after all suggestion lists and
        // both click handlers exist.
        sourceInput.setOnItemClickListener(onSourceClickListener);
        sourceInput.setAdapter(sourceAdapter);
        destInput.setOnItemClickListener(onDestClickListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The result cursor is released first so it is not left open on a database that is about
        // to close.
        if (resultAdapter != null) resultAdapter.changeCursor(null);
        database.close();
    }
}
