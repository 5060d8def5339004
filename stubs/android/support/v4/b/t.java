// Stand-in for the support library's FragmentManager (android.support.v4.b.t), handing on to android.app.FragmentManager.
package android.support.v4.b;

import android.app.FragmentManager;

public class t {

    private final FragmentManager manager;

    public t(FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public z a() {
        return new z(manager.beginTransaction());
    }

    /** The back stack's entry count. */
    public int d() {
        return manager.getBackStackEntryCount();
    }

    /** Pops the back stack. */
    public void b() {
        manager.popBackStack();
    }
}
