// Stand-in for the design support library's CoordinatorLayout: a FrameLayout that hands the
// nested scrolls of its descendants to the Behavior held in each child's LayoutParams.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's CoordinatorLayout extends ViewGroup and places children by anchors, keylines and
 * dependencies; this one extends FrameLayout, so children are placed only by FrameLayout gravity
 * and margins.
 */
public class CoordinatorLayout extends FrameLayout {

    /** Children whose behaviour accepted the nested scroll in progress. */
    private final List<View> scrollTakers = new ArrayList<>();

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof FrameLayout.LayoutParams) return new LayoutParams((FrameLayout.LayoutParams) p);
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // An app bar comes with its own behaviour, as it does in the library.
        if (child instanceof AppBarLayout && lp.behavior == null) lp.behavior = new AppBarLayout.Behavior();
    }

    @SuppressWarnings("unchecked")
    private static Behavior<View> behaviorOf(View child) {
        return (Behavior<View>) ((LayoutParams) child.getLayoutParams()).behavior;
    }

    // Gone children are asked too: a hidden button must hear the scroll that shows it again.
    @Override
    public boolean onStartNestedScroll(View directChild, View target, int axes) {
        scrollTakers.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior<View> b = behaviorOf(child);
            if (b != null && b.onStartNestedScroll(this, child, directChild, target, axes)) scrollTakers.add(child);
        }
        return !scrollTakers.isEmpty();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (View child : new ArrayList<>(scrollTakers)) {
            Behavior<View> b = behaviorOf(child);
            if (b != null) b.onNestedScroll(this, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = false;
        for (View child : new ArrayList<>(scrollTakers)) {
            Behavior<View> b = behaviorOf(child);
            if (b != null) handled |= b.onNestedFling(this, child, target, velocityX, velocityY, consumed);
        }
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        scrollTakers.clear();
        super.onStopNestedScroll(target);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior<?> behavior;

        /**
         * The library's constructor reads app:layout_behavior and creates the named Behavior; this
         * one ignores that attribute, so a behaviour comes only from setBehavior or the
         * AppBarLayout default in onViewAdded.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public Behavior<?> getBehavior() {
            return behavior;
        }

        public void setBehavior(Behavior<?> behavior) {
            this.behavior = behavior;
        }
    }

    /** Reacts to the nested scrolls of the coordinator's descendants on behalf of one child. */
    public static abstract class Behavior<V extends View> {
        public Behavior() {
        }

        public boolean onStartNestedScroll(CoordinatorLayout parent, V child, View directTargetChild, View target,
                                           int axes) {
            return false;
        }

        public void onNestedScroll(CoordinatorLayout parent, V child, View target, int dxConsumed, int dyConsumed,
                                   int dxUnconsumed, int dyUnconsumed) {
        }

        public boolean onNestedFling(CoordinatorLayout parent, V child, View target, float velocityX, float velocityY,
                                     boolean consumed) {
            return false;
        }
    }
}
