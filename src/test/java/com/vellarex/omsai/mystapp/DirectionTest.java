/*
 * Drives the Direction tile end to end under Robolectric: the location permission flow on the home
 * grid, then picking places, routing, input checks and the maps hand-off inside
 * DirectionMapActivity, and finally the duration formatter and the autocomplete adapter on their
 * own. Two helpers build every map test: direction() reaches the map activity through the tile,
 * and pick() fills one field with a chosen suggestion. Tests share only the Robolectric
 * application. The one global the last test changes, the gazetteer property, is restored in a
 * finally block.
 */
package com.vellarex.omsai.mystapp;

import static com.vellarex.omsai.mystapp.Screens.content;
import static com.vellarex.omsai.mystapp.Screens.home;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static com.vellarex.omsai.mystapp.Screens.waitFor;
import static com.vellarex.omsai.mystapp.map.DurationFormatter.formatDuration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.inputmethod.CompletionInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.google.android.gms.common.api.c;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.vellarex.omsai.mystapp.map.DirectionMapActivity;
import com.vellarex.omsai.mystapp.map.PlaceAutocompleteAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The Direction tile. */
@RunWith(RobolectricTestRunner.class)
public class DirectionTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    /** What a permission request starts: the system's permission prompt. */
    private static final String PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";

    /**
     * Robolectric's application for the current test, whose shadow grants permissions and checks
     * which activities can be started.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The home grid, the Direction tile tapped with location granted, and the activity it starts. */
    private static DirectionMapActivity direction() {
        HomeActivity home = home();
        // Granted before the tap, so the tile starts DirectionMapActivity instead of the
        // permission prompt.
        shadowOf(app()).grantPermissions(FINE);
        tap(home, R.id.gridView1, 6);
        Intent started = shadowOf(home).getNextStartedActivity();
        // Building from the intent the tile started keeps whatever the tile put into it. setup
        // runs create through resume, and idle lets posted work finish before the activity is
        // returned.
        DirectionMapActivity activity = Robolectric.buildActivity(DirectionMapActivity.class, started).setup().get();
        idle();
        return activity;
    }

    /** Types into the field and taps the first suggestion once the ones for this text are shown. */
    private static void pick(Activity activity, int field, String text) {
        AutoCompleteTextView view = (AutoCompleteTextView) activity.findViewById(field);
        view.setText(text);
        // Checking that the first item starts with the typed text skips suggestions left from an
        // earlier text. For example, after Pune the destination field waits until an item starting
        // with Aurangabad is listed.
        waitFor(() -> view.getAdapter().getCount() > 0 && view.getAdapter().getItem(0).toString().startsWith(text));
        view.showDropDown();
        idle();
        // onCommitCompletion acts only while the popup is showing, which is why showDropDown comes
        // first. Completion position 0 selects the first suggestion.
        view.onCommitCompletion(new CompletionInfo(0, 0, null));
        idle();
    }

    private static TextView textView(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void directionTileAsksForLocationThenOpensTheMap() {
        HomeActivity home = home();
        tap(home, R.id.gridView1, 6);
        // Without the grant the tap starts only the prompt: the next started activity is the
        // prompt and none follows it, so the map is not opened yet. The request uses code 1.
        assertEquals(PROMPT, shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);

        // Once the permission is granted, the same tap starts the map activity directly.
        shadowOf(app()).grantPermissions(FINE);
        tap(home, R.id.gridView1, 6);
        assertEquals(DirectionMapActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionAnswerShowsTheReasonOrTheSettingsPage() {
        HomeActivity home = home();
        MainGridFragment grid = (MainGridFragment) content(home);
        tap(home, R.id.gridView1, 6);
        // The prompt answers the activity (nothing hands that on to the grid), then the grid hears it.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, null);
        // Each answer below is fed with request code 1, the code the tile's request used.
        String[] asked = {FINE};
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // A granted answer leaves no dialog and starts nothing.
        grid.a(1, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Denied, but a reason may be given: the dialog; OK asks again, Cancel points to settings.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        grid.a(1, asked, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Services Permission required for this app", shadowOf(dialog).getMessage());
        // The positive button starts the permission prompt again, seen as the next started
        // activity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(PROMPT, shadowOf(home).getNextStartedActivity().getAction());
        // A second denial brings the dialog back, and its negative button only shows a toast.
        grid.a(1, asked, denied);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());

        // Denied for good: the app's settings page.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        // With no rationale to give, no dialog appears: a toast is shown and the app's own details
        // page opens, addressed by a package URI.
        grid.a(1, asked, denied);
        assertEquals("Go to settings and enable location permissions", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
    }

    @Test
    public void pickingStartAndDestinationDrawsTheRouteWithDistanceAndTime() {
        DirectionMapActivity activity = direction();
        pick(activity, R.id.start, "Pune");
        // Picking replaces the typed text with the full description of the first suggestion.
        assertEquals("Pune, Pune District, Maharashtra", textView(activity, R.id.start).getText().toString());
        pick(activity, R.id.destination, "Aurangabad");
        TextView first = textView(activity, R.id.tvtimedist);
        // The route text is filled in asynchronously, so the test waits until it is non-empty.
        waitFor(() -> first.getText().length() > 0);

        // Pune to Aurangabad: 217.02 km on the great circle, at the routing stand-in's 50 km/h.
        assertEquals("Route 1: Distance: 217.02KM  Time: 4 hours 20 mins", first.getText().toString());
        // One polyline for the single route and two markers, start first and then destination,
        // placed at the coordinates of the picked places.
        com.google.android.gms.maps.c map = ((MapView) activity.findViewById(R.id.map)).map;
        assertEquals(1, map.polylines.size());
        assertEquals(2, map.markers.size());
        assertEquals("18.5204,73.8567, 19.8762,75.3433", map.markers.get(0).position + ", " + map.markers.get(1).position);
    }

    @Test
    public void sendWithoutPickedPlacesSaysWhatIsMissing() {
        DirectionMapActivity activity = direction();
        TextView start = textView(activity, R.id.start);
        TextView destination = textView(activity, R.id.destination);
        // The start text is typed but not picked, so that field gets the error, and the empty
        // destination is reported in a toast.
        start.setText("Pun");
        activity.findViewById(R.id.send).performClick();
        assertEquals("Choose location from dropdown.", start.getError().toString());
        assertEquals("Please choose a destination.", ShadowToast.getTextOfLatestToast());

        // The cases are reversed: now the destination field gets the error and the missing start
        // is reported. showedToast checks every toast shown, not only the latest one.
        start.setText("");
        destination.setText("Aur");
        activity.findViewById(R.id.send).performClick();
        assertEquals("Choose location from dropdown.", destination.getError().toString());
        assertTrue(ShadowToast.showedToast("Please choose a starting point."));

        // With no active network the latest toast is the connectivity message, even though both
        // fields are still unpicked.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.findViewById(R.id.send).performClick();
        assertEquals("No internet connectivity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapButtonHandsBothPointsToAMapsApp() {
        DirectionMapActivity activity = direction();
        activity.findViewById(R.id.btn_show_map).performClick();
        // Before both places are picked, the button only shows a toast.
        assertEquals("Please select Starting and Destination ", ShadowToast.getTextOfLatestToast());

        pick(activity, R.id.start, "Pune");
        pick(activity, R.id.destination, "Aurangabad");
        // Waits for the route text as the previous test does, so the asynchronous work of the
        // picks is done before the button is pressed.
        waitFor(() -> textView(activity, R.id.tvtimedist).getText().length() > 0);
        activity.findViewById(R.id.btn_show_map).performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        // saddr and daddr are the latitude,longitude pairs of the two picked places, the same
        // positions the markers use.
        Uri address = Uri.parse("http://maps.google.com/maps?saddr=18.5204,73.8567&daddr=19.8762,75.3433");
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals(address, maps.getData());
        assertEquals("com.google.android.apps.maps", maps.getPackage());

        // Without the maps app, any handler of the address takes it.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, address), browser);
        // With checkActivities(true), starting an intent that no activity resolves fails. Only the
        // package-less address intent is registered here, so the intent aimed at the maps app
        // cannot start and the activity falls back to one with no package.
        shadowOf(app()).checkActivities(true);
        activity.findViewById(R.id.btn_show_map).performClick();
        maps = shadowOf(activity).getNextStartedActivity();
        assertEquals(address, maps.getData());
        assertNull(maps.getPackage());
    }

    @Test
    public void backLeavesTheMap() {
        DirectionMapActivity activity = direction();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void durationShowsWholeHoursAndMinutes() {
        // Seconds become whole hours and minutes, and the remainder is dropped. For example, 59 s
        // gives 0 mins, and 7530 s is 2 hours (7200 s) plus 330 s, which is 5 mins with 30 s
        // dropped. A count of exactly 1 takes the singular form, and a zero minute part is left
        // out, as 3600 s shows.
        assertEquals("0 mins", formatDuration(59));
        assertEquals("1 min", formatDuration(60));
        assertEquals("45 mins", formatDuration(2700));
        assertEquals("1 hour", formatDuration(3600));
        assertEquals("1 hour 1 min", formatDuration(3660));
        assertEquals("2 hours 5 mins", formatDuration(7530));
    }

    /** The adapter's count after filtering, and whether it told its views "changed" or "invalidated". */
    private static String filter(PlaceAutocompleteAdapter adapter, String text) {
        // A one-element array lets the anonymous observer record a value that the method reads
        // after waiting. null means nothing has been reported yet.
        String[] told = {null};
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                told[0] = "changed";
            }

            @Override
            public void onInvalidated() {
                told[0] = "invalidated";
            }
        };
        adapter.registerDataSetObserver(observer);
        // Filter runs its filtering off the calling thread and reports through the observer, hence
        // the wait for either notification.
        adapter.getFilter().filter(text);
        waitFor(() -> told[0] != null);
        // Unregistered so that later filtering of the same adapter does not write into this call's
        // array.
        adapter.unregisterDataSetObserver(observer);
        // The result reads as the count and then the notification, such as "1 changed" or "0
        // invalidated", so each assert checks both at once.
        return adapter.getCount() + " " + told[0];
    }

    @Test
    public void autocompleteOffersPlacesInTheBoundsFirstAndNothingOnFailure() {
        c client = new c.a_2(app()).b();
        PlaceAutocompleteAdapter adapter = new PlaceAutocompleteAdapter(app(), android.R.layout.simple_list_item_1, client, null, null);
        assertEquals("0 invalidated", filter(adapter, "Nagpur"));
        client.e();
        assertEquals("1 changed", filter(adapter, "Nagpur"));
        // A text with no matching place gives the empty, invalidated result again.
        assertEquals("0 invalidated", filter(adapter, "Delhi"));

        // The map's bounds (around Nagpur) put the places in them first; those outside still follow.
        LatLngBounds nagpur = new LatLngBounds(new LatLng(20.5, 78.5), new LatLng(21.5, 79.5));
        // Worked: for "na", Nagpur lies inside the box spanning latitudes 20.5 to 21.5 and
        // longitudes 78.5 to 79.5, so it comes first; the other two still follow, giving a count
        // of 3. "na" also matches inside Shivajinagar, so matching is not limited to the start of
        // a name.
        PlaceAutocompleteAdapter biased = new PlaceAutocompleteAdapter(app(), android.R.layout.simple_list_item_1, client, nagpur, null);
        assertEquals("3 changed", filter(biased, "na"));
        // Only the text before the first comma of each item's description is compared.
        assertEquals("Nagpur | Nashik | Shivajinagar Bus Station",
                biased.getItem(0).toString().split(",")[0] + " | " + biased.getItem(1).toString().split(",")[0]
                        + " | " + biased.getItem(2).toString().split(",")[0]);

        // The current gazetteer location is kept so the finally block can restore it whether or
        // not the assert passes, since later tests in the same JVM read the same property.
        String gazetteer = System.getProperty("places.gazetteer.file");
        // A file that does not exist turns the text that just gave one place into the empty,
        // invalidated result.
        System.setProperty("places.gazetteer.file", "missing.json");
        try {
            assertEquals("0 invalidated", filter(adapter, "Nagpur"));
        } finally {
            System.setProperty("places.gazetteer.file", gazetteer);
        }
    }
}
