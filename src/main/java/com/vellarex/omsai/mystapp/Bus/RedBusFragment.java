/*
 * Opens a fixed booking site in a fragment-hosted AdvancedWebView with JavaScript, cookies and app
 * cache turned on. onCreateView inflates the layout, stores the views in fields, hands this
 * fragment to webView.a and sets the screen title text. The a(String, Bitmap) and b(String)
 * overrides show and hide the spinner while a page loads, and a(int, String, String) swaps in a
 * local error image. A key listener uses Back to walk page history before the app sees the key.
 */
package com.vellarex.omsai.mystapp.Bus;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.b.o;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.common.Logger;

import im.delight.android.webview.AdvancedWebView;

public class RedBusFragment extends o implements AdvancedWebView.a {
    /**
     * Hidden on the first a(String, Bitmap) call; nothing here makes it visible again.
     */
    private TextView waitingText;
    private ProgressBar progressBar;
    private AdvancedWebView webView;
    AppPrefs helper;
    Context context;

    public RedBusFragment() {
        // Required empty public constructor
    }

    @Override
    public void a(int errorCode, String description, String failingUrl) {
        Logger.debug("PosFragment1", "SSL Error received" );

        webView.loadDataWithBaseURL("file:///android_asset/", "<img src='error.jpg' />", "text/html", "utf-8", null);

    }

    @Override
    public void a(String url, Bitmap favicon) {
        Logger.debug("PosFragment1", "onPage Started url is" + url);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        waitingText.setVisibility(View.GONE);
    }

    @Override
    public void b(String url) {
        Logger.debug("PosFragment1", "onPage finished url is" + url);
        progressBar.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void c(String url) {

    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        helper = new AppPrefs(h());
        d(true);

    }

    @Override
    @JavascriptInterface
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        // Uses the application context, so this field ties up no per-screen object.
        context = h().getApplicationContext();

        // Passes a fixed title; unlike BusTrainWebFragment, no arguments are read.
        HomeActivity.instance.g().a("RedBus Travels");

        waitingText = (TextView) view.findViewById(R.id.tvWaiting);
        webView = (AdvancedWebView)view.findViewById(R.id.webView);
        webView.a(h(), this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbr);
        webView.a(h(), this);
        // Cookies and third-party cookies are on, so the site's sessions and embedded logins
        // persist in the app's cookie store.
        webView.setGeolocationEnabled(false);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // On KitKat and later, the listener returns false without acting. Below KitKat, focus is
        // requested on each down and up, and the touch still goes on to the WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                    }

                    return false;
                }
            });
        } else {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            // Make sure the WebView receives focus on touch
                            v.requestFocusFromTouch();
                            break;
                    }
                    return false;
                }
            });
        }

        // onPageFinished is overridden with an empty body that does not call super.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(final WebView view, String url) {

            }

        });
        // Calls only super, so page titles do not replace the title set above.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });

        // Sets the layer type after the clients and before loading: hardware from KitKat (API 19)
        // on, software otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // The URL is fixed. Redirects and links then stay inside this WebView under the client set
        // above.
        webView.loadUrl("https://www.redbus.in/");

        // A Back ACTION_DOWN with history goes back one page and consumes the key. Every other
        // event falls through.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // Shadows the webView field but names the same view, since this listener is
                    // set only on it.
                    WebView webView = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                            break;
                    }
                }
                // Runs for each unconsumed key event, including each ACTION_UP. Passing true also
                // removes cached files from disk.
                webView.clearCache(true);
                // false lets the key continue. Back on the first page therefore goes on to the
                // host.
                return false;
            }
        });

        return view;
    }

}
