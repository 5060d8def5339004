// Stand-in for the link sharing service's share sheet style (ShareSheetStyle); the sheet is the system chooser.
package io.branch.referral.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import io.branch.referral.an;

public class b {

    public final String title;
    public final String message;

    public b(Context context, String title, String message) {
        this.title = title;
        this.message = message;
    }

    // The system chooser lists the apps itself, so the options below have no place in it.

    public b a(Drawable icon, String label, String done) {
        return this;
    }

    public b a(Drawable icon, String label) {
        return this;
    }

    public b a(an.a_2 preferred) {
        return this;
    }

    public b a(boolean fullWidth) {
        return this;
    }
}
