// Stand-in for the HTTP library's Volley entry point (newRequestQueue).
package com.a.a.a;

import android.content.Context;

import com.a.a.n;

public class j {

    public static n a(Context context) {
        return new n();
    }
}
