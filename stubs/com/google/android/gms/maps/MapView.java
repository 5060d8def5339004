// Stand-in for Play services' MapView (com.google.android.gms.maps.MapView): a blank view holding the stand-in map c.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    /** The map this view shows; tests read what was drawn from it. */
    public final c map = new c(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lifecycle hook: the stand-in has no state to restore. */
    public void a(Bundle savedInstanceState) {
    }

    /** Lifecycle hook: nothing to resume. */
    public void a() {
    }

    /** Hands the map to the callback on the main thread. */
    public void a(final e callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(map);
            }
        });
    }

    /** Lifecycle hook: the view is going away, so the drawing is dropped. */
    public void b() {
        map.a();
    }

    /** Lifecycle hook: the stand-in keeps no caches to free. */
    public void c() {
    }

    /** The visible region changes with the size, so camera listeners hear it. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        map.cameraChanged();
    }
}
