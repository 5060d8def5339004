// Stand-in for Play services' AutocompletePrediction (com.google.android.gms.location.places.b).
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class b {

    private final e place;
    private final int matchStart;
    private final int matchEnd;

    /** matchStart..matchEnd: where the query was found in the place's name. */
    b(e place, int matchStart, int matchEnd) {
        this.place = place;
        this.matchStart = matchStart;
        this.matchEnd = matchEnd;
    }

    public CharSequence a() {
        return place.id;
    }

    /** "name, vicinity"; a given style marks the matched part of the name. */
    public CharSequence a(CharacterStyle matchStyle) {
        String text = place.name + ", " + place.vicinity;
        if (matchStyle == null) {
            return text;
        }
        SpannableString styled = new SpannableString(text);
        styled.setSpan(matchStyle, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }
}
