/*
 * Checks the home grid's tiles under Robolectric. Each tile opens its screen in the content frame,
 * sets the action bar title and loads its address in the web page. When offline, a tap shows the
 * no-internet toast and leaves the current screen in place. Helpers fake the network and the
 * package manager, so the store-app and browser fallbacks can be seen through the intents
 * HomeActivity starts.
 */
package com.vellarex.omsai.mystapp;

import static com.vellarex.omsai.mystapp.Screens.content;
import static com.vellarex.omsai.mystapp.Screens.failed;
import static com.vellarex.omsai.mystapp.Screens.home;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;

import com.vellarex.omsai.mystapp.Bus.BusTrainWebFragment;
import com.vellarex.omsai.mystapp.Bus.LiteMapFragment;
import com.vellarex.omsai.mystapp.Bus.MapWebFragment;
import com.vellarex.omsai.mystapp.Bus.RedBusFragment;
import com.vellarex.omsai.mystapp.slide.InfoGridFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    /** Taps a grid cell (its own click listener). */
    private static void click(HomeActivity home, int position) {
        // Unlike Screens.tap, this clicks the cell's llGrid view. It therefore reaches a listener
        // set on the cell rather than the grid's item click listener.
        GridView grid = (GridView) home.findViewById(R.id.gridView1);
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.llGrid).performClick();
        idle();
    }

    private static void offline(HomeActivity home) {
        // A null active network is what makes the tiles below show the no-internet toast. It lasts
        // for the rest of the test.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static WebView web(HomeActivity home) {
        return (WebView) home.findViewById(R.id.webView);
    }

    /** The address the web page last loaded. */
    private static String page(HomeActivity home) {
        // Robolectric records the address passed to loadUrl without loading anything, so this
        // reads back what the fragment asked for.
        return shadowOf(web(home)).getLastLoadedUrl();
    }

    private static void back(HomeActivity home) {
        home.onBackPressed();
        idle();
    }

    /** Lets only the browser take view intents for this address. */
    private static void onlyBrowserTakes(HomeActivity home, String url) {
        // With checkActivities on, starting an intent that no activity resolves throws instead of
        // being recorded. The market address then fails, and only the registered web address can
        // start.
        shadowOf(home.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
    }

    private static String started(HomeActivity home) {
        // getNextStartedActivity removes the intent it returns. Each call therefore sees the next
        // start, and a second tap is checked afresh.
        return shadowOf(home).getNextStartedActivity().getDataString();
    }

    @Test
    public void newsOpensEachPaperInTheWebPageOnlyOnline() {
        HomeActivity home = home();
        // Main grid position 5 opens the news grid. Its cell 1 opens this paper through the lite
        // web proxy address.
        tap(home, R.id.gridView1, 5);
        click(home, 1);
        assertTrue(content(home) instanceof CityWebFragment);
        assertEquals("लोकमत", home.getActionBar().getTitle());
        String url = "http://googleweblight.com/?lite_url=http://www.lokmat.com/";
        assertEquals(url, page(home));
        WebView web = web(home);
        View progress = home.findViewById(R.id.progressbr);
        // The client's page callbacks are called directly: the start callback shows the progress
        // bar and the finish callback hides it.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
        ((CityWebFragment) content(home)).a(WebViewClient.ERROR_HOST_LOOKUP, "not found", url);
        assertEquals("<img src='error.jpg' />", shadowOf(web).getLastLoadDataWithBaseURL().data);

        // Back returns to the news grid. With no network, cell 0 then only shows a toast, and the
        // news grid stays on screen.
        back(home);
        offline(home);
        click(home, 0);
        assertEquals(home.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(content(home) instanceof NewsFragment);
    }

    @Test
    public void moreOpensPagesAndTheKidsStoryInTheStore() {
        HomeActivity home = home();
        tap(home, R.id.gridView1, 8);
        click(home, 6);
        assertTrue(content(home) instanceof CityWebFragment);
        assertEquals("Flipkart", home.getActionBar().getTitle());
        assertEquals("https://www.flipkart.com/", page(home));

        back(home);
        // Cell 9 first starts the store app's market address. The content stays MoreFragment
        // because the intent goes to another activity.
        click(home, 9);
        assertEquals("market://details?id=com.vellarex.childstory", started(home));
        assertTrue(content(home) instanceof MoreFragment);
        String play = "https://play.google.com/store/apps/details?id=com.vellarex.childstory";
        onlyBrowserTakes(home, play);
        // Now that the market address cannot resolve, the same tap falls back to the play web
        // page.
        click(home, 9);
        assertEquals(play, started(home));
    }

    @Test
    public void travelsOpensTheBookingSiteOnlyOnline() {
        HomeActivity home = home();
        tap(home, R.id.gridView1, 3);
        assertTrue(content(home) instanceof RedBusFragment);
        assertEquals("https://www.redbus.in/", page(home));

        back(home);
        offline(home);
        // Offline, the travels tile only shows a toast and the main grid stays, unlike the online
        // tap above.
        tap(home, R.id.gridView1, 3);
        assertEquals(home.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(content(home) instanceof MainGridFragment);
    }

    @Test
    public void maharashtraInformationOpensTheFactsPageAndTheTwoMaps() throws Exception {
        HomeActivity home = home();
        tap(home, R.id.gridView1, 4);
        assertTrue(content(home) instanceof InfoGridFragment);
        tap(home, R.id.gridView1, 0);
        assertTrue(content(home) instanceof BusTrainWebFragment);
        assertEquals("महाराष्ट्र माहिती", home.getActionBar().getTitle());
        assertEquals("file:///android_asset/mhinfo.htm", page(home));
        // The page only records the address, so opening the asset is what fails the test with an
        // IOException if mhinfo.htm is not packaged.
        home.getAssets().open("mhinfo.htm").close();

        back(home);
        tap(home, R.id.gridView1, 1);
        assertTrue(content(home) instanceof MapWebFragment);
        assertEquals("Maharashtra information", home.getActionBar().getTitle());
        assertEquals("http://www.mapsofindia.com/maps/maharashtra/", page(home));

        back(home);
        tap(home, R.id.gridView1, 2);
        assertTrue(content(home) instanceof LiteMapFragment);
        assertEquals("Maharashtra information", home.getActionBar().getTitle());
        assertEquals("https://googleweblight.com/?lite_url=http://www.mapsofindia.com/maps/maharashtra/", page(home));
        // An error in a frame other than the main one leaves the page alone, so no data has been
        // loaded. Only the main frame's failure puts up the error image.
        failed(web(home), "https://ads.example.org/banner.js", false);
        assertEquals(null, shadowOf(web(home)).getLastLoadDataWithBaseURL());
        failed(web(home), page(home), true);
        assertEquals("<img src='error.jpg' />", shadowOf(web(home)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void kidsAppOpensTheStoreAppOrElseThePlayPage() {
        HomeActivity home = home();
        tap(home, R.id.gridView1, 9);
        // The main grid's tile 9 tries the store app first. As in the More screen, it falls back
        // to the play page once the market address has nowhere to go.
        assertEquals("market://details?id=cmi.kids.learningapp", started(home));
        String play = "http://play.google.com/store/apps/details?id=cmi.kids.learningapp";
        onlyBrowserTakes(home, play);
        tap(home, R.id.gridView1, 9);
        assertEquals(play, started(home));
    }
}
