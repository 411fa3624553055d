// Stand-in for the design support library's AppBarLayout: a vertical LinearLayout whose
// behaviour slides it out of view on scrolls when its first child's scroll flags say so.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** True when the first child may scroll off the screen. */
    private boolean scrolls() {
        View first = getChildAt(0);
        return first != null && first.getLayoutParams() instanceof LayoutParams
                && (((LayoutParams) first.getLayoutParams()).scrollFlags & LayoutParams.SCROLL_FLAG_SCROLL) != 0;
    }

    /** Moves the bar by dy pixels up (dy > 0) or down, between fully shown and fully hidden. */
    private void slide(float dy) {
        setTranslationY(Math.max(-getHeight(), Math.min(0, getTranslationY() - dy)));
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 1;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 4;
        int scrollFlags;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setScrollFlags(int flags) {
            scrollFlags = flags;
        }
    }

    /** Default behaviour of an app bar in a CoordinatorLayout. */
    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        public Behavior() {
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild,
                                           View target, int axes) {
            return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onNestedScroll(CoordinatorLayout parent, AppBarLayout child, View target, int dxConsumed,
                                   int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            if (child.scrolls()) child.slide(dyConsumed + dyUnconsumed);
            else child.setTranslationY(0);
        }

        /** An upward fling (velocityY < 0) shows the bar; a downward one hides a scrolling bar. */
        @Override
        public boolean onNestedFling(CoordinatorLayout parent, AppBarLayout child, View target, float velocityX,
                                     float velocityY, boolean consumed) {
            if (velocityY < 0) child.setTranslationY(0);
            else if (child.scrolls()) child.setTranslationY(-child.getHeight());
            return true;
        }
    }
}
