/*
 * Builds a sorted list of trains between the source and destination stations held in AppConstants,
 * using a local SQLite database. onCreateView opens the database and queues one LoadTrainTask for
 * each id in SourceDestFragment.directTrains on AsyncTask's serial executor. Each task runs
 * loadTrain in the background. loadTrain reads the train row, has loadTimes fill the shared time
 * fields and compareTimes set departsBeforeDest, and keeps the train only if its source stop comes
 * first. When a task finishes, onLoaded calls setupList on the main thread to sort the list and
 * rebind it.
 */
package com.vellarex.omsai.mystapp.Train;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.b.o;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.adapter.TrainAdapter;
import com.vellarex.omsai.mystapp.adapter.TrainRecord;
import com.vellarex.omsai.mystapp.utils.AppConstants;
import com.vellarex.omsai.mystapp.utils.DatabaseOpener;
import com.vellarex.omsai.mystapp.utils.TrainTimeComparator;

import java.util.ArrayList;
import java.util.Collections;

public class TrainListFragment extends o {


    /**
     * Holds the trains accepted so far. Background tasks add to it and setupList sorts and copies
     * it, both while holding this list's monitor.
     */
    public ArrayList<TrainRecord> trains;
    TrainAdapter adapter;
    View rootView;
    ArrayList trainIds;
    String destArrival;
    String srcStationId = AppConstants.srcStationId;
    String destStationId = AppConstants.destStationId;
    Context context;
    /**
     * srcArrival, srcDatePlus, destArrival and destDatePlus are written by loadTimes and then read
     * by compareTimes and loadTrain for one train at a time. Running the tasks one after another
     * keeps one lookup from overwriting another's values midway.
     */
    String srcArrival;
    String srcDatePlus;
    String destDatePlus;
    ListView listView;
    ArrayList routeRows;
    /**
     * Set by compareTimes: true only when the source stop falls strictly before the destination
     * stop.
     */
    Boolean departsBeforeDest;
    /**
     * Our database, obtained by our database opener
     */
    private SQLiteDatabase db;
    private TextView loadingText;
    private ProgressBar progressBar;
    ArrayList destRoutes;
    ArrayList tasks;



    private void setupList() {

        Log.i("ysh", "collection call");

        // Sorted in place with TrainTimeComparator before binding, so the adapter always receives
        // the ordered list. The sort and the copy hold the list's lock, which the add in loadTrain
        // takes too.
        synchronized (trains) {
            Collections.sort(trains, new TrainTimeComparator());


            Log.i("ysh", "setuplist call");
            final Resources resources = i();
            listView = (ListView) rootView.findViewById(R.id.list);
            // A new adapter is built on every call. This runs once per finished LoadTrainTask, so
            // the list is rebound as each train arrives.
            // It gets a copy, since the next lookup adds to trains on its own thread.
            adapter = new TrainAdapter(h(), new ArrayList(trains), resources);
        }
        listView.setAdapter(adapter);

    }


    /**
     * Looks up the train's number and name by row id, then fetches and compares its two stop
     * times. The record is added only when the source stop precedes the destination.
     */
    private final void loadTrain(String trainID) {


        Log.i("ysh", trainID +"temp  ");
        TrainRecord train = new TrainRecord();
        Log.i("ysh", trainID +"common id");
        Cursor c=db.rawQuery("select trainNO,trainName from train_table WHERE _id = ?", new String[]{trainID});
        c.moveToFirst();
        do{
            String trainNO=c.getString(0);
            String trainName=c.getString(1);



            // loadTimes must run before compareTimes, because compareTimes parses the values
            // loadTimes leaves in the fields.
            loadTimes(trainID);

            compareTimes();

            if(departsBeforeDest) {
             train.setDepartureTime(srcArrival);
            train.setTrainName(trainName);
            train.setTrainNumber(trainNO);
            train.setArrivalTime(destArrival);

            synchronized (trains) { trains.add(train); }

            }
        }while(c.moveToNext());
        c.close();

    }


    /**
     * Reads this train's arrival time and day offset at the source station, then at the
     * destination station, keeping the first row of each query. compareTimes later parses arrival
     * as hours:minutes and datePlus as an integer.
     */
    private final void loadTimes(String id) {

        Log.i("ysh", "gettime");
        routeRows = new ArrayList<String[]>();

        Cursor c= db.rawQuery("select arrival,datePlus from route_table WHERE trainId = ? and stationId = ?", new String[] {id, srcStationId});
        c.moveToFirst();
        srcArrival = c.getString(0);
        srcDatePlus = c.getString(1);
        c.close();


        destRoutes = new ArrayList<String[]>();

        Cursor c1 = db.rawQuery("select arrival,datePlus from route_table WHERE trainId = ? and stationId = ?", new String[] {id, destStationId});
        c1.moveToFirst();
        destArrival = c1.getString(0);
        destDatePlus = c1.getString(1);
        c1.close();

    }


    /**
     * Orders the two stops by day offset, then hour, then minute. Example: offsets 0 and 1 give
     * true at once. With both offsets 0, 10:30 against 10:45 ties on the hour and 30 < 45 gives
     * true, while 10:45 against 10:45 gives false. A non-numeric field throws
     * NumberFormatException, which LoadTrainTask catches, so that train is not added.
     */
    public final void compareTimes() {

        int srcDate = Integer.parseInt(srcDatePlus);
        int destPlus =Integer.parseInt(destDatePlus);

        Log.i("ysh", "comparetime");
        if(srcDate > destPlus){
            departsBeforeDest = false;
        }
        else if(srcDate < destPlus){
            departsBeforeDest = true;
        }
        else{

            String[] srcTimes = srcArrival.split(":");
            int srcHours =Integer.parseInt(srcTimes[0]);
            int srcMins=Integer.parseInt( srcTimes[1]);


            String[] destTimes = destArrival.split(":");

            int destHour = Integer.parseInt(destTimes[0]);
            int destMin = Integer.parseInt(destTimes[1]);

            if(srcHours < destHour)
            {
                departsBeforeDest = true;
            }
            else if(srcHours > destHour)
            {
                departsBeforeDest = false;
            }
           else{

                if(srcMins < destMin){
                    departsBeforeDest = true;                }
                else
                {
                    departsBeforeDest = false;
                }
            }

        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tarinlist,
                container, false);

        context = h();


        progressBar = ((ProgressBar) rootView.findViewById(R.id.progressBar1));
        loadingText = (TextView) rootView.findViewById(R.id.tvLoad);

        tasks = new ArrayList<>();

        trains = new ArrayList<>();
        trainIds = SourceDestFragment.directTrains;


        // Opened before any task is queued, because each LoadTrainTask queries it from its
        // background thread.
        db = new DatabaseOpener(context, "trainDb").open();

        // One task per id. SERIAL_EXECUTOR runs the tasks one after another, so the shared time
        // fields hold only one train's values at a time.
        for (int i = 0; i < trainIds.size(); i++) {

            String id = (String) trainIds.get(i);
            new LoadTrainTask(id).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);


        }
        Log.i("ysh", "task complete");

        return rootView;
    }

    /**
     * Loads one train off the main thread, then rebuilds the list on the main thread when it is
     * done.
     */
    private class LoadTrainTask extends AsyncTask<String,String,String> {

        String trainId;
        private String error;


        LoadTrainTask(String trainID) {
            super();
            this.trainId = trainID;
        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected String doInBackground(String... args) {
            return loadInBackground(args);
        }

        /**
         * Returns null on success, or the exception's message on failure. Any exception from
         * loadTrain is caught here, so the task still reaches onLoaded.
         */
        protected String loadInBackground(String... args) {

            publishProgress("Sleeping...");

            try {

                loadTrain(trainId);
            } catch (Exception e) {

                e.printStackTrace();
                error = e.getMessage();
            }

            return error;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            onProgress(values);
        }

        protected void onProgress(String... progress) {


        }

        @Override
        protected void onPostExecute(String result) {
            onLoaded(result);
        }

        /**
         * The result is not checked, so the list is rebuilt even after a failed lookup, and
         * exceptions from setupList are discarded. The progress bar and loading text are hidden
         * once the first task finishes, while later tasks keep adding rows.
         */
        protected void onLoaded(String result) {

            try {
                setupList();
            } catch (Exception e) {

            }


            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);

        }

    }

}
