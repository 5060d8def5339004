// Stand-in for Play services' PlaceBuffer (com.google.android.gms.location.places.f).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class f {

    private final Status status;
    private final List<e> places;

    f(Status status, List<e> places) {
        this.status = status;
        this.places = places;
    }

    public Status e() {
        return status;
    }

    /** Releases the buffer: it is empty afterwards. */
    public void a() {
        places.clear();
    }

    public e b(int index) {
        return places.get(index);
    }
}
