// Stand-in for the support library's FragmentTransaction (android.support.v4.b.z), handing on to android.app.FragmentTransaction.
package android.support.v4.b;

import android.app.FragmentTransaction;

public class z {

    private final FragmentTransaction transaction;

    z(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Replaces the fragments in the container. */
    public void b(int containerId, o fragment) {
        transaction.replace(containerId, fragment);
    }

    /** Adds the transaction to the back stack. */
    public void a(String name) {
        transaction.addToBackStack(name);
    }

    /** Commits; the work runs later on the main looper. */
    public void c() {
        transaction.commit();
    }
}
