// Plain stand-in for an unidentified library helper that HomeActivity creates and starts; nothing reads its effect.
package com.d.a;

import android.content.Context;

public class e {

    public e(Context context) {
    }

    public static void e() {
    }
}
