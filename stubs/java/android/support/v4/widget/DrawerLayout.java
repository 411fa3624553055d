// Stand-in for the support library's DrawerLayout, with the obfuscated methods the app calls.
// A FrameLayout: the child with layout_gravity start/left is the drawer, shown (VISIBLE) when open
// and GONE when closed; a touch outside an open drawer closes it.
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
        View drawer = drawer();
        if (drawer != null) drawer.setVisibility(GONE);
    }

    /** isDrawerOpen */
    public boolean c() {
        View drawer = drawer();
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** openDrawer */
    public void a() {
        View drawer = drawer();
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
            drawer.bringToFront();
        }
    }

    /** closeDrawer */
    public void b() {
        View drawer = drawer();
        if (drawer != null) drawer.setVisibility(GONE);
    }

    /** closeDrawers(peekingOnly): there is no peeking here, so it closes. */
    public void a(boolean peekingOnly) {
        b();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && c()) {
            Rect r = new Rect();
            drawer().getHitRect(r);
            if (!r.contains((int) ev.getX(), (int) ev.getY())) {
                b();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** The child laid out at the start edge (not the first child, which is the content). */
    private View drawer() {
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    getLayoutDirection());
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) return child;
        }
        return null;
    }
}
