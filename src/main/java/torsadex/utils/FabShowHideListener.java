/*
 * Tracks the ViewCompat hide animation for ScrollFabBehavior, keeping its animating flag true
 * while the animation runs.
 */
package torsadex.utils;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

// Listener needed to hide FAB
final class FabShowHideListener implements ViewPropertyAnimatorListener {

    final ScrollFabBehavior behavior;

    FabShowHideListener(ScrollFabBehavior b) {
        behavior = b;
    }

    @Override
    public void onAnimationStart(View view) {
        behavior.animating = true;
    }

    @Override
    public void onAnimationCancel(View view) {
        // A cancelled hide only clears the flag and leaves the view visible, so a later scroll can
        // hide it again.
        behavior.animating = false;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.animating = false;
        view.setVisibility(View.GONE);
    }
}
