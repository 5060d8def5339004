// Stand-in for the support library's ActionBar (android.support.v7.app.a), handing on to android.app.ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {

    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** Shows the home-as-up indicator. */
    public void a(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    /** Lets the home button be tapped. */
    public void b(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** Sets the home-as-up indicator's drawable. */
    public void a(int drawableId) {
        bar.setHomeAsUpIndicator(drawableId);
    }
}
