/*
 * Shows a web page in an AdvancedWebView with JavaScript, cookies and app cache enabled, and
 * switches a progress bar and waiting text from the view's listener callbacks. onCreateView
 * configures the view, installs touch, key and client handlers, and loads a fixed start page. The
 * back key steps back through the page history before the key falls through to the host. Among the
 * AdvancedWebView.a overrides, one shows an indeterminate progress bar and another hides it; the
 * rest only log or do nothing.
 */
package com.vellarex.omsai.mystapp.Train;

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

import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.common.Logger;

import im.delight.android.webview.AdvancedWebView;

public class TrainWebFragment extends o implements AdvancedWebView.a {

    Context context;

    private AdvancedWebView webView;
    private TextView waitingText;
    private ProgressBar progressBar;
    AppPrefs prefs;


    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);


        prefs = new AppPrefs(h());
        d(true);
    }

    @JavascriptInterface
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product, container, false);

        context = h().getApplicationContext();

        waitingText = (TextView) view.findViewById(R.id.tvWaiting);
        webView = (AdvancedWebView) view.findViewById(R.id.webView);

        webView.a(h(), this);

        progressBar = (ProgressBar) view.findViewById(R.id.progressbr);

        webView.a(h(), this);
        webView.setGeolocationEnabled(false);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);

        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollY(12);

        webView.getSettings().setJavaScriptEnabled(true);


        // On KITKAT and later the listener takes no action. Below that, it calls
        // requestFocusFromTouch on each down and up event. Both versions return false, so the
        // WebView still handles the touch itself.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){

            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }else{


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
            @Override
            public void onPageFinished(WebView view, String url) {


            }
        });



        webView.setWebChromeClient(new WebChromeClient() {

            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }
        });


        webView.loadUrl("http://www.trainman.in/");




        // Only the back key's ACTION_DOWN is handled. If the page has history, the view goes back
        // and the event is consumed. Otherwise false is returned and the key passes on to the
        // host.
        webView.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    WebView view = (WebView) v;

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (view.canGoBack()) {
                                view.goBack();
                                return true;
                            }
                            break;
                    }
                }

                return false;
            }
        });




        return view;
    }



    @Override
    public void a(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    /**
     * Logs the URL, keeps the web view visible, and replaces the waiting text with an
     * indeterminate progress bar.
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
     * Hides both progress indicators and leaves the web view visible, undoing what the handler
     * above shows for a load.
     */
    @Override
    public void b(String url) {
        Logger.debug("PosFragment1", "onPage finished url is" + url);

        progressBar.setVisibility(View.GONE);
        waitingText.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void c(String url) {

    }

    @Override
    public void a(int errorCode, String description, String failingUrl) {

        Logger.debug("PosFragment1", "SSL Error received");
    }



}
