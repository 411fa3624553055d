// Stand-in for the support library's ViewCompat: only animate(View), whose chain
// (ViewPropertyAnimatorCompat) wraps the platform's ViewPropertyAnimator.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static ViewPropertyAnimatorCompat animate(View view) {
        return new ViewPropertyAnimatorCompat(view);
    }
}
