// Stand-in for Play services' AutocompleteFilter; the gazetteer stand-in keeps no place kinds to filter by, so every place passes.
package com.google.android.gms.location.places;

public final class AutocompleteFilter {

    public static class a_2 {

        /** The kind of place asked for: not modelled (see above). */
        public a_2 a(int typeFilter) {
            return this;
        }

        public AutocompleteFilter a() {
            return new AutocompleteFilter();
        }
    }
}
