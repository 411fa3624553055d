// Stand-in for the design support library's Snackbar: a short message bar laid over the bottom
// of the nearest CoordinatorLayout or content frame, removed again after its duration.
package android.support.design.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Snackbar {
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    private static final String BAR_TAG = "snackbar";

    private final View anchor;
    private final CharSequence text;
    private final int duration;
    private int actionTextColor;

    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.text = text;
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /** Kept for an action button; these bars carry none. */
    public Snackbar setActionTextColor(int color) {
        actionTextColor = color;
        return this;
    }

    /**
     * Shows the bar now if called on the main thread with the anchor already in a window's tree,
     * otherwise once the main thread is idle (like the library's, callable from any thread).
     */
    public void show() {
        final Handler main = new Handler(Looper.getMainLooper());
        ViewGroup parent = Looper.myLooper() == Looper.getMainLooper() ? findParent(false) : null;
        if (parent != null) attach(parent, main);
        else main.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup later = findParent(true);
                if (later != null) attach(later, main);
            }
        });
    }

    /**
     * The nearest CoordinatorLayout or android.R.id.content frame above the anchor. With fallback,
     * else the outermost FrameLayout met if it is in a window, else the anchor's activity's content frame.
     */
    private ViewGroup findParent(boolean fallback) {
        FrameLayout outer = null;
        for (Object v = anchor; v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof CoordinatorLayout || v instanceof FrameLayout && ((View) v).getId() == android.R.id.content) {
                return (ViewGroup) v;
            }
            if (v instanceof FrameLayout) outer = (FrameLayout) v;
        }
        if (!fallback) return null;
        if (outer != null && outer.isAttachedToWindow()) return outer;
        Context c = anchor == null ? null : anchor.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        View content = c instanceof Activity ? ((Activity) c).findViewById(android.R.id.content) : null;
        return content instanceof ViewGroup ? (ViewGroup) content : outer;
    }

    private void attach(final ViewGroup parent, Handler main) {
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            if (BAR_TAG.equals(parent.getChildAt(i).getTag())) parent.removeViewAt(i);
        }
        final TextView bar = new TextView(parent.getContext());
        float density = parent.getResources().getDisplayMetrics().density;
        bar.setTag(BAR_TAG);
        bar.setText(text);
        bar.setTextColor(0xFFFFFFFF);
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        bar.setBackgroundColor(0xFF323232);
        bar.setPadding(Math.round(24 * density), Math.round(14 * density), Math.round(24 * density),
                Math.round(14 * density));
        bar.setElevation(6 * density);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewParent p = bar.getParent();
                if (p instanceof ViewGroup) ((ViewGroup) p).removeView(bar);
            }
        }, duration > 0 ? duration : duration == LENGTH_SHORT ? 1500 : 2750);
    }
}
