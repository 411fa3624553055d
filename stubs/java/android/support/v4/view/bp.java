// Stand-in for the support library's ViewCompat, under the obfuscated name the app calls: only
// animate(View), whose chain wraps the platform's ViewPropertyAnimator.
package android.support.v4.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

public final class bp {
    private bp() {
    }

    /** animate */
    public static Chain t(View view) {
        return new Chain(view);
    }

    /** The chainable animator (ViewPropertyAnimatorCompat-like). */
    public static final class Chain {
        private final View view;
        private final ViewPropertyAnimator animator;

        Chain(View view) {
            this.view = view;
            this.animator = view.animate();
        }

        /** scaleX */
        public Chain d(float value) {
            animator.scaleX(value);
            return this;
        }

        /** scaleY */
        public Chain e(float value) {
            animator.scaleY(value);
            return this;
        }

        /** alpha */
        public Chain a(float value) {
            animator.alpha(value);
            return this;
        }

        /** setInterpolator */
        public Chain a(Interpolator interpolator) {
            animator.setInterpolator(interpolator);
            return this;
        }

        /** withLayer */
        public Chain c() {
            animator.withLayer();
            return this;
        }

        /** setListener; null removes it. A cancelled animation reports cancel, not end. */
        public Chain a(final ea listener) {
            if (listener == null) {
                animator.setListener(null);
                return this;
            }
            animator.setListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationStart(Animator animation) {
                    cancelled = false;
                    listener.onAnimationStart(view);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                    listener.onAnimationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) listener.onAnimationEnd(view);
                }
            });
            return this;
        }

        /** start */
        public void b() {
            animator.start();
        }
    }
}
