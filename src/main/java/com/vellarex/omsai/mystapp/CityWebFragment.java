/*
 * Loads the "url" argument into an AdvancedWebView and shows the "title" argument through
 * HomeActivity. Before loading, it turns on cookies, third-party cookies, geolocation, zoom
 * controls, app cache and JavaScript. The fragment is its own AdvancedWebView.a listener, and
 * those callbacks toggle the progress bar and can swap in a bundled error image. The two flags
 * loadingPending and redirected are shared between the custom WebViewClient and the b(String)
 * callback. At the end it creates a g object in interstitialAd, attaches a listener whose c()
 * calls loadAd, and calls loadAd once.
 */
package com.vellarex.omsai.mystapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.b.o;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.g;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.common.Logger;

import im.delight.android.webview.AdvancedWebView;

/**
 * Shows the url argument in an AdvancedWebView with an interstitial ad.
 */
public class CityWebFragment extends o implements AdvancedWebView.a {
    public AdvancedWebView webView;
    g interstitialAd;
    String url;
    Context context;
    String title;
    AppPrefs prefs;
    /**
     * These are boxed Booleans that are unboxed in every condition, so they must never be set to
     * null. They start as loadingPending true and redirected false, so the first URL override does
     * not count as a redirect.
     */
    Boolean loadingPending = true, redirected = false;
    private ProgressBar progressBar;
    private TextView waitingText;

    /**
     * Builds a fresh request with the nested builder on every call. The call comes once at the end
     * of onCreateView and again each time the listener's c() fires.
     */
    private void loadAd() {
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        interstitialAd.a(adRequest);
    }

    @Override
    public void a(int errorCode, String description, String failingUrl) {
        Logger.debug("PosFragment1", "SSL Error received");
        webView.loadDataWithBaseURL("file:///android_asset/", "<img src='error.jpg' />", "text/html", "utf-8", null);

    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // prefs is built here but not read anywhere else in this class.
        prefs = new AppPrefs(h());
        d(true);
    }

    @Override
    public void a(String url, Bitmap favicon) {
        Logger.debug("PosFragment1", "onPage Started url is" + url);
        // The bar is made visible and indeterminate on every page start. b(String) hides it again
        // when the page finishes.
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    @Override
    public void a(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void b(String url) {
        Logger.debug("PosFragment1", "onPage finished url is" + url);

        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        // Two cases, traced. If redirected is false, loadingPending is set to true and the if
        // below runs its empty statement. If redirected is true, loadingPending is left as it is
        // and the else clears redirected. So a finish with no redirect re-arms loadingPending, and
        // a finish after a redirect only resets the flag.
        if (!redirected)
            loadingPending = true;
        if (loadingPending && !redirected)
            ;
        else {
            redirected = false;
        }
    }

    @Override
    public void c(String url) {

    }

    @JavascriptInterface
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Get bundle arguments
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        // The application context is kept here so that the g object built at the end does not hold
        // a reference to the hosting component.
        context = h().getApplicationContext();

        Bundle bundle = g();
        title = bundle.getString("title");
        url = bundle.getString("url");
        waitingText = (TextView) view.findViewById(R.id.tvWaiting);

        webView = (AdvancedWebView) view.findViewById(R.id.webView);
        webView.a(h(), this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbr);

        // HomeActivity.instance is a static and must already be set when this view is created, or
        // this line throws.
        HomeActivity.instance.g().a(title);

        webView.setCookiesEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        } else {
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        }

        // Uses a hardware layer from KitKat on and a software layer on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        webView.a(h(), this);
        webView.setGeolocationEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);

        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);


        // From KitKat on, the listener does nothing and returns false. On older releases, down and
        // up events call requestFocusFromTouch so the web view takes focus from the touch. Both
        // versions return false, so the web view still handles the touch itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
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
                            v.requestFocusFromTouch();
                            break;
                    }
                    return false;
                }
            });
        }

        webView.setWebViewClient(new WebViewClient() {
            public void onLoadResource(WebView view, String url1) {
                super.onLoadResource(view, url1);
            }

            public void onPageFinished(WebView view, String url1) {
                // This override does not call super and only clears loadingPending. The next URL
                // override will then mark redirected.
                loadingPending = false;
            }

            public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
                super.onTooManyRedirects(view, cancelMsg, continueMsg);
            }

            // WebView calls this overload only on API 24 and later. If loadingPending is still
            // true, the navigation is not treated as a redirect; if it is already false,
            // redirected becomes true. Either way loadingPending ends false, so a second override
            // before b(String) re-arms the flag counts as a redirect.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!loadingPending) {
                    redirected = true;
                }
                loadingPending = false;
                // Passing super's result back leaves the WebView to load the requested URL itself.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        webView.loadUrl(url);

        // Acts only on ACTION_DOWN of the back key. If the web view has history, it steps back and
        // consumes the key. Otherwise it returns false so the key goes on to the activity. A
        // view's key listener only receives keys while that view has focus.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView wv = (WebView) view;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (wv.canGoBack()) {
                                wv.goBack();
                                return true;
                            }
                            break;
                    }
                }
                return false;
            }
        });

        // Built with the application context stored above, not with the hosting component.
        interstitialAd = new g(context);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");

        // Each time the listener's c() fires, loadAd sends a new request.
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void c() {
                loadAd();
            }
        });

        loadAd();
        return view;
    }

}
