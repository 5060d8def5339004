// Stand-in for Play services' AutocompletePredictionBuffer (com.google.android.gms.location.places.c).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.List;

/**
 * Here the predictions are reached only by iterating, whereas the library's buffer also offers
 * get(int) by index.
 */
public final class c implements Iterable<b> {

    private final Status status;
    private final List<b> predictions;

    c(Status status, List<b> predictions) {
        this.status = status;
        this.predictions = predictions;
    }

    public Status e() {
        return status;
    }

    /** Releases the buffer: it is empty afterwards. */
    public void a() {
        predictions.clear();
    }

    public int b() {
        return predictions.size();
    }

    @Override
    public Iterator<b> iterator() {
        return predictions.iterator();
    }
}
