/*
 * Shows one web page in a fragment, picked from the "title" and "url" arguments: a title
 * containing a set Devanagari word loads the bundled asset mhinfo.htm, and any other title loads
 * the url. onCreateView inflates the layout, looks up the shared views, hands this fragment to
 * webView.a, turns on JavaScript, cookies and caching, and installs touch and key listeners. The
 * a(String, Bitmap), b(String) and a(int, String, String) overrides then switch the spinner,
 * waiting text and page. They read the view fields, so they depend on onCreateView having assigned
 * them. Back steps through page history before the key is let through.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.common.Logger;

import im.delight.android.webview.AdvancedWebView;

public class BusTrainWebFragment extends o implements AdvancedWebView.a {
    /**
     * Visible until the first a(String, Bitmap) call hides it; nothing in this class shows it
     * again.
     */
    private TextView waitingText;
    private ProgressBar progressBar;
    private AdvancedWebView webView;
    AppPrefs helper;
    /**
     * Set in onCreateView to the application context of the Context that h() returns.
     */
    Context context;

    public BusTrainWebFragment() {
        // Required empty public constructor
    }

    @Override
    public void a(int errorCode, String description, String failingUrl) {
        Logger.debug("PosFragment1", "SSL Error received" );

        webView.loadDataWithBaseURL("file:///android_asset/", "<img src='error.jpg' />", "text/html", "utf-8", null);

    }

    /**
     * Puts the spinner in indeterminate mode because no load percentage is read here, and keeps
     * the page visible while it loads.
     */
    @Override
    public void a(String url, Bitmap favicon) {
        Logger.debug("PosFragment1", "onPage Started url is" + url);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        waitingText.setVisibility(View.GONE);
    }

    /**
     * Clears both loading indicators. It only sets visibility, so calling it again for later pages
     * gives the same state.
     */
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
        View view = inflater.inflate(R.layout.fragment_web_bustrain, container, false);
        // The application context outlives this fragment, so keeping it in a field holds no
        // reference to a single screen.
        context = h().getApplicationContext();

        // The arguments must be set and must carry a non-null "title", or the contains check below
        // throws NullPointerException. "url" may be null only when the title takes the asset
        // branch.
        Bundle bundle = this.g();
        String tvTitle = bundle.getString("title");
        final String tvurl = bundle.getString("url");

        // The empty-string concatenation turns a null title into the text "null". A null title
        // still fails later at the contains check.
        HomeActivity.instance.g().a(""+tvTitle);

        waitingText = (TextView) view.findViewById(R.id.tvWaiting);
        webView = (AdvancedWebView)view.findViewById(R.id.webView);
        webView.a(h(), this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbr);
        webView.a(h(), this);
        // Geolocation is off. Cookies, including third-party cookies, are on, and so is the app
        // cache. LOAD_DEFAULT serves cached pages while they are still valid and goes to the
        // network otherwise.
        webView.setGeolocationEnabled(false);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page scripts may open new windows without a user tap, and JavaScript runs for the remote
        // url as well as for the asset.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Hardware layers are used from KitKat (API 19) on and software layers below it. The same
        // choice is made again further down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // From KitKat on, the listener does nothing and returns false, so every touch goes on to
        // the WebView's own handling.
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        else
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Only onLoadResource calls through to super. onPageFinished is overridden with an empty
        // body.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }


            @Override
            public void onPageFinished(final WebView view, String url) {

            }

        });
        // onReceivedTitle only calls super, so page titles leave the text passed to HomeActivity
        // above as it is.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });



        // Example: the title "Bus Timetable" loads tvurl, while any title containing the word
        // anywhere loads the asset and ignores tvurl entirely.
        if (tvTitle.contains("माहिती"))
            webView.loadUrl("file:///android_asset/mhinfo.htm");
        else {
            webView.loadUrl(tvurl);
        }

        // On a Back press, the first ACTION_DOWN goes back one page when there is history and
        // consumes the key.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // This local shadows the webView field. It refers to the same view, because
                    // this listener is set only on that view.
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
                // Runs for every key event not consumed above, including each ACTION_UP and any
                // non-Back key. Passing true also deletes the cached disk files.
                webView.clearCache(true);
                // Returning false passes the key on. With no history, Back therefore reaches the
                // rest of the app's handling.
                return false;
            }
        });

        return view;
    }



}
