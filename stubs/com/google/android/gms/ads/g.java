// Stand-in for Play services' InterstitialAd (com.google.android.gms.ads.g): there is no ad network, so an ad never loads or shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class g {

    private String unitId;

    public g(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(c_2 request) {
        Log.i("ads", "interstitial " + unitId + ": no ad network, nothing loaded");
    }

    /** An ad never opens, so the listener is never told anything. */
    public void a(a_2 listener) {
    }

    /** Is an ad loaded: never. */
    public boolean a() {
        return false;
    }

    /** Is an ad loading: the load ends at once, empty. */
    public boolean b() {
        return false;
    }

    public void c() {
        Log.i("ads", "interstitial " + unitId + ": no ad loaded, nothing shown");
    }
}
