// Stand-in for the design support library's CollapsingToolbarLayout: a FrameLayout whose title
// is shown by the toolbar inside it.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toolbar;

public class CollapsingToolbarLayout extends FrameLayout {

    private CharSequence title;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the title on the first platform Toolbar (or subclass) among the children. */
    public void setTitle(CharSequence title) {
        this.title = title;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Toolbar) {
                ((Toolbar) child).setTitle(title);
                return;
            }
        }
    }

    // A Toolbar set as the action bar gets the activity's title in onPostCreate; the real layout
    // draws its own title, which that leaves alone, so it is shown again once attached.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (title != null) setTitle(title);
    }
}
