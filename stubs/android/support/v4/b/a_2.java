// Stand-in for the support library's ActivityCompat (android.support.v4.b.a_2), on the framework's Activity
// permission calls; the int check a(Context, String) is ContextCompat's.
package android.support.v4.b;

import android.app.Activity;

public class a_2 extends android.support.v4.c.b {

    /** Requests the permissions; the answer reaches the activity's onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** Whether a reason should be shown before asking again. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
