/*
 * Hides a floating action button when nested scroll content moves down and shows it again when it
 * moves up. It uses a scale-and-fade animation on ICE_CREAM_SANDWICH and later, and the fab_out
 * and fab_in resources before that. The animating flag is shared with FabShowHideListener and
 * FabAnimationListener, which set it while a hide runs and make the button GONE at its end.
 */
package torsadex.utils;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.coastalimages.torsadex.R;

public final class ScrollFabBehavior extends FloatingActionButton.Behavior {

    // Interpolator for animation
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    // Animating status
    boolean animating = false;

    // Required to hide/show the FAB; axis value 2 is the vertical scroll axis
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepting vertical scrolls is what makes onNestedScroll get called for this button.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, final FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A dyConsumed above 0 means content scrolled down; the visibility check keeps an already
        // hidden button from being animated again.
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            // User scrolled down and the FAB is currently visible -> hide the FAB
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                ViewCompat.animate(child).scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setInterpolator(interpolator).withLayer().setListener(
                        new FabShowHideListener(this)).start();
            } else {
                Animation anim = AnimationUtils.loadAnimation(child.getContext(), R.anim.fab_out);
                anim.setInterpolator(interpolator);
                anim.setDuration(200L);
                anim.setAnimationListener(new FabAnimationListener(this, child));
                child.startAnimation(anim);
            }
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // User scrolled up and the FAB is currently not visible -> show the FAB
            child.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Clearing the listener keeps the one set by a hide from running at the end of
                // this show and setting the button GONE again.
                ViewCompat.animate(child).scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setInterpolator(interpolator).withLayer().setListener(null).start();
            } else {
                Animation anim = AnimationUtils.loadAnimation(child.getContext(), R.anim.fab_in);
                anim.setDuration(200L);
                anim.setInterpolator(interpolator);
                child.startAnimation(anim);
            }
        }
    }
}
