/*
 * Fills list rows with trains. Each TrainRecord becomes a trainlist row: its departure and arrival
 * strings are split on ":" and shown as 12-hour text, next to the train number and name. Rows
 * reuse a TrainViewHolder kept in the view tag. Tapping a row stores that train's number in the
 * static selectedTrainNumber and passes a new TrainInfoFragment to
 * HomeActivity.showFragmentWithAd. An empty list shows one "No Data" row with no click action.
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

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.Train.TrainInfoFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.StringTokenizer;

public class TrainAdapter extends BaseAdapter implements View.OnClickListener {
    public Resources resources;
    /**
     * Public and static, so it outlives this adapter and can be read without a reference to it. It
     * holds only the last tapped train's number, or null before any tap.
     */
    public static String selectedTrainNumber;
    TrainRecord currentTrain = null;
    int selectedPosition = 0;
    private Activity activity;
    private ArrayList trains;
    private static LayoutInflater inflater = null;

    public TrainAdapter(Activity a, ArrayList train, Resources resLocal) {
        activity = a;
        trains = train;
        resources = resLocal;
// Layout inflater to call external xml layout ()
        inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static String formatTime(int hours, int minutes) {
        // Formats a 24-hour time as h:mm AM/PM
        Calendar c = Calendar.getInstance();
        // Calendar.getInstance() starts from the current date, and the default lenient calendar
        // rolls out-of-range values over. So formatTime(24, 0) gives "12:00 AM" rather than
        // failing.
        c.set(Calendar.HOUR_OF_DAY, hours);
        c.set(Calendar.MINUTE, minutes);

        // HOUR runs from 0 to 11, so both midnight and noon read 0 and become 12. For example, (0,
        // 5) gives "12:05 AM" and (13, 30) gives "1:30 PM".
        int hour = c.get(Calendar.HOUR);
        if (hour == 0) {
            hour = 12;
        }

        hours = c.get(Calendar.HOUR_OF_DAY);
        minutes = c.get(Calendar.MINUTE);
        int amPm = c.get(Calendar.AM_PM);

        String min, ap;
        // Single-digit minutes are padded to two digits, so 9 becomes "09"; hours are not padded.
        if (minutes < 10)
            min = "0" + minutes;
        else
            min = "" + minutes;
        if (amPm == Calendar.AM) {
            ap = "AM";
        } else {
            ap = "PM";
        }

        String cTime = hour + ":" + min + " " + ap;

        return cTime;
    }

    public int getCount() {
        int list_size = trains.size();
        return ((list_size <= 0) ? 1 : list_size);
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public static class TrainViewHolder {
        public TextView departureView;
        public TextView routeView;
        public TextView nameView;
        public TextView arrivalView;
    }

    @Override
    public View getView(final int position,View vi,ViewGroup parent){

        TrainViewHolder holder;
        if(vi==null){
            vi = inflater.inflate(R.layout.trainlist,null);
            holder = new TrainViewHolder();
            holder.departureView =(TextView)vi.findViewById(R.id.textView1);
            holder.routeView =(TextView)vi.findViewById(R.id.textView2);
            holder.nameView =(TextView)vi.findViewById(R.id.textView3);
            holder.arrivalView =(TextView)vi.findViewById(R.id.textView4);
            vi.setTag(holder);
        }
        else{
            holder = (TrainViewHolder)vi.getTag();
        }
        // Empty list: position 0 is the placeholder, and only the departure view gets text. A
        // recycled row drops its train's texts and click listener.
        if(trains.size()<=0)
        {
            holder.departureView.setText("No Data");
            holder.routeView.setText("");
            holder.nameView.setText("");
            holder.arrivalView.setText("");
            vi.setOnClickListener(null);
        }
        else {
            currentTrain = null;
            currentTrain = (TrainRecord) trains.get(position);
            String departureTime="";
            // Only the first two colon-separated tokens are used, so "08:15:00" gives "8:15 AM". A
            // null time, a missing colon or a non-numeric part throws, is caught, and leaves
            // departureTime empty, so the row reads "Source time: ".
            try {
                StringTokenizer st_sourceTime = new StringTokenizer(currentTrain.getDepartureTime(), ":");

                departureTime = formatTime(Integer.parseInt(st_sourceTime.nextToken()),
                        Integer.parseInt(st_sourceTime.nextToken()));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.departureView.setText("Source time: "+departureTime);
            holder.routeView.setText(currentTrain.getTrainNumber()+" - "+currentTrain.getTrainName());
            holder.nameView.setText(currentTrain.getTrainNumber());
            String arrivalTime="";
            try {
                StringTokenizer st_destTime = new StringTokenizer(currentTrain.getArrivalTime(), ":");
                 arrivalTime = formatTime(Integer.parseInt(st_destTime.nextToken()),
                        Integer.parseInt(st_destTime.nextToken()));
            }catch (Exception ex) {
                ex.printStackTrace();
            }
            holder.arrivalView.setText("Dest Time: "+arrivalTime);
            // Each bind sets a fresh listener, so a recycled row drops the listener it carried and
            // points to its current position.
            vi.setOnClickListener(new RowClickListener(position));
        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        Log.v("CustomAdapter", "=====Row button clicked=====");
    }
    /**
     * Holds only the position. The record is read from trains at tap time, so it reflects what the
     * list holds at that moment.
     */
    private class RowClickListener implements View.OnClickListener{
        private int position;

        RowClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View vv) {
            // Publishes the number through the static selectedTrainNumber before the info fragment
            // is loaded.
            currentTrain = (TrainRecord)trains.get(position);
            // Reads the package-private field directly. currentTrain is the adapter's shared
            // field, which getView also overwrites.
            selectedTrainNumber = currentTrain.trainNumber;
            HomeActivity.showFragmentWithAd(new TrainInfoFragment(), "", true);
        }
    }

}
