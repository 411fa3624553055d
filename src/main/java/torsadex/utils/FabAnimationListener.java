/*
 * Tracks a pre-ICE_CREAM_SANDWICH hide animation for ScrollFabBehavior, setting the behavior's
 * animating flag at start and clearing it at end.
 */
package torsadex.utils;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;

// Listener needed to hide FAB on older platforms
final class FabAnimationListener implements Animation.AnimationListener {

    final ScrollFabBehavior behavior;
    final FloatingActionButton button;

    FabAnimationListener(ScrollFabBehavior b, FloatingActionButton f) {
        behavior = b;
        button = f;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        behavior.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        behavior.animating = false;
        // GONE lets the behavior's show branch, which fires on any non-VISIBLE state, bring the
        // button back.
        button.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
