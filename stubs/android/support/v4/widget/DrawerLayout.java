// Stand-in for the support library's DrawerLayout (android.support.v4.widget.DrawerLayout): a FrameLayout whose
// child with a left/start (or right/end) layout_gravity is a drawer, hidden until opened.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** Hears a drawer open and close. */
    public interface DrawerListener {
        void onDrawerOpened(View drawer);

        void onDrawerClosed(View drawer);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        int side = side(((LayoutParams) child.getLayoutParams()).gravity);
        if (side == Gravity.LEFT || side == Gravity.RIGHT) {
            child.setVisibility(GONE);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    /** Opens the drawer on the gravity's side. */
    public void e(int gravity) {
        show(gravity, true);
    }

    /** Closes the drawer on the gravity's side. */
    public void f(int gravity) {
        show(gravity, false);
    }

    /** Closes the drawer on the gravity's side; it is not animated. */
    public void b(int gravity, boolean animate) {
        show(gravity, false);
    }

    /** Whether the drawer on the gravity's side is open. */
    public boolean g(int gravity) {
        return drawer(gravity).getVisibility() == VISIBLE;
    }

    private void show(int gravity, boolean open) {
        View drawer = drawer(gravity);
        if (g(gravity) == open) {
            return;
        }
        // The drawer appears or vanishes at once and the listener hears it at once; the support
        // library's DrawerLayout slides the drawer over the content and calls onDrawerOpened or
        // onDrawerClosed only when it settles.
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            if (open) {
                listener.onDrawerOpened(drawer);
            } else {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    private View drawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(((LayoutParams) getChildAt(i).getLayoutParams()).gravity) == side(gravity)) {
                return getChildAt(i);
            }
        }
        throw new IllegalArgumentException("No drawer with gravity " + gravity);
    }

    /** The gravity's horizontal side as Gravity.LEFT, RIGHT or another value. */
    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
