// Stand-in for the support library's CardView: a FrameLayout with a rounded, coloured background and
// a small elevation.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        // Unlike the library, card attributes in attrs such as cardCornerRadius or
        // cardBackgroundColor are ignored; fixed values apply.
        super(context, attrs);
        float dp = context.getResources().getDisplayMetrics().density;
        card.setColor(Color.WHITE);
        card.setCornerRadius(2 * dp);
        setBackground(card);
        setElevation(2 * dp);
    }

    public void setCardBackgroundColor(int color) {
        card.setColor(color);
        setBackground(card);
    }

    public void setRadius(float radius) {
        card.setCornerRadius(radius);
        invalidate();
    }
}
