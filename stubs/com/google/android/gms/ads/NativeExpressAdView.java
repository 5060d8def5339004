// Stand-in for Play services' NativeExpressAdView: an empty frame that would hold the ad; there is no ad network, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c_2 request) {
        Log.i("ads", "native ad: no ad network, nothing loaded");
    }
}
