// Stand-in for the support library's AppCompatActivity (android.support.v7.app.g), built on android.app.Activity:
// the toolbar becomes the framework action bar, fragments go through the framework FragmentManager.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.b.t;
import android.support.v7.widget.Toolbar;

public class g extends Activity {

    /** Makes the toolbar the action bar (the theme must have no action bar of its own). */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar. */
    public a g() {
        return new a(getActionBar());
    }

    /** Back pops the fragment back stack first (Robolectric's Activity.onBackPressed only finishes). */
    @Override
    public void onBackPressed() {
        if (getFragmentManager().isStateSaved() || !getFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    /** The fragment manager. */
    public t e() {
        return new t(getFragmentManager());
    }
}
