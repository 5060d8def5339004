/*
 * Gathers static helpers: a check for a connected network, three separate checks for signs of a
 * rooted device, and two pass-throughs to the interstitial ad object that load a request and show
 * it.
 */
package com.vellarex.omsai.mystapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

import java.io.File;
import java.io.IOException;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Build tags of a test-signed system image. */
    public static boolean checkRootMethod1() {
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /**
     * Only this one fixed path is checked.
     */
    public static boolean checkRootMethod2() {
        return new File("/system/app/Superuser.apk").exists();
    }

    /** True when `which su` can be launched; its output is not read. */
    public static boolean checkRootMethod3() {
        try {
            Runtime.getRuntime().exec("/system/xbin/which su");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void loadInterstitial(g interstitialAd) {
        interstitialAd.a(new c_2.a_2().a());
    }

    public static void showInterstitial(g interstitialAd) {
        // c is called only after a() returns true.
        if (interstitialAd.a()) {
            interstitialAd.c();
        }
    }
}
