// Stand-in for the support library's ContextCompat (android.support.v4.c.b), on the framework's permission check.
package android.support.v4.c;

import android.content.Context;

public class b {

    /** The permission's grant state, PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
