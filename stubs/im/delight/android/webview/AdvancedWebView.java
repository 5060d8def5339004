// Stand-in for AdvancedWebView: a WebView whose listener hears page start, finish and error through a client wrapped around the app's.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class AdvancedWebView extends WebView {

    /** Page listener. */
    public interface a {
        void a(String url, Bitmap favicon);

        void b(String url);

        void a(int errorCode, String description, String failingUrl);

        void a(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

        void c(String url);
    }

    /** The same page listener with long names for three of its methods, to which the short ones hand on. */
    public interface Listener extends a {
        void onPageStarted(String url, Bitmap favicon);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype,
                                 long contentLength);

        @Override
        default void a(String url, Bitmap favicon) {
            onPageStarted(url, favicon);
        }

        @Override
        default void a(int errorCode, String description, String failingUrl) {
            onPageError(errorCode, description, failingUrl);
        }

        @Override
        default void a(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            onDownloadRequested(url, userAgent, contentDisposition, mimetype, contentLength);
        }
    }

    private a listener;

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No settings change here; the real AdvancedWebView also turns on JavaScript and DOM
        // storage as it is built.
        setWebViewClient(new WebViewClient());
    }

    /** The activity would host file choosers; pages here only need the listener. */
    public void a(Activity activity, a listener) {
        this.listener = listener;
    }

    public void setListener(Activity activity, Listener listener) {
        a(activity, listener);
    }

    public void setCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptCookie(enabled);
    }

    public void setThirdPartyCookiesEnabled(boolean enabled) {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, enabled);
    }

    public void setGeolocationEnabled(boolean enabled) {
        // Only the setting changes here; the real view also answers the page's location prompts
        // through its own chrome client.
        getSettings().setGeolocationEnabled(enabled);
    }

    /** Wraps the app's client so that both it and the listener hear the page events. */
    @Override
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                client.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
                // The listener is called with no null check here, so one must be set first; the
                // real view skips a missing listener.
                listener.a(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
                // Called even after an error, whereas the real view skips onPageFinished for a
                // page that failed.
                listener.b(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                client.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    listener.a(error.getErrorCode(), String.valueOf(error.getDescription()),
                            request.getUrl().toString());
                }
            }
        });
    }
}
