/*
 * Exercises the nearby-places feature: the type list, HospitalListActivity's search against a
 * local places server, its error dialogs and radius widening, the details and map screens, and
 * LocationService's provider order. setUp starts the server and points the google.api.host
 * property at it. It also grants both location permissions and resets the activity's static radius
 * and type, which tests change and which would otherwise carry into the next test. tearDown stops
 * the server and clears the property. Most tests set provider states with fix, then open the list
 * with answered, which waits for the search's progress dialog to close.
 */
package com.vellarex.omsai.mystapp;

import static com.vellarex.omsai.mystapp.Screens.home;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static com.vellarex.omsai.mystapp.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.google.places.standin.PlacesApiServer;
import com.vellarex.omsai.mystapp.map.location.LocationService;
import com.vellarex.omsai.mystapp.map.ui.activities.HospitalListActivity;
import com.vellarex.omsai.mystapp.map.ui.activities.MapPane;
import com.vellarex.omsai.mystapp.map.ui.activities.NearByActivity;
import com.vellarex.omsai.mystapp.map.ui.activities.SinglePlaceActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    private static final String NET = LocationManager.NETWORK_PROVIDER;
    private static final String GPS = LocationManager.GPS_PROVIDER;
    /**
     * Field initialisers run for each test instance, so both fields belong to that test's own
     * Robolectric environment.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port. The port it returns goes into the host
        // property, so the activity's searches reach this server.
        System.setProperty("google.api.host", "http://127.0.0.1:" + PlacesApiServer.start(0));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // These statics are read and changed by the activity and by tests such as the widening
        // ones, so every test starts from radius 1000 and type hospital.
        HospitalListActivity.searchRadius = 1000;
        HospitalListActivity.placeType = "hospital";
    }

    @After
    public void tearDown() {
        PlacesApiServer.stop();
        System.clearProperty("google.api.host");
    }

    /** Provider states and last fixes (null: none). */
    private void fix(boolean net, boolean gps, Location netFix, Location gpsFix) {
        // Both providers and both last fixes are set on every call, so each call fully replaces
        // what an earlier one set.
        shadowOf(manager).setProviderEnabled(NET, net);
        shadowOf(manager).setProviderEnabled(GPS, gps);
        shadowOf(manager).setLastKnownLocation(NET, netFix);
        shadowOf(manager).setLastKnownLocation(GPS, gpsFix);
    }

    private static Location at(double lat, double lng) {
        // The fix is tagged with the network provider's name even where it is used as a GPS fix.
        Location location = new Location(NET);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    private static HospitalListActivity open(Intent intent) {
        HospitalListActivity activity = Robolectric.buildActivity(HospitalListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the list at a network fix and waits for the answer. */
    private HospitalListActivity search(double lat, double lng) {
        fix(true, false, at(lat, lng), null);
        return answered(null);
    }

    /** Opens the list and waits until the answer dismisses its progress dialog. */
    private static HospitalListActivity answered(Intent intent) {
        // Dialogs already shown are counted first, so the progress dialog this activity shows sits
        // at that index; get throws if the activity showed none.
        int shown = ShadowDialog.getShownDialogs().size();
        HospitalListActivity activity = open(intent);
        Dialog progress = ShadowDialog.getShownDialogs().get(shown);
        // The progress dialog closes once the answer has been handled, so after this the list or
        // the error dialog is in place.
        waitFor(() -> !progress.isShowing());
        return activity;
    }

    private static String row(ListView list, int position, int id) {
        // Inflates the row fresh and reads one field of it by id.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String message() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void nearbyTileOpensTheTypeListWhoseTapStartsTheSearch() {
        HomeActivity home = home();
        // Tile 7 starts NearByActivity, whose content's first child is the type ListView.
        tap(home, R.id.gridView1, 7);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(NearByActivity.class.getName(), intent.getComponent().getClassName());
        NearByActivity types = Robolectric.buildActivity(NearByActivity.class, intent).setup().get();
        ListView list = (ListView) ((ViewGroup) types.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping position 1 sets the static type to atm before the list activity is started.
        list.performItemClick(null, 1, 0);
        assertEquals("atm", HospitalListActivity.placeType);
        assertEquals(HospitalListActivity.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listsNearbyPlacesAndReusesTheSavedLocation() {
        HospitalListActivity activity = search(18.5286, 73.8740);
        // The first dialog shown during the search is the progress dialog titled by dialog_title.
        assertEquals(app.getString(R.string.dialog_title), shadowOf(ShadowDialog.getShownDialogs().get(0)).getTitle());
        ListView list = (ListView) activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ruby Hall Clinic", row(list, 0, R.id.name));
        assertEquals("pune-ruby-hall", row(list, 0, R.id.reference));
        assertEquals("Sassoon General Hospital", row(list, 1, R.id.name));

        // There is no fix this time, yet the list shows the same places, so the point from the
        // previous search was saved and reused.
        fix(true, false, null, null);
        HospitalListActivity again = answered(null);
        ListView saved = (ListView) again.findViewById(R.id.list);
        assertEquals("Ruby Hall Clinic", row(saved, 0, R.id.name));
        // The map and the details take the searched point as the user's position.
        again.findViewById(R.id.btn_show_map).performClick();
        // The map button passes latitude as a string extra, while the details intent carries
        // longitude as a double; 73.8740 reads back as 73.874.
        assertEquals("18.5286", shadowOf(again).getNextStartedActivity().getStringExtra("user_latitude"));
        saved.performItemClick(saved.getAdapter().getView(0, null, saved), 0, 0);
        assertEquals(73.874, shadowOf(again).getNextStartedActivity().getDoubleExtra("user_longitude", 0), 0);
    }

    @Test
    public void zeroResultsWidensTheSearch() {
        HospitalListActivity.placeType = "atm";
        // With type atm at radius 1000, the first search ends without a list: the activity
        // finishes and the radius is tripled to 3000 before the next list is started.
        HospitalListActivity first = search(18.5286, 73.8740);
        assertTrue(first.isFinishing());
        assertEquals(3000, HospitalListActivity.searchRadius);
        HospitalListActivity wider = answered(shadowOf(first).getNextStartedActivity());
        ListView list = (ListView) wider.findViewById(R.id.list);
        assertEquals("HDFC Bank ATM", row(list, 0, R.id.name));
        // A new search from the type list starts from the first radius again.
        NearByActivity types = Robolectric.buildActivity(NearByActivity.class).setup().get();
        ((ListView) ((ViewGroup) types.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        // Tapping a type resets the static radius to 1000, undoing the widening.
        assertEquals(1000, HospitalListActivity.searchRadius);
    }

    @Test
    public void aClosedListStopsItsLocationUpdates() {
        // Network provider on with no fix at all. After destroy, no listener may remain registered
        // with the location manager.
        fix(true, false, null, null);
        Robolectric.buildActivity(HospitalListActivity.class).setup().destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void tappingAPlaceOpensItsDetailsWithDirections() {
        HospitalListActivity activity = search(18.5286, 73.8740);
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The item view is passed along with the click, as a real tap would; position 1 is the
        // second place listed.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SinglePlaceActivity place = Robolectric.buildActivity(SinglePlaceActivity.class, intent).setup().get();
        // The details layout is read by child order: name, then address, then the directions
        // button.
        ViewGroup layout = (ViewGroup) ((ViewGroup) place.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Sassoon General Hospital", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("Jai Prakash Narayan Road, near Pune Station, Pune", ((TextView) layout.getChildAt(1)).getText().toString());
        layout.getChildAt(2).performClick();
        // Directions run from the searched point (saddr) to the place's own coordinates (daddr).
        Intent maps = shadowOf(place).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("http://maps.google.com/maps?saddr=18.5286,73.874&daddr=18.5266,73.8706", maps.getDataString());
    }

    @Test
    public void mapButtonShowsTheUserAndEveryPlace() {
        HospitalListActivity activity = search(18.5286, 73.8740);
        activity.findViewById(R.id.btn_show_map).performClick();
        MapPane pane = Robolectric.buildActivity(MapPane.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        idle();
        java.util.List<Marker> markers = ((MapView) pane.findViewById(R.id.map)).map.markers;
        // One user marker comes first, then one per listed place in list order: 1 + 2 = 3.
        assertEquals(3, markers.size());
        assertEquals("You are here", markers.get(0).title);
        assertEquals(18.5286, markers.get(0).position.a, 1e-9);
        assertEquals("Ruby Hall Clinic", markers.get(1).title);
        assertEquals("Sassoon General Hospital", markers.get(2).title);
    }

    @Test
    public void locationServiceAsksTheNetworkFirstThenGps() {
        // The network provider is asked first: with both providers on and both fixes set, the
        // network fix at 18.5 wins; with no network fix, the GPS one at 19.0 is used.
        fix(true, true, at(18.5, 73.8), at(19.0, 72.8));
        assertEquals(18.5, new LocationService(app).getLatitude(), 0);
        fix(true, true, null, at(19.0, 72.8));
        assertEquals(19.0, new LocationService(app).getLatitude(), 0);
        // With both providers off the fixes are ignored, so location reads as disabled and
        // latitude as 0.0.
        fix(false, false, at(18.5, 73.8), at(19.0, 72.8));
        LocationService off = new LocationService(app);
        assertFalse(off.isLocationEnabled());
        assertEquals(0.0, off.getLatitude(), 0);
    }

    @Test
    public void theRadiusStopsGrowingPastFortyKilometres() {
        // Worked: a zero-result search at 27000 triples the radius to 81000. The next search at
        // 81000 widens no further: it shows the no-places message and keeps the activity open.
        HospitalListActivity.searchRadius = 27000;
        HospitalListActivity first = search(21.1458, 79.0882);
        assertEquals(81000, HospitalListActivity.searchRadius);
        HospitalListActivity last = answered(shadowOf(first).getNextStartedActivity());
        assertEquals("Sorry no places found.", message());
        assertFalse(last.isFinishing());
    }

    @Test
    public void otherStatusesShowTheirDialogs() throws Exception {
        // Each status gets its own server that answers every path with just that status, so the
        // message shown depends on the status alone.
        String[][] cases = {
                {"REQUEST_DENIED", "Sorry error occured. Request denied"},
                {"INVALID_REQUEST", "Sorry error occured. Request invalid"},
                {"UNKNOWN_ERROR", "Sorry unknown error occured. Try again"},
                {"OVER_QUERY_LIMIT", "Query over limit. Check back in a few minutes"},
                {"NOT_FOUND", "Sorry, Unknown error occured"}};
        for (String[] c : cases) {
            // Port 0 picks a free port, and the property is repointed to it before each search.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            byte[] body = ("{\"status\":\"" + c[0] + "\"}").getBytes();
            server.createContext("/", exchange -> {
                // The declared length matches the body exactly, so the response is sent with a
                // fixed length.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
            System.setProperty("google.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
            search(18.5286, 73.8740);
            assertEquals(c[1], message());
            // stop(0) closes the server at once. The next case starts a fresh one, and tearDown
            // clears the property afterwards.
            server.stop(0);
        }
    }

    @Test
    public void errorDialogsLeadWhereTheirButtonsSay() {
        String back = NearByActivity.class.getName();
        // Both providers off: a Location Error dialog opens. Its positive button goes to location
        // settings with a toast, and its negative button goes back to the type list.
        fix(false, false, null, null);
        assertButtonStarts(AlertDialog.BUTTON_POSITIVE, Settings.ACTION_LOCATION_SOURCE_SETTINGS, "Location Error");
        assertEquals("Please Turn ON Location option", ShadowToast.getTextOfLatestToast());
        assertButtonStarts(AlertDialog.BUTTON_NEGATIVE, back, "Location Error");
        // Network on but no fix: no dialog appears, and the list finishes at once with the failure
        // toast.
        fix(true, false, null, null);
        assertTrue(open(null).isFinishing());
        assertEquals("Failed to search location. Please try after sometime.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the Connection Error dialog appears, even though the location
        // state alone would finish the list as above, so connectivity is checked first.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertButtonStarts(AlertDialog.BUTTON_POSITIVE, Settings.ACTION_WIRELESS_SETTINGS, "Connection Error");
        assertButtonStarts(AlertDialog.BUTTON_NEGATIVE, back, "Connection Error");
    }

    /** The dialog's button starts the settings action or the activity named, and finishes. */
    private static void assertButtonStarts(int button, String started, String title) {
        // A fresh list is opened each time, so each button is tried on its own dialog.
        HospitalListActivity activity = open(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Settings pages are matched by action and the type list by class name, whichever the
        // started intent carries.
        assertEquals(started, intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
        assertTrue(activity.isFinishing());
    }
}
