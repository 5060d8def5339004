// Stand-in for the support library's LinearLayoutManager (android.support.v7.widget.LinearLayoutManager): the
// vertical, top-down layout RecyclerView's list has.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    /**
     * Orientation and reverseLayout are ignored here; the support library's LinearLayoutManager
     * honours both.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
