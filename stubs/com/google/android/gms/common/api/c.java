// Stand-in for Play services' GoogleApiClient (com.google.android.gms.common.api.c): connecting always succeeds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class c {

    /** The context the client was built with; the location stand-in reads its LocationManager. */
    public final Context context;
    private final b callbacks;
    private boolean connected;

    c(Context context, b callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** Connects and tells the connection callbacks on the main thread. */
    public void e() {
        // Connected turns true at once, before the callback runs; a Play services client reports
        // not connected until the connection completes and its callback fires.
        connected = true;
        if (callbacks != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callbacks.a(null);
                }
            });
        }
    }

    /** Disconnects: the client is no longer connected. */
    public void g() {
        connected = false;
    }

    public boolean i() {
        return connected;
    }

    public static class a_2 {

        private final Context context;
        private b callbacks;

        public a_2(Context context) {
            this.context = context;
        }

        /** Every api is served by the stand-ins, so adding one changes nothing. */
        public a_2 a(Api api) {
            return this;
        }

        public a_2 a(b callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** Connecting never fails, so the failure listener is never called. */
        public a_2 a(c_2 listener) {
            return this;
        }

        public c b() {
            return new c(context, callbacks);
        }
    }

    /** Connection callbacks: a(Bundle) on connect, a(int) on suspension. */
    public interface b {

        void a(Bundle connectionHint);

        void a(int cause);
    }

    public interface c_2 {

        void a(com.google.android.gms.common.a_2 result);
    }
}
