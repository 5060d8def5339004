// Stand-in for Play services' GeoDataApi (named here): answers from the gazetteer file named by places.gazetteer.file.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoDataApi {

    private static final Status SUCCESS = new Status(0, "success");
    private static final int NOT_FOUND = 1;
    private static final int UNREADABLE = 2;

    /** The place with this id; an unknown id gives a failed status and an empty buffer. */
    public PendingResult<f> a(com.google.android.gms.common.api.c client, String placeId) {
        List<e> found = new ArrayList<>();
        try {
            for (e place : gazetteer()) {
                if (place.id.equals(placeId)) {
                    found.add(place);
                    return new PendingResult<>(new f(SUCCESS, found));
                }
            }
            return new PendingResult<>(new f(new Status(NOT_FOUND, "no place with id " + placeId), found));
        } catch (IOException ex) {
            return new PendingResult<>(new f(new Status(UNREADABLE, ex.toString()), found));
        }
    }

    /**
     * The places whose name contains the query (ignoring case). The bounds are a bias, not a limit:
     * the places within them come first, then the rest (null bounds: all in gazetteer order).
     */
    public PendingResult<c> a(com.google.android.gms.common.api.c client, String query, LatLngBounds bounds,
                              AutocompleteFilter filter) {
        List<b> predictions = new ArrayList<>();
        List<b> outside = new ArrayList<>();
        String wanted = query.toLowerCase(Locale.ROOT);
        try {
            for (e place : gazetteer()) {
                int at = place.name.toLowerCase(Locale.ROOT).indexOf(wanted);
                if (at >= 0) {
                    boolean inside = bounds == null || bounds.contains(place.a());
                    (inside ? predictions : outside).add(new b(place, at, at + wanted.length()));
                }
            }
            predictions.addAll(outside);
            return new PendingResult<>(new c(SUCCESS, predictions));
        } catch (IOException ex) {
            return new PendingResult<>(new c(new Status(UNREADABLE, ex.toString()), predictions));
        }
    }

    private static e[] gazetteer() throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("places.gazetteer.file")))) {
            return new Gson().fromJson(in, e[].class);
        }
    }
}
