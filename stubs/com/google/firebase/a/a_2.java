// Stand-in for Firebase's analytics (com.google.firebase.a.a_2); the app only fetches the instance.
package com.google.firebase.a;

import android.content.Context;

public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 a(Context context) {
        return INSTANCE;
    }
}
