/*
 * Renders a route's details as local HTML inside an AdvancedWebView. The "description" argument
 * supplies the body, "name" supplies the title text, and "type" decides whether a three-column
 * table header is put in front. onCreateView builds that HTML, loads it with JavaScript on, and
 * installs touch and key listeners. The b(String) override then runs a script that hides a page
 * element and clears the loading indicators. The a(int, String, String) override only logs, so the
 * current content stays on screen.
 */
package com.vellarex.omsai.mystapp.Bus.routes;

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
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.common.Logger;

import im.delight.android.webview.AdvancedWebView;

public class CityBusWebFragment extends o implements AdvancedWebView.a {
    private TextView waitingText;
    private ProgressBar progressBar;
    private AdvancedWebView webView;
    AppPrefs helper;
    Context context;
    /**
     * Copied from the "description" argument in onCreateView and used only to build the HTML
     * there.
     */
    private  String description;

    public CityBusWebFragment() {
        // Required empty public constructor
    }

    @Override
    public void a(int errorCode, String description, String failingUrl) {
        Logger.debug("PosFragment1", "SSL Error received" );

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
        // The script hides only the first element with class left_links_container. If the page has
        // none, indexing [0] gives undefined and the script throws inside the page, while the Java
        // calls below still run.
        webView.loadUrl("javascript:(function() { document.getElementsByClassName('left_links_container')[0].style.display='none'; })()");
        // Runs the same script again. It still targets index 0, so any second element with that
        // class stays visible.
        webView.loadUrl("javascript:(function() { document.getElementsByClassName('left_links_container')[0].style.display='none'; })()");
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
        View view = inflater.inflate(R.layout.fragment_city_bus_web, container, false);
        context = h().getApplicationContext();

        // "description" may be missing: header+null then renders the text "null". RouteAdapter
        // always sends getDetail()+"", so from there it is never null.
        Bundle bundle = this.g();
        description = bundle.getString("description");
        // Read only to test for null, which chooses whether the table header is kept.
        String vehicle = bundle.getString("type");
        // Passed as is, so a missing "name" reaches HomeActivity as null.
        String location = bundle.getString("name");

        HomeActivity.instance.g().a(location);
        // Opens a table, its body and a header row without closing the table, so the description
        // markup is appended directly after the header row.
        String header = "<table style border=\"1\" width=\"100%\" cellspacing=\"0\" cellpadding=\"6\">\n" +
                "<tbody>\n" +
                "<tr>\n" +
                "<td width=\"20%\">\n" +
                "<div align=\"center\"><strong>Departure Time</strong></div>\n" +
                "</td>\n" +
                "<td width=\"50%\">\n" +
                "<div align=\"center\"><strong>Route</strong></div>\n" +
                "</td>\n" +
                "<td width=\"30%\">\n" +
                "<div align=\"center\"><center><strong>Bus type</strong></center></div>\n" +
                "</td>\n" +
                "</tr>";

        // Example: type null gives header+description, which shows the three column titles; type
        // "City" gives description alone.
        if (vehicle != null)
            header = "";

        waitingText = (TextView) view.findViewById(R.id.tvWaiting);
        webView = (AdvancedWebView)view.findViewById(R.id.webView);
        webView.a(h(), this);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbr);

        webView.getSettings().setJavaScriptEnabled(true);
        // A null base URL gives the document a blank origin, so relative links or images in the
        // description do not resolve against any site.
        webView.loadDataWithBaseURL(null, header+description , "text/html", "utf-8", null);
            // Hardware layers from KitKat (API 19) on, software layers below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            else
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);



        // Hands this fragment to webView.a again and applies cookie, cache and zoom settings after
        // the content load has started.
        webView.a(h(), this);
        webView.setGeolocationEnabled(false);
        webView.setCookiesEnabled(true);
        webView.setThirdPartyCookiesEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);


        // From KitKat on, touches pass through untouched. Older versions request focus on down and
        // up, and the touch still reaches the WebView.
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


        // A Back ACTION_DOWN with history goes back a step and consumes the key.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // This local shadows the field but names the same view, because the listener
                    // is attached only to it.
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
                // Clears the cache, disk files included, for every key event not consumed above,
                // including each ACTION_UP.
                webView.clearCache(true);
                return false;
            }
        });
        return view;
    }



}
