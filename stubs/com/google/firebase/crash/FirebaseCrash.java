// Stand-in for Firebase's crash reporting (com.google.firebase.crash.FirebaseCrash): logs what it is given.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {

    private static final String TAG = "FirebaseCrash";

    public static void a(String message) {
        Log.i(TAG, message);
    }

    /**
     * Only logs; nothing is sent as a crash report.
     */
    public static void a(Throwable error) {
        Log.e(TAG, "reported", error);
    }
}
