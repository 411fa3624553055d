// Stand-in for the design support library's FloatingActionButton: an ImageButton drawn on a
// round background in the theme's accent colour.
package android.support.design.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue accent = new TypedValue();
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(found ? accent.data : 0xFFFF4081);
        setBackground(circle);
        setScaleType(ScaleType.CENTER);
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        setElevation(size / 8f);
    }

    /** Base of behaviours attached to a floating action button. */
    public static class Behavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
        public Behavior() {
        }
    }
}
