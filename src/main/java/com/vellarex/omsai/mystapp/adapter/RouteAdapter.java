/*
 * Fills list rows with route stops: each RouteRecord in the supplied list becomes one
 * routelist_row showing arrival time, station name, station id and day. getView keeps a
 * RouteViewHolder in each row's tag, so the four findViewById lookups run only when a row is first
 * inflated. An empty list still reports one row, which reads "No Data".
 */
package com.vellarex.omsai.mystapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.R;

import java.util.ArrayList;

public class RouteAdapter extends BaseAdapter implements View.OnClickListener {
    public Resources resources;
    RouteRecord currentRoute = null;
    int selectedPosition = 0;
    private Activity activity;
    private ArrayList routes;
    /**
     * Static, so every adapter instance shares one inflater, and each new constructor call
     * replaces it.
     */
    private static LayoutInflater inflater = null;

    public RouteAdapter(Activity a, ArrayList route, Resources resLocal) {
        activity = a;
        routes = route;
        resources = resLocal;
// Layout inflater to call external xml layout ()
        inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        int list_size = routes.size();
        // An empty list still yields a count of 1, so the list draws a single placeholder row at
        // position 0.
        return ((list_size <= 0) ? 1 : list_size);
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class RouteViewHolder {
        public TextView titleView;
        public TextView stopView;
        public TextView arrivalView;
        public TextView dayView;
    }

    @Override
    public View getView(final int position,View vi,ViewGroup parent){

        RouteViewHolder holder;
        if(vi==null){
            vi = inflater.inflate(R.layout.routelist_row,null);
            holder = new RouteViewHolder();
            holder.arrivalView =(TextView)vi.findViewById(R.id.tvtime);
            holder.stopView =(TextView)vi.findViewById(R.id.textView2);
            holder.titleView =(TextView)vi.findViewById(R.id.textView3);
            holder.dayView =(TextView)vi.findViewById(R.id.textView4);
            vi.setTag(holder);
        }
        else{
            holder = (RouteViewHolder)vi.getTag();
        }
        // This tests the list rather than the position, because getCount reports one row even when
        // there is nothing to show.
        if(routes.size()<=0)
        {
            holder.arrivalView.setText("No Data");
        }
        else {
            currentRoute = null;
            currentRoute = (RouteRecord) routes.get(position);

            // Arrival time and day are shown as stored, after a label; for example, arrival
            // "10:45" and day "2" read "Arrival time: 10:45" and "Day: 2".
            holder.arrivalView.setText("Arrival time: "+currentRoute.getArrivalTime());
            holder.stopView.setText(currentRoute.getStationName());
            holder.titleView.setText(currentRoute.getStationId());
            holder.dayView.setText("Day: "+currentRoute.getDayNo());
        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }
}
