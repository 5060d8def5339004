/*
 * Drives the railway screens end to end under Robolectric: choosing stations from suggestions,
 * listing direct trains, opening a train's timetable, and the railway web entries. Lookups answer
 * on the main thread after work on the serial AsyncTask executor, so the helpers wait on that
 * executor and idle the looper before reading any list. The shared state is the single
 * HomeActivity in home, set by railway(). The last two tests reach TrainListFragment's fields by
 * reflection and call TrainAdapter directly.
 */
package com.vellarex.omsai.mystapp;

import static com.vellarex.omsai.mystapp.Screens.content;
import static com.vellarex.omsai.mystapp.Screens.failed;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static com.vellarex.omsai.mystapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.Bus.BusTrainWebFragment;
import com.vellarex.omsai.mystapp.Train.TrainInfoFragment;
import com.vellarex.omsai.mystapp.Train.TrainListFragment;
import com.vellarex.omsai.mystapp.Train.TrainMenuFragment;
import com.vellarex.omsai.mystapp.adapter.TrainAdapter;
import com.vellarex.omsai.mystapp.adapter.TrainRecord;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrainTest {

    /**
     * Set by railway(). Every other helper reads views from it, so railway must run first in each
     * test.
     */
    HomeActivity home;

    /** Opens the Railway tile's entry at pos. */
    void railway(int pos) {
        home = Screens.home();
        // Tile 2 opens the railway menu, which also lays out its entries in R.id.gridView1, so the
        // second tap picks an entry.
        tap(home, R.id.gridView1, 2);
        tap(home, R.id.gridView1, pos);
    }

    /** Types into a suggesting field and taps the first suggestion; gives that row's text. */
    String pick(int fieldId, String typed) {
        AutoCompleteTextView field = (AutoCompleteTextView) home.findViewById(fieldId);
        field.requestFocus();
        field.setText(typed);
        // Suggestions come from filtering that is done off the main thread. The helper therefore
        // waits until the adapter has rows before opening the drop-down.
        waitFor(() -> field.getAdapter().getCount() > 0);
        field.showDropDown();
        ListView drop = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        View row = drop.getAdapter().getView(0, null, drop);
        drop.performItemClick(row, 0, 0);
        idle();
        // The result is read from the tapped row's txt and flag views. It is the suggestion as
        // shown, not the field's resulting text.
        return join(row, R.id.txt, R.id.flag);
    }

    /** Taps a field's clear icon (its right-hand end). */
    void clear(int fieldId) {
        View field = home.findViewById(fieldId);
        // x is getRight(), which is at least the field's width in the field's own coordinates. The
        // touch therefore falls at or past the right end whatever the field's left offset. Only
        // the up event is sent.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, field.getRight(), 1, 0));
    }

    void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    static String join(View parent, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) parent.findViewById(id)).getText().toString());
        }
        // The separator keeps empty texts visible, as in " | Mumbai CSMT" when the source is
        // empty.
        return String.join(" | ", texts);
    }

    String text(int... ids) {
        return join(home.getWindow().getDecorView(), ids);
    }

    /** The given text views of each row of a list, a line a row. */
    String rows(int listId, int... ids) {
        ListView list = (ListView) home.findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so its text is what the adapter gives
            // for position i.
            out.append(join(list.getAdapter().getView(i, null, list), ids)).append('\n');
        }
        return out.toString();
    }

    /** The listed trains (number, times), once every lookup queued before has answered. */
    String trains() {
        AtomicBoolean done = new AtomicBoolean();
        // The no-op runs only after every task queued before it on the serial executor. Once done
        // is set, idle runs what those tasks posted to the main thread.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor(done::get);
        idle();
        return rows(R.id.list, R.id.textView3, R.id.textView1, R.id.textView4);
    }

    String days() {
        // Sunday to Saturday, each shown as Yes or No.
        return text(R.id.tvsun, R.id.tvmon, R.id.tvtue, R.id.tvwed, R.id.tvthu, R.id.tvfri, R.id.tvsat);
    }

    @Test
    public void betweenStationsListsTheDirectTrainsByDepartureAndOpensOne() {
        railway(0);
        // The suggestion row reads name then code, while the field keeps only the name.
        assertEquals("Mumbai CSMT | CSMT", pick(R.id.source, "Mum"));
        assertEquals("Mumbai CSMT", text(R.id.source));
        pick(R.id.dest, "Pu");
        // Choosing a destination once a source is set starts the search by itself, without the
        // button.
        assertTrue(content(home) instanceof TrainListFragment);
        // 12124 and 12128 run Pune to Mumbai; 12115 reaches Pune the next day
        assertEquals("12127 | Source time: 6:40 AM | Dest Time: 9:57 AM\n"
                + "12123 | Source time: 5:10 PM | Dest Time: 8:25 PM\n"
                + "12115 | Source time: 10:05 PM | Dest Time: 1:45 AM\n", trains());

        // Row 2 is 12115 in the list above. The row's own click listener opens its timetable.
        ListView list = (ListView) home.findViewById(R.id.list);
        list.getAdapter().getView(2, null, list).performClick();
        idle();
        assertTrue(content(home) instanceof TrainInfoFragment);
        assertEquals("Train number: 12115 | Siddheshwar Express", text(R.id.tnumber, R.id.tname));
        assertEquals("Yes | Yes | Yes | Yes | Yes | Yes | Yes", days());
        String stops = rows(R.id.routelist, R.id.textView2, R.id.tvtime, R.id.textView4);
        // The route starts at the source station on day 0 and ends the next day at Solapur, 8
        // stops in all. Times here are in 24-hour form, unlike the list.
        assertTrue(stops, stops.startsWith("Mumbai CSMT | Arrival time: 22:05 | Day: 0\n"));
        assertTrue(stops, stops.endsWith("Solapur | Arrival time: 6:05 | Day: 1\n"));
        assertEquals(8, stops.split("\n").length);
    }

    @Test
    public void betweenStationsAsksForMissingStationsFlipsAndClears() {
        railway(0);
        pick(R.id.source, "Mum");
        clear(R.id.source);
        assertEquals("", text(R.id.source));
        pick(R.id.dest, "Pu");
        assertEquals("please select Source station", ShadowToast.getTextOfLatestToast());

        pick(R.id.source, "Nas");
        click(R.id.button);
        // With both stations chosen, the toast changes from a missing-station prompt to the
        // no-direct-train message.
        assertEquals("There is no direct train between these station.", ShadowToast.getTextOfLatestToast());

        clear(R.id.dest);
        assertEquals("", text(R.id.dest));
        click(R.id.button);
        assertEquals("please select Destination station", ShadowToast.getTextOfLatestToast());
        // the cleared destination stays unchosen after a flip
        click(R.id.ivFlip);
        click(R.id.button);
        assertEquals("please select Source station", ShadowToast.getTextOfLatestToast());

        pick(R.id.dest, "Pu");
        pick(R.id.source, "Mum");
        click(R.id.ivFlip);
        // The flip swaps the chosen stations as well as the texts, so the search below runs from
        // Pune to Mumbai.
        assertEquals("Pune | Mumbai CSMT", text(R.id.source, R.id.dest));
        click(R.id.button);
        assertEquals("12124 | Source time: 7:15 AM | Dest Time: 10:25 AM\n"
                + "12128 | Source time: 5:55 PM | Dest Time: 9:05 PM\n", trains());
    }

    @Test
    public void flipBeforeChoosingADestinationKeepsTheChosenStation() {
        railway(0);
        pick(R.id.source, "Mum");
        click(R.id.ivFlip);
        // With only a source chosen, the flip moves it to the destination and leaves the source
        // empty for a new pick.
        assertEquals(" | Mumbai CSMT", text(R.id.source, R.id.dest));
        pick(R.id.source, "Pu");
        click(R.id.button);
        assertEquals("12124 | Source time: 7:15 AM | Dest Time: 10:25 AM\n"
                + "12128 | Source time: 5:55 PM | Dest Time: 9:05 PM\n", trains());
    }

    @Test
    public void searchByTrainShowsItsTimetableAndClearHidesIt() {
        railway(1);
        // In this entry the source field suggests trains, shown as number then name.
        assertEquals("12113 | Garib Rath Express", pick(R.id.source, "Garib"));
        View timetable = home.findViewById(R.id.llTimetable);
        assertEquals(View.VISIBLE, timetable.getVisibility());
        assertEquals("Train number: 12113 | Garib Rath Express", text(R.id.tnumber, R.id.tname));
        // the day flags: 0 is No, 1 is Yes
        assertEquals("No | Yes | No | No | Yes | No | Yes", days());
        String stops = rows(R.id.routelist, R.id.textView2, R.id.tvtime, R.id.textView4);
        assertTrue(stops, stops.startsWith("Pune | Arrival time: 17:40 | Day: 0\n"));
        assertTrue(stops, stops.endsWith("Nagpur | Arrival time: 9:05 | Day: 1\n"));

        clear(R.id.source);
        assertEquals(View.GONE, timetable.getVisibility());
    }

    @Test
    public void webEntriesOpenTheirPageAndHearItsEvents() {
        String[][] entries = {
                {"Train enquiry online", "http://enquiry.indianrail.gov.in/mntes/"},
                {"Ticket Prediction (confirmation chances)", "http://www.trainman.in/"},
                {"PNR status", "https://www.trainspnrstatus.com/"},
                {"Running status", "http://railenquiry.in/runningstatus#"},
                {"Train between stations", "https://www.railyatri.in/trains-between-stations"}};
        railway(2);
        for (int i = 0; i < entries.length; i++) {
            if (i > 0) {
                home.onBackPressed();
                idle();
                // Entry i sits at menu position i + 2, so after going back to the menu, entries 1
                // to 4 are positions 3 to 6.
                tap(home, R.id.gridView1, i + 2);
            }
            assertTrue(content(home) instanceof BusTrainWebFragment);
            assertEquals(entries[i][0], home.getActionBar().getTitle());
            assertEquals(entries[i][1], shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl());
        }
        WebView web = (WebView) home.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, entries[4][1], null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressbr).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tvWaiting).getVisibility());
        client.onPageFinished(web, entries[4][1]);
        assertEquals(View.GONE, home.findViewById(R.id.progressbr).getVisibility());
        failed(web, entries[4][1], true);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("error.jpg"));

        home.onBackPressed();
        idle();
        // Offline, position 4, the PNR status entry, only shows a toast, and the menu stays on
        // screen.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(home, R.id.gridView1, 4);
        assertTrue(content(home) instanceof TrainMenuFragment);
        assertEquals(home.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }

    /** compareTimes on the given source and destination arrivals and day offsets. */
    static boolean departsBefore(String src, String srcDay, String dest, String destDay) throws Exception {
        TrainListFragment list = new TrainListFragment();
        String[] names = {"srcArrival", "srcDatePlus", "destArrival", "destDatePlus"};
        String[] values = {src, srcDay, dest, destDay};
        for (int i = 0; i < 4; i++) {
            // Times go in as H:MM strings and day offsets as digit strings, the forms used by the
            // test below.
            field(names[i]).set(list, values[i]);
        }
        list.compareTimes();
        // compareTimes leaves its answer in departsBeforeDest, which is read back as a Boolean.
        return (Boolean) field("departsBeforeDest").get(list);
    }

    static Field field(String name) throws Exception {
        Field f = TrainListFragment.class.getDeclaredField(name);
        // setAccessible lets the test read and write the field whatever its access modifier.
        f.setAccessible(true);
        return f;
    }

    @Test
    public void compareTimesGoesByDayThenHourThenMinute() throws Exception {
        // The day offset decides first: 23:50 on day 0 is before 0:10 on day 1, and 1:45 on day 1
        // is not before 22:05 on day 0.
        assertTrue(departsBefore("23:50", "0", "0:10", "1"));
        assertFalse(departsBefore("1:45", "1", "22:05", "0"));
        // On the same day the hour decides (9 before 10), then the minutes (07 before 25). Equal
        // times give false, so the comparison is strict.
        assertTrue(departsBefore("9:59", "0", "10:00", "0"));
        assertFalse(departsBefore("10:00", "0", "9:59", "0"));
        assertTrue(departsBefore("10:07", "0", "10:25", "0"));
        assertFalse(departsBefore("10:25", "0", "10:07", "0"));
        assertFalse(departsBefore("10:07", "0", "10:07", "0"));
    }

    @Test
    public void formatTimeShowsNoonMidnightAndBadInput() {
        // Minutes past 59 carry into the hour: 10 h 75 min is 11:15. Hour 12 reads as PM, and hour
        // 0 reads as 12 AM.
        assertEquals("12:00 PM", TrainAdapter.formatTime(12, 0));
        assertEquals("12:00 AM", TrainAdapter.formatTime(0, 0));
        assertEquals("11:15 AM", TrainAdapter.formatTime(10, 75));
        // a row whose time has no minutes shows it empty
        TrainRecord train = new TrainRecord();
        train.setDepartureTime("7");
        // "7:5" still formats, with the minute padded, as 7:05 AM.
        train.setArrivalTime("7:5");
        ArrayList<TrainRecord> trains = new ArrayList<>(List.of(train));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TrainAdapter adapter = new TrainAdapter(activity, trains, null);
        View row = adapter.getView(0, null, new ListView(activity));
        assertEquals("Source time:  | Dest Time: 7:05 AM", join(row, R.id.textView1, R.id.textView4));
        // the row recycled for the empty list's placeholder keeps no train
        trains.clear();
        // Position 0 of the now empty list is asked for with row as the recycled view, and the
        // placeholder overwrites its texts.
        adapter.getView(0, row, new ListView(activity));
        assertEquals("No Data | ", join(row, R.id.textView1, R.id.textView4));
        // performClick returns false when no click listener is set, so the placeholder row cannot
        // open a train.
        assertFalse(row.performClick());
    }
}
