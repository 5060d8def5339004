// Stand-in for Play services' PendingResult (named here): holds a result the stand-in services have worked out.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public final class PendingResult<R> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /** Hands the result to the callback on the main thread. */
    public void a(final h<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(result);
            }
        });
    }

    /** Waits for the result; it is ready as soon as this exists. */
    public R a(long time, TimeUnit unit) {
        return result;
    }
}
