// Stand-in for the support library's drawer toggle (android.support.v7.app.c): puts the drawer indicator on the
// action bar's home button and describes it by the drawer's state. Taps on home stay with the activity.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class c implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final int openDescription;
    private final int closeDescription;

    public c(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openDescription, int closeDescription) {
        // The drawer and toolbar are ignored here, so a home tap does not toggle the drawer;
        // ActionBarDrawerToggle built with a toolbar opens and closes the drawer itself.
        this.activity = activity;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /** Restores the drawer indicator. */
    public void a() {
        ActionBar bar = activity.getActionBar();
        bar.setHomeAsUpIndicator(android.R.drawable.ic_menu_sort_by_size);
        bar.setHomeActionContentDescription(openDescription);
    }

    @Override
    public void onDrawerOpened(View drawer) {
        activity.getActionBar().setHomeActionContentDescription(closeDescription);
    }

    @Override
    public void onDrawerClosed(View drawer) {
        activity.getActionBar().setHomeActionContentDescription(openDescription);
    }
}
