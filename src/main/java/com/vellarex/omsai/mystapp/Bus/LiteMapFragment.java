/*
 * Shows a fixed map web page inside an AdvancedWebView. The page is loaded through a lite proxy
 * URL, with JavaScript, cookies and cache-first loading turned on. While resources load, injected
 * scripts hide parts of the page. The listener callbacks drive a progress bar: onPageStarted shows
 * it and b hides it. A page error reported to the listener, or a failed main frame reported to the
 * WebViewClient, replaces the page with the bundled error.jpg. The back key steps through page
 * history before the host sees it.
 */
package com.vellarex.omsai.mystapp.Bus;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.common.Logger;

import im.delight.android.webview.AdvancedWebView;

public class LiteMapFragment extends Fragment implements AdvancedWebView.Listener{

    private AdvancedWebView webView;
    private ProgressBar progressBar;
    Context context;
    AppPrefs helper;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        helper = new AppPrefs(getActivity());
        d(true);
    }

    @Override
    @JavascriptInterface
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product, container, false);
        context = getActivity().getApplicationContext();
        HomeActivity.instance.g().a("Maharashtra information");
        webView = (AdvancedWebView) rootView.findViewById(R.id.webView);
        webView.setListener(getActivity(), this);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbr);


        webView.setListener(getActivity(), this);
        webView.setGeolocationEnabled(false);

        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and uses the
        // network only when nothing is cached. A page already seen is therefore not refreshed.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        // From KitKat on, the listener passes touches through unchanged. On older releases it
        // requests focus from touch on down and up so the page can take input focus. Both versions
        // return false, which leaves the touch for the WebView to handle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_UP:
                            break;
                        default:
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
                            v.requestFocusFromTouch();
                            break;
                    }
                    return false;
                }
            });
        }

        webView.setWebViewClient(new WebViewClient() {
            // This runs for every resource the page loads, so the three scripts repeat many times.
            // Each script hides only the first matching element. If none exists yet, the [0]
            // lookup fails inside that script alone, and a later resource load tries again.
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);


                webView.loadUrl("javascript:(function() { " +
                        "document.getElementsByClassName('container-inner')[0].style.display='none'; })()");

                webView.loadUrl("javascript:(function() { " +
                        "document.getElementsByClassName('left_links_container')[0].style.display='none'; })()");

                webView.loadUrl("javascript:(function() { " +
                        "document.getElementsByTagName('footer')[0].style.display='none'; })()");
            }

            public void onPageFinished(WebView view, String url) {

            }
            // This overload is called only from Android M on, and for any failing resource, not
            // just the main page. Only a failed main page is replaced with the error image.
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame())
                    webView.loadDataWithBaseURL("file:///android_asset/", "<img src='error.jpg' />", "text/html", "utf-8", null);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

        });
        // The listener and both clients are set before this load so its first callbacks reach
        // them.
        webView.loadUrl("https://googleweblight.com/?lite_url=http://www.mapsofindia.com/maps/maharashtra/");

        webView.setOnKeyListener(new View.OnKeyListener() {

            // On key-down of back, the view steps back in history and consumes the key. With no
            // history it returns false, so back reaches the host. The cast holds because this
            // listener is set on the WebView itself.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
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

                return false;
            }
        });


        return rootView;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // The spinner is made indeterminate because no load percentage is tracked.
        Logger.debug("PosFragment1", "onPage Started url is" + url);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
    }

    @Override
    public void b(String url) {
        Logger.debug("PosFragment1", "onPage finished url is" + url);
        // Hides the spinner that onPageStarted showed and keeps the page visible.
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        Logger.debug("PosFragment1", "SSL Error received");
        webView.loadDataWithBaseURL("file:///android_asset/", "<img src='error.jpg' />", "text/html", "utf-8", null);

    }

    @Override
    public void c(String url) {
    }
}
