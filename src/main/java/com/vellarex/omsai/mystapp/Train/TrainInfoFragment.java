/*
 * Shows the timetable of one train from the offline trainDb database. The train number comes from
 * the static TrainAdapter.selectedTrainNumber. showTrainInfo looks that number up in train_table,
 * fills the header views and saves the train's row id, which loadRoutes then uses to read every
 * route_table row for that train. Each stop's name is fetched with a separate query, and the
 * records are added to the list already bound to the RouteAdapter, so the views must exist before
 * either load runs.
 */
package com.vellarex.omsai.mystapp.Train;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.b.o;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.adapter.RouteAdapter;
import com.vellarex.omsai.mystapp.adapter.RouteRecord;
import com.vellarex.omsai.mystapp.adapter.TrainAdapter;
import com.vellarex.omsai.mystapp.utils.DatabaseOpener;

import java.util.ArrayList;

public class TrainInfoFragment extends o {


    /** for Train list  */
    public ArrayList<RouteRecord> routes = new ArrayList<RouteRecord>();
    TextView nameView, numberView,sunView,monView,tueView,wedView,thuView,friView,satView;

    /**
     * trainNo is the number searched for; trainId is the row id read from column 0 of train_table
     * and used as the route key.
     */
    String trainId,trainNo;
    /**
     * Holds the station id of the current route row for lookupStationName and is rewritten for
     * every row.
     */
    String stationId;
    RouteAdapter routeAdapter;

    Context context;
    View rootView;
    ListView routeList;
    private SQLiteDatabase db;

    private void showTrainInfo() {

        // Takes the first train with this number; columns 3 to 9 hold the running flags for Sunday
        // through Saturday.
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
                // Columns 2, 3 and 4 are read as station id, arrival time and day number.
                stationId = c.getString(2);
                arrivalTime = c.getString(3);
                dayNo = c.getString(4);

                // lookupStationName reads the stationId field set just above, so these two steps
                // must stay in this order.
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
        // Only the exact text 0 maps to No; any other value, such as 1, maps to Yes.
        return(val.contentEquals("0") ? "No" : "Yes");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_train_info, container, false);
        context = h();
        // initViews must run before showTrainInfo, which writes into the header views it finds.
        initViews();

        db = new DatabaseOpener(h(),"trainDb").open();
        trainNo = TrainAdapter.selectedTrainNumber;

        // showTrainInfo sets trainId, and loadRoutes depends on it, so this order is required.
        showTrainInfo();
        loadRoutes();

        return rootView;
    }


}
