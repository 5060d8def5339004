// Stand-in for the multidex library's Application (android.support.b.b): one dex file here, so a plain Application.
package android.support.b;

import android.app.Application;

public class b extends Application {
}
