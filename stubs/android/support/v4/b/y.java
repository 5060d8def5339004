// Stand-in for the support library's fragment pager adapter (android.support.v4.b.y), read by android.support.v4.view.ViewPager.
package android.support.v4.b;

public abstract class y {

    /** The manager the pager shows the pages through. */
    public final t manager;

    public y(t manager) {
        this.manager = manager;
    }

    /** A new fragment for the page. */
    public abstract o a(int position);

    /** The page count. */
    public abstract int b();

    /** The page title. */
    public abstract CharSequence b(int position);
}
