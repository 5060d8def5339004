// Stand-in for Play services' Task (com.google.android.gms.d.e): a task that has already finished.
package com.google.android.gms.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class e<T> {

    private final Exception failure;

    /** failure: null when the task succeeded. */
    public e(Exception failure) {
        this.failure = failure;
    }

    /** Tells the listener on the main thread. */
    public e<T> a(Activity activity, final a_2<T> listener) {
        // The activity is ignored here, while Play services also drops the listener once that
        // activity stops.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(e.this);
            }
        });
        return this;
    }

    public boolean a() {
        return failure == null;
    }

    public Exception c() {
        return failure;
    }
}
