/*
 * Checks the chrome around HomeActivity: the toolbar's home button, the drawer's share entries,
 * the back-press sequence, session logging across start and stop, and the rating prompt on a later
 * launch. Helpers find the drawer, read the toolbar icon's resource, run a drawer entry through to
 * its share chooser, and search a dialog's views for its RatingBar. Most checks depend on the
 * order of presses, and each press is followed by idle so fragment transactions settle before the
 * next assertion.
 */
package com.vellarex.omsai.mystapp;

import static com.vellarex.omsai.mystapp.Screens.content;
import static com.vellarex.omsai.mystapp.Screens.home;
import static com.vellarex.omsai.mystapp.Screens.idle;
import static com.vellarex.omsai.mystapp.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.Toolbar;

import com.vellarex.omsai.mystapp.Train.TrainMenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeDrawerTest {

    private static DrawerLayout drawer(HomeActivity home) {
        return (DrawerLayout) home.findViewById(R.id.drawer_layout);
    }

    /**
     * Reads the resource id the toolbar's navigation drawable was created from, so that icons can
     * be compared as resource ids.
     */
    private static int indicator(HomeActivity home) {
        return shadowOf(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon()).getCreatedFromResId();
    }

    /** Taps the drawer's item at the position and returns the text the started chooser sends. */
    private static String share(HomeActivity home, int position) {
        // The toolbar's home item is the way into the drawer on the grid, as the home-button test
        // shows.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertTrue(drawer(home).g(Gravity.START));
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        nav.performItemClick(null, position, position);
        idle();
        assertFalse(drawer(home).g(Gravity.START));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent under EXTRA_INTENT, and that intent's
        // EXTRA_TEXT is the text that gets shared.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Depth-first search from the given view. It returns the first RatingBar met in child order,
     * or null when the tree has none; a view that is not a group ends the loop at once.
     */
    private static RatingBar ratingBar(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RatingBar found = ratingBar(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void homeButtonGoesBackFromAStackedScreenAndOpensTheDrawerOnTheGrid() {
        HomeActivity home = home();
        // Tile 2 stacks a screen over the grid, which switches the toolbar icon to the back arrow.
        tap(home, R.id.gridView1, 2);
        assertEquals(R.drawable.ic_arrow_back, indicator(home));

        // On a stacked screen the home button pops back to the grid and restores the sort icon,
        // leaving the drawer alone.
        shadowOf(home).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(content(home) instanceof MainGridFragment);
        assertEquals(android.R.drawable.ic_menu_sort_by_size, indicator(home));
        assertFalse(drawer(home).g(Gravity.START));

        // Only with the grid showing does the same button open the drawer.
        shadowOf(home).clickMenuItem(android.R.id.home);
        assertTrue(drawer(home).g(Gravity.START));
    }

    @Test
    public void drawerShareAndReferStartChoosersAndCloseTheDrawer() {
        HomeActivity home = home();
        // Entry 0 shares the app's name and its store address.
        String text = share(home, 0);
        assertTrue(text.contains("MH-Indicator"));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.vellarex.omsai.mystapp"));

        String link = "https://link.example/item/12345?channel=facebook&feature=sharing";
        // Entry 1 shares a generated link, which is also the first entry written under the MyApp
        // log tag.
        assertTrue(share(home, 1).endsWith("Click on link to download this app: " + link));
        assertEquals("got my Branch link to share: " + link, ShadowLog.getLogsForTag("MyApp").get(0).msg);
    }

    @Test
    public void backClosesTheDrawerThenPopsThenExitsOnASecondPressWithinTwoSeconds() {
        HomeActivity home = home();
        tap(home, R.id.gridView1, 2);
        drawer(home).e(Gravity.START);
        // With the drawer open, the first back press only closes it, and the stacked train screen
        // stays.
        home.onBackPressed();
        idle();
        assertFalse(drawer(home).g(Gravity.START));
        assertTrue(content(home) instanceof TrainMenuFragment);

        // The second back press pops the fragment stack to the grid.
        home.onBackPressed();
        idle();
        assertTrue(content(home) instanceof MainGridFragment);

        // On the grid, back asks for a second press instead of leaving.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by two seconds lets the window lapse, so this press only
        // repeats the toast: two toasts in total, and the activity stays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());

        // Both databases are created first so that their removal on exit can be checked.
        home.openOrCreateDatabase("webview.db", Context.MODE_PRIVATE, null).close();
        home.openOrCreateDatabase("webviewCache.db", Context.MODE_PRIVATE, null).close();
        // With no time advanced, this press falls inside the window, so the activity finishes and
        // both databases are gone.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertFalse(home.getDatabasePath("webview.db").exists());
        assertFalse(home.getDatabasePath("webviewCache.db").exists());
    }

    @Test
    public void branchSessionOpensOnStartAndClosesOnStopWithNoError() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // The session tag's entry 0 is written once the activity has started and entry 1 after
        // stop. An empty MyApp tag shows that nothing was logged there.
        assertEquals("session opened", ShadowLog.getLogsForTag("Branch").get(0).msg);
        controller.stop();
        assertEquals("session closed", ShadowLog.getLogsForTag("Branch").get(1).msg);
        assertTrue(ShadowLog.getLogsForTag("MyApp").isEmpty());
    }

    @Test
    public void ratingPromptOnTheThirdLaunchReachesBothListeners() {
        // home() is the first launch and each build below is another: the second launch shows no
        // dialog, and the third does.
        HomeActivity home = home();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Robolectric.buildActivity(HomeActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The rating bar sits in the dialog's own view tree, found by walking from the decor view.
        // A rating of 4 is set before the positive button is pressed.
        ratingBar(dialog.getWindow().getDecorView()).setRating(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // All three toasts must have been shown, not just the latest, which is why showedToast is
        // used.
        assertTrue(ShadowToast.showedToast("Thanks for your review"));
        assertTrue(ShadowToast.showedToast("Please wait..."));
        assertTrue(ShadowToast.showedToast("Show your love for app on PlayStore with your Positive Review"));

        // The toast count is taken first, so any toast from the call with 3 on the first activity
        // would show up as a difference.
        int shown = ShadowToast.shownToastCount();
        home.a_(3);
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
