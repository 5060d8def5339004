// Stand-in for Play services' AdListener (com.google.android.gms.ads.a_2).
package com.google.android.gms.ads;

public class a_2 {

    /** The ad was closed; nothing to do by default. */
    public void c() {
    }
}
