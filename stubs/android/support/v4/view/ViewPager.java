// Stand-in for the support library's ViewPager (android.support.v4.view.ViewPager): shows the adapter's current
// page fragment inside itself and moves one page on a horizontal swipe.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.b.y;
import android.support.v4.b.z;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private final int touchSlop;
    private y adapter;
    private int current;
    private float downX;
    private float downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // the pages are put in this view by its id
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
    }

    /** Shows the adapter's current page. */
    public void setAdapter(y adapter) {
        this.adapter = adapter;
        setCurrentItem(current);
    }

    /** Shows the page through a transaction (committed, so it appears when the main looper runs). */
    public void setCurrentItem(int item) {
        current = item;
        z transaction = adapter.manager.a();
        // Only the current page exists here, made anew by the adapter on every change and shown
        // without a slide; the support library's ViewPager keeps the neighbouring pages alive and
        // scrolls between them.
        transaction.b(getId(), adapter.a(item));
        transaction.c();
    }

    /** Takes the gesture from the page once it moves sideways further than the touch slop. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(event);
    }

    /** A sideways swipe ends on the next page (to the left) or the previous one (to the right). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int next = current + (event.getX() < downX ? 1 : -1);
                if (isSwipe(event) && next >= 0 && next < adapter.b()) {
                    setCurrentItem(next);
                }
                break;
        }
        return true;
    }

    private boolean isSwipe(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        return dx > touchSlop && dx > Math.abs(event.getY() - downY);
    }
}
