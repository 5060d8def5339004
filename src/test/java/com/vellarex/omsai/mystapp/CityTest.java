/*
 * Checks the My City screens of HomeActivity under Robolectric: the city list with its search, a
 * city's notes and a note's page. It also covers leaving a screen before its data arrives, the
 * refusal on an unsupported device, and CityNameAdapter and NoteAdapter on their own. The rows
 * helpers read row texts either from the screen's list or from an adapter placed in a fresh
 * RecyclerView, and note builds notes from JSON through Gson.
 */
package com.vellarex.omsai.mystapp;

import static com.vellarex.omsai.mystapp.Screens.content;
import static com.vellarex.omsai.mystapp.Screens.home;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.gson.Gson;
import com.vellarex.omsai.mystapp.citylist.CityBusWebFragment;
import com.vellarex.omsai.mystapp.citylist.CityFragment;
import com.vellarex.omsai.mystapp.citylist.CityNameAdapter;
import com.vellarex.omsai.mystapp.citylist.CityWebFragment;
import com.vellarex.omsai.mystapp.citylist.NoteAdapter;
import com.vellarex.omsai.mystapp.model.Note;
import com.vellarex.omsai.mystapp.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityTest {

    private static ListView list(HomeActivity home) {
        // The list is looked up under the recyclerView id and read as a ListView.
        return (ListView) home.findViewById(R.id.recyclerView);
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is expected to be a single TextView.
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    private static List<String> rows(RecyclerView.a adapter) {
        // A fresh RecyclerView gives the bare adapter a parent to build its rows in.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(adapter);
        return rows(list);
    }

    private static Note note(String title) {
        // The title goes into the JSON unescaped, so it must hold no quotes. Every note gets the
        // same detail, so notes differ only by title.
        return new Gson().fromJson("{\"title\":\"" + title + "\",\"detail\":\"<p>x</p>\"}", Note.class);
    }

    /** Taps a row of the list (the row's own click listener, as a RecyclerView's). */
    private static void click(HomeActivity home, int position) {
        // The row view is built from the adapter and clicked, and idle lets the screen it opens
        // settle.
        list(home).getAdapter().getView(position, null, list(home)).performClick();
        idle();
    }

    /**
     * Walks My City from the grid to a note's page. The search narrows the cities, and row
     * positions count within the narrowed list.
     */
    @Test
    public void myCityListsSearchesAndOpensTheNotesAndTheirPages() {
        HomeActivity home = home();
        tap(home, R.id.gridView1, 1);
        assertTrue(content(home) instanceof CityFragment);
        assertEquals(List.of("Kolhapur", "Nashik", "Pune"), rows(list(home)));
        // The progress bar is hidden once the cities are in.
        assertEquals(View.GONE, home.findViewById(R.id.pb).getVisibility());

        MenuItem item = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().getItem(0);
        assertEquals("Search City", item.getTitle());
        SearchView search = (SearchView) item.getActionView();
        search.setQuery("NAS", false);
        // "NAS" matches Nashik regardless of case, and an empty query brings back all three
        // cities.
        assertEquals(List.of("Nashik"), rows(list(home)));
        search.setQuery("", false);
        assertEquals(List.of("Kolhapur", "Nashik", "Pune"), rows(list(home)));
        search.setQuery(" pune ", true);
        // Spaces around the submitted query are ignored.
        assertEquals(List.of("Pune"), rows(list(home)));

        // Position 0 is Pune here because the list is filtered.
        click(home, 0);
        assertTrue(content(home) instanceof CityWebFragment);
        assertEquals("Pune", home.getActionBar().getTitle());
        assertEquals(List.of("Shaniwar Wada", "Aga Khan Palace", "Sinhagad Fort"), rows(list(home)));

        click(home, 1);
        assertTrue(content(home) instanceof CityBusWebFragment);
        assertEquals("Aga Khan Palace", home.getActionBar().getTitle());
        WebView web = (WebView) home.findViewById(R.id.webView);
        // The note's detail HTML is loaded into the web view.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Built in 1892 on Nagar Road"));
    }

    /** Leaves the screen being opened before the database answers: its list hears nothing. */
    private static void leaveBeforeData(HomeActivity home) {
        home.getFragmentManager().executePendingTransactions();
        ListView left = list(home);
        home.onBackPressed();
        home.getFragmentManager().executePendingTransactions();
        idle();
        // The captured list stays empty, which shows that the screen that was left no longer fills
        // it.
        assertEquals(0, left.getAdapter().getCount());
    }

    /**
     * Covers leaving both the city list and a city's note list before their data arrives.
     */
    @Test
    public void aLeftCityListOrCityHearsNoMoreData() {
        HomeActivity home = home();
        AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.gridView1);
        // Row 1 of the grid is clicked without idling, so the database has not answered when the
        // screen is left.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);
        leaveBeforeData(home);

        tap(home, R.id.gridView1, 1);
        // Row 2, Pune, is opened from the loaded list and left straight away.
        list(home).getAdapter().getView(2, null, list(home)).performClick();
        leaveBeforeData(home);
        // Back on the city list, its rows are intact.
        assertEquals(List.of("Kolhapur", "Nashik", "Pune"), rows(list(home)));
    }

    @Test
    public void myCityOnAnUnsupportedDeviceOpensNothing() {
        HomeActivity home = home();
        // A static flag that the My City tile checks before opening anything.
        AppConstants.deviceSupported = false;
        tap(home, R.id.gridView1, 1);
        assertEquals("Your device does not supported this functionality", ShadowToast.getTextOfLatestToast());
        // The home grid stays the content after the refusal toast.
        assertTrue(content(home) instanceof MainGridFragment);
    }

    @Test
    public void cityNamesFilterAndSetCities() {
        List<String> all = List.of("Pune", " Nashik ", "Kolhapur");
        CityNameAdapter adapter = new CityNameAdapter(new ArrayList<String>());
        // The query is trimmed and compared regardless of case, while the row text keeps its own
        // spaces.
        adapter.filter(" aSH", all);
        assertEquals(List.of(" Nashik "), rows(adapter));
        adapter.filter("", all);
        assertEquals(all, rows(adapter));
        // A null list gives no rows.
        adapter.filter("pune", null);
        assertEquals(0, adapter.a());

        adapter.setCities(all);
        // A reordered copy of the same cities counts as unchanged, so the first order stays.
        adapter.setCities(List.of("Kolhapur", "Pune", " Nashik "));
        assertEquals(all, rows(adapter));
        adapter.setCities(List.of("Pune", "Satara", "Kolhapur"));
        // A different set replaces the rows.
        assertEquals(List.of("Pune", "Satara", "Kolhapur"), rows(adapter));
        adapter.filter("sat", List.of("Pune", "Satara", "Kolhapur"));
        adapter.setCities(all);
        // After filtering down to Satara, setting all three cities shows them all again.
        assertEquals(all, rows(adapter));
    }

    @Test
    public void notesAreReplacedOnlyByADifferentSet() {
        Note fort = note("Fort");
        Note lake = note("Lake");
        NoteAdapter adapter = new NoteAdapter(new ArrayList<Note>());
        adapter.setNotes(List.of(fort, lake));
        assertEquals(List.of("Fort", "Lake"), rows(adapter));
        // A fresh Lake note equals lake by value, so this reordered list is the same set and the
        // rows keep their order.
        adapter.setNotes(List.of(note("Lake"), fort));
        assertEquals(List.of("Fort", "Lake"), rows(adapter));
        adapter.setNotes(List.of(lake));
        // A smaller set is different, so it replaces the rows.
        assertEquals(List.of("Lake"), rows(adapter));
    }
}
