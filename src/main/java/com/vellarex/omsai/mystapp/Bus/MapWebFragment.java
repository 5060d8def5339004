/*
 * Shows a fixed map web page, loaded directly, inside an AdvancedWebView with JavaScript, cookies
 * and cache-first loading turned on. Scripts injected on every resource load hide parts of the
 * page. A progress bar is shown by onPageStarted and hidden by b. The rendering layer is chosen
 * per release, the back key steps through page history, and page errors are only logged.
 */
package com.vellarex.omsai.mystapp.Bus;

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

public class MapWebFragment extends Fragment implements AdvancedWebView.Listener {

    private AdvancedWebView webView;
    private ProgressBar progressBar;
    Context context;
    private TextView waitingText;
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
        Logger.debug("webview", "oncreate view");
        HomeActivity.instance.g().a("Maharashtra information");
        waitingText = (TextView) rootView.findViewById(R.id.tvWaiting);
        webView = (AdvancedWebView) rootView.findViewById(R.id.webView);
        webView.setListener(getActivity(), this);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbr);

        // The layer type is set before any content loads. With a software layer, the page is drawn
        // by the CPU into a bitmap instead of being composited on the GPU.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setListener(getActivity(), this);
        webView.setGeolocationEnabled(false);

        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        // Cache-first mode shows any cached copy, even an expired one, and goes to the network
        // only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setJavaScriptEnabled(true);
        // On older releases, touch down and up request focus from touch so the page can take
        // input. From KitKat on, touches pass straight through. Returning false always leaves the
        // event to the WebView.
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
            // The three scripts run on every resource load, each hiding the first matching
            // element. When an element does not exist yet, only that script fails, and a later
            // load retries it.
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
        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

        });
        // The listener and both clients are set before this load so its first callbacks reach
        // them.
        webView.loadUrl("http://www.mapsofindia.com/maps/maharashtra/");

        webView.setOnKeyListener(new View.OnKeyListener() {

            // Back on key-down steps through page history and consumes the key. With no history it
            // returns false and the host handles back. The cast is valid because the listener is
            // set on this WebView.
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
        Logger.debug("PosFragment1", "onPage Started url is" + url);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // Indeterminate mode is used because no load percentage is tracked.
        progressBar.setIndeterminate(true);
    }

    @Override
    public void b(String url) {
        Logger.debug("PosFragment1", "onPage finished url is" + url);
        // Hides the spinner shown by onPageStarted and leaves the page visible.
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        // No error page is loaded here, so the WebView keeps whatever it last showed.
        Logger.debug("PosFragment1", "SSL Error received");
    }

    @Override
    public void c(String url) {
    }
}
