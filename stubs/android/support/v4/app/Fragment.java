// Stand-in for the support library's Fragment under its plain name: the same class as android.support.v4.b.o.
package android.support.v4.app;

import android.support.v4.b.o;

public class Fragment extends o {
}
