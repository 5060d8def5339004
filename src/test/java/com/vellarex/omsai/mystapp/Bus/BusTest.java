/*
 * Drives the bus screens of a HomeActivity under Robolectric and checks them against the bundled
 * data. It covers the station search with its suggestions, flip and clear buttons, the warnings
 * for a missing field, pincode suggestions, the route list with its search and detail pages,
 * RouteAdapter on its own, and the travel site page with its loading and error handling. Helpers
 * open the Bus tile, swipe to a pager page, and read adapters, list rows and the last HTML loaded
 * into the web view. Each test starts from its own home() screen.
 */
package com.vellarex.omsai.mystapp.Bus;

import static com.vellarex.omsai.mystapp.Screens.content;
import static com.vellarex.omsai.mystapp.Screens.failed;
import static com.vellarex.omsai.mystapp.Screens.home;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static com.vellarex.omsai.mystapp.Screens.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.Bus.routes.CityBusWebFragment;
import com.vellarex.omsai.mystapp.Bus.routes.PincodeFragment;
import com.vellarex.omsai.mystapp.Bus.routes.RouteAdapter;
import com.vellarex.omsai.mystapp.Bus.routes.RouteListFragment;
import com.vellarex.omsai.mystapp.model.RouteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Robolectric runs the activity and its views on the JVM, so each test reads widgets directly
 * instead of on a device.
 */
@RunWith(RobolectricTestRunner.class)
public class BusTest {

    /** Taps the Bus tile and swipes its pager left that many times; returns the page shown. */
    private static Fragment busPage(HomeActivity home, int swipes) {
        // Row 0 of the home grid is the Bus tile.
        tap(home, R.id.gridView1, 0);
        View pager = home.findViewById(R.id.pager);
        for (int i = 0; i < swipes; i++) {
            long t = SystemClock.uptimeMillis();
            // Down at x 600, a move to 300 and up at 100 make a leftward drag, which moves the
            // pager on by one page.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 300, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 300, 0));
            // Lets the pager settle before the next swipe or the lookup.
            idle();
        }
        // The pages are children of the content fragment's own manager, so the page on screen is
        // found there.
        return content(home).getChildFragmentManager().findFragmentById(R.id.pager);
    }

    private static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns each adapter item into text, and a null item into "null".
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    /** The texts of the list's rows (for a two-line row, "line1 line2"). */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView second = (TextView) row.findViewById(android.R.id.text2);
            // A row without a second line is read as a single TextView.
            rows.add(second == null ? ((TextView) row).getText().toString()
                    : ((TextView) row.findViewById(android.R.id.text1)).getText() + " " + second.getText());
        }
        return rows;
    }

    /** What AutoCompleteTextView does on a pick: the item's text, then its listener. */
    private static void pick(AutoCompleteTextView field, String text) {
        field.setText(text);
        // Null views and position 0 are passed, so the listener being tested must read only the
        // field's text.
        field.getOnItemClickListener().onItemClick(null, null, 0, 0);
        idle();
    }

    private static String shown(HomeActivity home) {
        // Only the last loadDataWithBaseURL call is seen here; a page loaded by URL would not show
        // up.
        return shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Follows one search session. Picks narrow the other field's suggestions, and the list shows
     * matching buses by time. Flip swaps the fields and searches again, and each clear button
     * empties one field.
     */
    @Test
    public void findBusSuggestsListsSearchesFlipsAndClears() {
        HomeActivity home = home();
        assertTrue(busPage(home, 0) instanceof FindBusFragment);
        assertEquals("Bus", home.getActionBar().getTitle());
        AutoCompleteTextView source = (AutoCompleteTextView) home.findViewById(R.id.source);
        AutoCompleteTextView dest = (AutoCompleteTextView) home.findViewById(R.id.dest);
        ListView list = (ListView) home.findViewById(R.id.list);
        // Suggestions start as every station in alphabetical order.
        assertEquals(asList("Aurangabad", "Kolhapur", "Mumbai", "Nashik", "Pune"), items(source.getAdapter()));

        pick(source, "Nashik");
        // With Nashik as the source, only the stations it runs to are offered as destinations. The
        // list already shows its buses, earliest first.
        assertEquals(asList("Mumbai", "Pune"), items(dest.getAdapter()));
        assertEquals(asList("07:15 Nashik - Pune", "15:00 Nashik - Pune", "16:00 Nashik - Mumbai"), rows(list));
        pick(dest, "Pune");
        // Picking Pune as the destination leaves only the sources that run to Pune, with Pune
        // itself dropped.
        assertEquals(asList("Aurangabad", "Kolhapur", "Mumbai", "Nashik"), items(source.getAdapter()));

        // The text is typed without a pick, so only the search button applies the pair.
        dest.setText("Mumbai");
        home.findViewById(R.id.button).performClick();
        assertEquals(asList("16:00 Nashik - Mumbai"), rows(list));
        home.findViewById(R.id.ivFlip).performClick();
        // Flip swaps the two texts and searches the reversed pair at once.
        assertEquals("Mumbai|Nashik", source.getText() + "|" + dest.getText());
        assertEquals(asList("07:00 Mumbai - Nashik"), rows(list));

        home.findViewById(R.id.ivClose).performClick();
        assertEquals("", source.getText().toString());
        // With the source cleared, the list falls back to every bus into the remaining
        // destination.
        assertEquals(asList("06:30 Pune - Nashik", "07:00 Mumbai - Nashik", "09:00 Pune - Nashik"), rows(list));
        home.findViewById(R.id.ivFlip).performClick();
        // After this flip the destination is empty, so all five sources are offered again, while
        // the destinations narrow to those Nashik runs to.
        assertEquals(5, source.getAdapter().getCount());
        assertEquals(asList("Mumbai", "Pune"), items(dest.getAdapter()));
        home.findViewById(R.id.ivClose2).performClick();
        assertEquals("Nashik|", source.getText() + "|" + dest.getText());
    }

    /**
     * The source check comes first: a search without a source warns about the source even when the
     * destination is also empty. The list still shows whatever the one filled field selects.
     */
    @Test
    public void searchWithOneFieldWarnsAndListsThatStopsBuses() {
        HomeActivity home = home();
        busPage(home, 0);
        AutoCompleteTextView source = (AutoCompleteTextView) home.findViewById(R.id.source);
        AutoCompleteTextView dest = (AutoCompleteTextView) home.findViewById(R.id.dest);
        ListView list = (ListView) home.findViewById(R.id.list);
        View search = home.findViewById(R.id.button);

        dest.setText("Kolhapur");
        search.performClick();
        assertEquals("please select Source station", ShadowToast.getTextOfLatestToast());
        assertEquals(asList("07:00 Pune - Kolhapur", "11:30 Pune - Kolhapur", "21:00 Mumbai - Kolhapur"), rows(list));

        dest.setText("");
        source.setText("Aurangabad");
        search.performClick();
        assertEquals("please select Destination station", ShadowToast.getTextOfLatestToast());
        // With only a source given, the warning is about the destination, and the list shows the
        // buses leaving Aurangabad.
        assertEquals(asList("06:00 Aurangabad - Pune", "12:00 Aurangabad - Pune"), rows(list));

        source.setText("");
        search.performClick();
        assertEquals("please select Source station", ShadowToast.getTextOfLatestToast());
        // With both fields empty, the whole timetable of 20 entries is listed.
        assertEquals(20, list.getAdapter().getCount());
    }

    /**
     * Page 2 of the pager is the pincode search.
     */
    @Test
    public void pincodeSuggestsLocationPincodeFromOneCharacter() {
        HomeActivity home = home();
        assertTrue(busPage(home, 2) instanceof PincodeFragment);
        assertEquals("Search Pincode", home.getActionBar().getTitle());
        AutoCompleteTextView place = (AutoCompleteTextView) home.findViewById(R.id.source);
        place.setText("K");
        // Suggestions appear some time after setText, so the test waits for two rows. One
        // character is enough to start them, and each is shown as place-pincode.
        waitFor(() -> place.getAdapter().getCount() == 2);
        assertEquals(asList("Kothrud-411038", "Kolhapur-416001"), items(place.getAdapter()));
    }

    /**
     * Page 1 lists routes. Searching narrows them, and opening a route shows its detail in a web
     * view, as a table for timed routes.
     */
    @Test
    public void routesAreListedFilteredAndOpenTheirDetail() {
        HomeActivity home = home();
        assertTrue(busPage(home, 1) instanceof RouteListFragment);
        ListView list = (ListView) home.findViewById(R.id.recyclerView);
        assertEquals(asList("Swargate to Hadapsar Gadital", "Pune Station to Hinjewadi Phase 3",
                "Katraj to Shivajinagar", "Nashik CBS to Nashik Road", "Pune Darshan"), rows(list));
        ((SearchView) home.findViewById(R.id.searchView)).setQuery("swargate", false);
        // The query is matched regardless of case. Pune Darshan stays although its row text lacks
        // the word, so the match is not only on the row's title.
        assertEquals(asList("Swargate to Hadapsar Gadital", "Pune Darshan"), rows(list));

        // Each row carries its own click listener, so the row view itself is clicked.
        list.getAdapter().getView(0, null, list).performClick();
        idle();
        assertTrue(content(home) instanceof CityBusWebFragment);
        assertEquals("Swargate to Hadapsar Gadital", home.getActionBar().getTitle());
        assertTrue(shown(home).startsWith("<table"));
        assertTrue(shown(home).contains("<td>06:10</td>"));
        // The AC cell is coloured, and it closes the table.
        assertTrue(shown(home).contains("<td style=\"color:#1565c0\">AC</td></tr></tbody></table>"));

        // Two back presses leave the detail and then the pager, so busPage can open the Bus tile
        // again from the start.
        home.onBackPressed();
        idle();
        home.onBackPressed();
        idle();
        busPage(home, 1);
        list = (ListView) home.findViewById(R.id.recyclerView);
        list.getAdapter().getView(4, null, list).performClick();
        idle();
        assertEquals("Pune Darshan", home.getActionBar().getTitle());
        // The fifth route's page starts with its name as a heading instead of a table.
        assertTrue(shown(home).startsWith("<h3>Pune Darshan</h3>"));
    }

    /**
     * Exercises RouteAdapter directly, with routes built by Gson, so filtering and replacing are
     * checked without a screen.
     */
    @Test
    public void routeAdapterFiltersBySourceOrDestAndReplacesOnlyChangedRoutes() {
        Gson gson = new Gson();
        RouteInfo a = gson.fromJson("{source:'Katraj',dest:'Swargate'}", RouteInfo.class);
        RouteInfo b = gson.fromJson("{source:'Pune Station',dest:'Katraj'}", RouteInfo.class);
        RouteInfo c = gson.fromJson("{source:'Aundh',dest:'Wakad'}", RouteInfo.class);
        RouteAdapter adapter = new RouteAdapter(Collections.<RouteInfo>emptyList());
        RouteAdapter.RouteViewHolder holder = (RouteAdapter.RouteViewHolder) adapter.b(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // Padding and case are ignored: " KATRAJ " matches a by dest and b by source, and two are
        // expected.
        adapter.filterRoutes(" KATRAJ ", asList(a, b, c));
        assertEquals(2, adapter.a());
        adapter.filterRoutes("wakad", asList(a, b, c));
        // Only c touches Wakad, so the first filtered row binds to it.
        adapter.a(holder, 0);
        assertEquals("Aundh to Wakad", ((TextView) holder.itemView).getText().toString());
        adapter.filterRoutes("", asList(a, b, c));
        assertEquals(3, adapter.a());
        // A null route list leaves nothing, whatever the query.
        adapter.filterRoutes("", null);
        assertEquals(0, adapter.a());
        adapter.filterRoutes("pune", null);
        assertEquals(0, adapter.a());

        adapter.setRoutes(asList(a, b));
        // The same routes in another order count as unchanged, so a stays first.
        adapter.setRoutes(asList(b, a));
        adapter.a(holder, 0);
        assertEquals("Katraj to Swargate", ((TextView) holder.itemView).getText().toString());
        // A different set replaces the shown one and puts c first.
        adapter.setRoutes(asList(c, a));
        adapter.a(holder, 0);
        assertEquals("Aundh to Wakad", ((TextView) holder.itemView).getText().toString());
        adapter.setRoutes(asList(b));
        assertEquals(1, adapter.a());
    }

    /**
     * Page 3 loads the travel site. Page start shows the spinner and hides the waiting text, page
     * finish hides the spinner, and a failure loads a local error page.
     */
    @Test
    public void redBusLoadsItsSiteAndHearsPageStartFinishAndError() throws Exception {
        HomeActivity home = home();
        assertTrue(busPage(home, 3) instanceof RedBusFragment);
        assertEquals("RedBus Travels", home.getActionBar().getTitle());
        WebView web = (WebView) home.findViewById(R.id.webView);
        assertEquals("https://www.redbus.in/", shadowOf(web).getLastLoadedUrl());
        View spinner = home.findViewById(R.id.progressbr);
        View waiting = home.findViewById(R.id.tvWaiting);

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, "https://www.redbus.in/", null);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        assertEquals(View.GONE, waiting.getVisibility());
        client.onPageFinished(web, "https://www.redbus.in/");
        assertEquals(View.GONE, spinner.getVisibility());

        failed(web, "https://www.redbus.in/", true);
        // The error page is HTML with the assets folder as its base URL, so its relative error.jpg
        // resolves there.
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("error.jpg"));
        // Opening the asset throws if error.jpg is missing, so this checks that the page's image
        // ships with the app.
        home.getAssets().open("error.jpg").close();
    }
}
