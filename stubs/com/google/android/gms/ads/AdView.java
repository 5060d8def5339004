// Stand-in for Play services' banner AdView: an empty frame that would hold the ad; there is no ad network, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(c_2 request) {
        Log.i("ads", "banner: no ad network, nothing loaded");
    }

    public void loadAd(AdRequest request) {
        Log.i("ads", "banner: no ad network, nothing loaded");
    }
}
