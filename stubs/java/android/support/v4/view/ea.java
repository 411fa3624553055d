// Stand-in for the support library's ViewPropertyAnimatorListener, under the obfuscated name the app
// implements.
package android.support.v4.view;

import android.view.View;

public interface ea {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
