/*
 * Shows an HTML snippet in a web view with a progress bar and a waiting label around it. The view
 * is built in onCreateView: it reads "description" and "title" from the bundle returned by g(),
 * passes the title on through HomeActivity, and loads the description as HTML with JavaScript
 * enabled. Touch and key listeners are attached to the web view, and the back key walks back
 * through the page history. The overridden callbacks only switch the progress bar, the waiting
 * label and the web view between visible and gone, and write debug logs.
 */
package com.vellarex.omsai.mystapp.citylist;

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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vellarex.omsai.mystapp.HomeActivity;
import com.vellarex.omsai.mystapp.R;
import com.vellarex.omsai.mystapp.common.AppPrefs;
import com.vellarex.omsai.mystapp.common.Logger;

import im.delight.android.webview.AdvancedWebView;

/**
 * A simple {@link Fragment} subclass.
 */
public class CityBusWebFragment extends o implements AdvancedWebView.a {
  private ProgressBar progressBar;
  private TextView waitingText;
  Context context;
  private String description;

  private AdvancedWebView webView;
  AppPrefs appPrefs;

  public CityBusWebFragment() {
    // Required empty public constructor
  }


  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);

    appPrefs = new AppPrefs(h());
    d(true);
  }

  @JavascriptInterface @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_city_bus_web, container, false);
    context = h().getApplicationContext();

    /*getting data from the fragment arguments*/
    Bundle bundle = g();
    description = bundle.getString("description");
    String title = bundle.getString("title");

    /*  setting the title*/

    HomeActivity.instance.g().a(title);

    waitingText = (TextView) view.findViewById(R.id.tvWaiting);
    webView = (AdvancedWebView) view.findViewById(R.id.webView);
    webView.a(h(), CityBusWebFragment.this);

    progressBar = (ProgressBar) view.findViewById(R.id.progressbr);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);

    // Concatenating with "" makes a missing description load as the text "null" instead of passing
    // null. The HTML is loaded as it is, so a '#' or '%' in it stays part of the page.
    webView.loadDataWithBaseURL(null, "" + description, "text/html", "utf-8", null);
    webView.a(h(), CityBusWebFragment.this);
    webView.setGeolocationEnabled(false);
    webView.setCookiesEnabled(true);
    webView.setThirdPartyCookiesEnabled(true);
    webView.getSettings().setAppCacheEnabled(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // From KITKAT on, this listener reads the action, does nothing with it and returns false, so
      // every touch still reaches the WebView unchanged.
      webView.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View view, MotionEvent motionEvent) {
          motionEvent.getAction();

          return false;
        }
      });
    } else {
      // Below KITKAT, a press or a release first asks for focus from touch. Returning false still
      // lets the page handle the event.
      webView.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
              view.requestFocusFromTouch();
              break;
          }
          return false;
        }
      });
    }
    webView.setOnKeyListener(new View.OnKeyListener() {

      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a key-down back press is intercepted, and only while the page has history. It steps
        // back one page and returns true, which also skips the cache clear below.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          WebView webview = (WebView) v;
          switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
              if (webview.canGoBack()) {
                webview.goBack();
                return true;
              }
              break;
          }

        }
        // Every other key event reaches this point, including key-up events and a back press with
        // no history left. The cache is cleared each time, and returning false leaves the event to
        // default handling, such as leaving the screen.
        webView.clearCache(true);
        return false;
      }

    });
    return view;
  }

  @Override
  public void a(String url, Bitmap favicon) {
     Logger.debug("PosFragment1", "onPage Started url is" + url);

    // Shows the progress bar in indeterminate mode and hides the waiting label, so only the
    // spinner signals that loading is under way.
    webView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setIndeterminate(true);
    waitingText.setVisibility(View.GONE);

  }

  @Override
  public void b(String url) {
    Logger.debug("PosFragment1", "onPage finished url is" + url);
    // Hides both the spinner and the waiting label and leaves the web view shown, undoing what the
    // callback above set up.
    progressBar.setVisibility(View.GONE);
    waitingText.setVisibility(View.GONE);
    webView.setVisibility(View.VISIBLE);
  }

  @Override
  public void a(int errorCode, String description, String failingUrl) {
    // Only writes a fixed log line and changes no views.
    Logger.debug("PosFragment1", "SSL Error received");
  }


  @Override
  public void a(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

  }

  @Override
  public void c(String url) {

  }

}
