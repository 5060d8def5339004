/*
 * Lets the user pick a train by number from an autocomplete list and shows its running days and
 * stops from the offline trainDb database. On creation it loads every train number and name from
 * train_table to feed the list. Choosing an entry shows the timetable, rebuilds the views with a
 * fresh route list and takes the text before the first '-' as the train number. It then reads the
 * train row and its route_table stops, with one station-name query per stop. The clear icon
 * empties the field and hides the timetable.
 */
package com.vellarex.omsai.mystapp.Train;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.adapter.RouteAdapter;
import com.vellarex.omsai.mystapp.adapter.RouteRecord;
import com.vellarex.omsai.mystapp.utils.CustomAutoCompleteTextView;
import com.vellarex.omsai.mystapp.utils.DatabaseOpener;
import com.vellarex.omsai.mystapp.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainSearchFragment extends o {


    /** for Train list  */
    public ArrayList<RouteRecord> routes;
    TextView nameView, numberView,sunView,monView,tueView,wedView,thuView,friView,satView;

    /**
     * trainNo is set from the picked text, or to "0" on clear; trainId is the row id read back
     * from train_table and used to select the route rows.
     */
    String trainId,trainNo;
    /**
     * Holds the current route row's station id for lookupStationName.
     */
    String stationId;
    RouteAdapter routeAdapter;

    Context context;
    View rootView;
    ListView routeList;
    /**
     * Hidden until a train is picked and hidden again when the field is cleared.
     */
    LinearLayout timetableLayout;
    CustomAutoCompleteTextView sourceInput;
    private SQLiteDatabase db;
    /**
     * Parallel lists filled from the same rows of train_table, so index i of both belongs to one
     * train.
     */
    private ArrayList trainNumbers,trainNames;
    private AdView adView;

    private void showTrainInfo() {

        // Takes the first train whose trainNO equals the picked text exactly.
        Cursor c = db.rawQuery("select * from train_table WHERE trainNO = ?", new String[]{trainNo});
        c.moveToFirst();
        trainId = c.getString(0);
        String trainNo=c.getString(1),trainName=c.getString(2),
                sun = yesNo(c.getString(3)),mon = yesNo(c.getString(4)),
                tue = yesNo(c.getString(5)),wed = yesNo(c.getString(6)),
                thu = yesNo(c.getString(7)),fri = yesNo(c.getString(8)),
                sat = yesNo(c.getString(9));

        numberView.setText("Train number: "+trainNo);
        nameView.setText(trainName);
        sunView.setText(sun); monView.setText(mon); tueView.setText(tue);
        wedView.setText(wed); thuView.setText(thu); friView.setText(fri); satView.setText(sat);
        c.close();
    }

    private void loadRoutes() {
        Cursor c = db.rawQuery("select * from route_table WHERE trainId = ?", new String[]{trainId});
        String arrivalTime,dayNo,stopName;

        c.moveToFirst();
        if(!c.isAfterLast()) {
            do{
                // Columns 2 to 4 of route_table are read as station id, arrival time and day
                // number.
                stationId = c.getString(2);
                arrivalTime = c.getString(3);
                dayNo = c.getString(4);

                // Depends on the stationId field set just above, so these steps must stay in this
                // order.
                stopName = lookupStationName();
                RouteRecord rtRecord = new RouteRecord();
                rtRecord.setArrivalTime(arrivalTime);
                rtRecord.setDayNo(dayNo);
                rtRecord.setStationName(stopName);
                rtRecord.setStationId(stationId);

                routes.add(rtRecord);

            }while (c.moveToNext());
        }
        c.close();
    }

    private String lookupStationName() {
        Cursor c = db.rawQuery("select stationName from station_table WHERE _id = ?", new String[]{stationId});
        c.moveToFirst();
        String stationName = c.getString(0);
        c.close();
        return stationName;
    }

    public void initViews()
    {
        Resources res = i();
        routeList = (ListView) rootView.findViewById(R.id.routelist);
        // A new list and adapter on every selection keep the stops of an earlier train out of the
        // next one.
        routes = new ArrayList<>();
        routeAdapter = new RouteAdapter(h(),routes,res);
        routeList.setAdapter(routeAdapter);

        sunView = (TextView)rootView.findViewById(R.id.tvsun);monView = (TextView)rootView.findViewById(R.id.tvmon);
        tueView = (TextView)rootView.findViewById(R.id.tvtue);wedView = (TextView)rootView.findViewById(R.id.tvwed);
        thuView = (TextView)rootView.findViewById(R.id.tvthu);friView = (TextView)rootView.findViewById(R.id.tvfri);
        satView = (TextView)rootView.findViewById(R.id.tvsat);numberView = (TextView)rootView.findViewById(R.id.tnumber);
        nameView = (TextView)rootView.findViewById(R.id.tname);

    }

    public String yesNo(String val)
    {
        // Only the exact text 0 maps to No; every other value maps to Yes.
        return(val.contentEquals("0") ? "No" : "Yes");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_search_train, container, false);
        context = h();
        timetableLayout = (LinearLayout) rootView.findViewById(R.id.llTimetable);

        db = new DatabaseOpener(context,"trainDb").open();
        sourceInput = (CustomAutoCompleteTextView) rootView.findViewById(R.id.source);
        trainNumbers = new ArrayList<String>();
        trainNames = new ArrayList<String>();

        Cursor cursor = db.rawQuery("select trainNO,trainName  from train_table", null);

        // looping through all rows and adding to list
        cursor.moveToFirst();
        if(!cursor.isAfterLast()){
            do{
                String tNo = cursor.getString(0);
                trainNumbers.add(tNo);

                String tName = cursor.getString(1);
                trainNames.add(tName);

            }while(cursor.moveToNext());
        }
        cursor.close();

        // Auto complete
        List < Map < String, String>> sourceData = new ArrayList < Map < String, String>> ();
        for (int i = 0; i < trainNumbers.size(); i++) {
            Map < String, String > listItem = new HashMap < String, String > ();
            // Here the number goes under 'txt' and the name under 'flag', the reverse of the
            // station list in SourceDestFragment.
            listItem.put("txt", (String) trainNumbers.get(i));
            listItem.put("flag", (String) trainNames.get(i));
            sourceData.add(listItem);
        }
        String[] from = {
                "flag", "txt"
        };
        int[] to = {
                R.id.flag, R.id.txt
        };
        SimpleAdapter sourceAdapter = new SimpleAdapter(context, sourceData, R.layout.autocomplete_layout, from, to);

        sourceInput.setAdapter(sourceAdapter);
        // set listener
        AdapterView.OnItemClickListener onItemListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView < ? > parent, View view, int position, long id) {

                timetableLayout.setVisibility(View.VISIBLE);
                // Runs before the lookups so they write into fresh views and an empty route list.
                initViews();
                String srcInputStr = sourceInput.getText().toString();
                String[] splitSrc = srcInputStr.split("-");
                System.out.println(splitSrc[0]);
                // split keeps everything before the first hyphen; text with no hyphen is used
                // whole as the number.
                trainNo = splitSrc[0];
                showTrainInfo();
                loadRoutes();
            }
        };
        sourceInput.setOnItemClickListener(onItemListener);
        // tapping the right-hand drawable clears the input
        sourceInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int DRAWABLE_RIGHT = 2;

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right-hand drawable; a release within its width of the right
                    // edge counts as a tap on the icon.
                    if(event.getX() >= (sourceInput.getWidth() - sourceInput.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        sourceInput.setText("");
                        timetableLayout.setVisibility(View.GONE);
                        // The old routes stay in their list until the next pick replaces the list.
                        trainNo = "0";
                        return true;
                    }
                }
                return false;
            }
        });
        // admob
        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The ad is always requested; without a network the banner is only hidden.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            adView.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView.
        db.close();
    }
}
