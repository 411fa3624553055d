// Stand-in for the support library's DrawerLayout, with the methods the app calls.
// A FrameLayout: a child (not the first) with layout_gravity start/left or end/right is a drawer, shown
// (VISIBLE) when open and GONE when closed; a touch outside an open drawer closes it.
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = drawer(Gravity.LEFT);
        if (drawer != null) drawer.setVisibility(GONE);
        drawer = drawer(Gravity.RIGHT);
        if (drawer != null) drawer.setVisibility(GONE);
    }

    public boolean isDrawerOpen(int drawerGravity) {
        View drawer = drawer(drawerGravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void openDrawer(int gravity) {
        View drawer = drawer(gravity);
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = drawer(gravity);
        if (drawer != null) drawer.setVisibility(GONE);
    }

    public void closeDrawers() {
        closeDrawer(Gravity.LEFT);
        closeDrawer(Gravity.RIGHT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View open = isDrawerOpen(Gravity.LEFT) ? drawer(Gravity.LEFT)
                : isDrawerOpen(Gravity.RIGHT) ? drawer(Gravity.RIGHT) : null;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && open != null) {
            Rect r = new Rect();
            open.getHitRect(r);
            if (!r.contains((int) ev.getX(), (int) ev.getY())) {
                closeDrawers();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** The child laid out at the given edge (not the first child, which is the content). */
    private View drawer(int edgeGravity) {
        int edge = Gravity.getAbsoluteGravity(edgeGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    getLayoutDirection());
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == edge) return child;
        }
        return null;
    }
}
