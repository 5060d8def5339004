/*
 * Helpers that let the tests drive the app under Robolectric, where main-thread work runs only
 * when the main looper is idled. Background work answers on the main thread, so waitFor sleeps
 * briefly and idles again until its condition holds. home() combines this with the serial
 * AsyncTask executor to reach HomeActivity the way sign-in does.
 */
package com.vellarex.omsai.mystapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.AsyncTask;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;

import org.robolectric.Robolectric;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.FutureTask;

/** What the tests share: the app started as LoginActivity starts it, taps, and waiting. */
public class Screens {

    /** Runs what is posted to the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (background work answers on it). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // The 10 s deadline is checked only between sleeps. A condition that is already true
        // returns after one idle, and one that is never met ends in an AssertionError instead of
        // hanging the run.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * LoginActivity signs in and starts HomeActivity, which is built with that intent. Its root
     * check has ended by then (it runs on AsyncTask's serial executor).
     */
    public static HomeActivity home() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty task is queued behind whatever LoginActivity put on the serial executor, so its
        // being done shows that those tasks have run.
        FutureTask<Void> checked = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(checked);
        waitFor(checked::isDone);
        // getNextStartedActivity removes the intent it returns, so the intent is consumed here.
        Intent started = shadowOf(login).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        idle();
        return home;
    }

    /** Taps the item at the position of a list or grid of the current screen. */
    public static void tap(HomeActivity home, int listId, int position) {
        AdapterView<?> list = (AdapterView<?>) home.findViewById(listId);
        // A fresh row, built by getView with no recycled view, is passed. performItemClick calls
        // the list's item click listener, not a listener set on the row itself.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        idle();
    }

    /** The web page's client hears that loading the address failed. */
    public static void failed(WebView web, String url, boolean mainFrame) {
        // Calls the client's onReceivedError directly with a fixed host-lookup error for a GET
        // request. mainFrame lets a test tell a failed page apart from a failed subresource.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
    }

    /** The screen shown in HomeActivity's content. */
    public static Fragment content(HomeActivity home) {
        return home.getFragmentManager().findFragmentById(R.id.flContent);
    }
}
