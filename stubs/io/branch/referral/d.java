// Stand-in for the link sharing service's session object (Branch); sessions open at once and report no error.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class d {

    private static d instance;

    /** Hears the link made by io.branch.a.a_2.a(Context, ...). */
    public interface b {
        void a(String url, g error);
    }

    /** Hears the share sheet's events. */
    public interface c {
        void a(String sharedLink, String channelName, g error);

        void a(String sharedChannel);

        void b();

        void a();
    }

    /** Hears the end of initSession. */
    public interface f {
        void a(JSONObject referringParams, g error);
    }

    public static d a(Context context) {
        if (instance == null) {
            instance = new d();
        }
        return instance;
    }

    public static d a() {
        return instance;
    }

    public static d c(Context context) {
        return a(context);
    }

    public void d() {
        Log.i("Branch", "session opened");
    }

    public void e() {
        Log.i("Branch", "session closed");
    }

    /** Starts a session: nothing referred the launch, so the listener hears empty params. */
    public void a(final f listener, Uri data, Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new JSONObject(), null);
            }
        });
    }
}
