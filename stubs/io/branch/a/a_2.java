// Stand-in for the link sharing service's shareable content object (BranchUniversalObject).
package io.branch.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.d;

public class a_2 {

    public enum a_3 {
        PUBLIC
    }

    private String identifier;

    public a_2 a(String identifier) {
        this.identifier = identifier;
        return this;
    }

    // Title, description, indexing mode and metadata feed the real service's link previews, which
    // the plain link has none of.

    public a_2 b(String title) {
        return this;
    }

    public a_2 c(String description) {
        return this;
    }

    public a_2 a(a_3 indexMode) {
        return this;
    }

    public a_2 a(String key, String value) {
        return this;
    }

    /** Makes the link and hands it to the listener on the main thread. */
    public void a(Context context, io.branch.referral.a.a_2 properties, final d.b listener) {
        // Built locally and never fails; the real service makes a short link over the network.
        final String url = properties.link(identifier);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(url, null);
            }
        });
    }

    /** Shows the system chooser with the style's message followed by the link. */
    public void a(Activity activity, io.branch.referral.a.a_2 properties, io.branch.referral.a.b style,
                  d.c listener) {
        // The listener is ignored; the real sheet reports its launch, the channel chosen and its
        // dismissal.
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, style.title);
        send.putExtra(Intent.EXTRA_TEXT, style.message + properties.link(identifier));
        activity.startActivity(Intent.createChooser(send, style.title));
    }
}
