// Stand-in for the support library's ItemTouchHelper: swipe-to-dismiss on RecyclerView rows. A horizontal
// drag in an allowed direction moves the row with the finger; released past half the row's width (or
// flung fast enough) it calls Callback.onSwiped(holder, LEFT or RIGHT). Dragging rows to reorder is not done.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

public class ItemTouchHelper {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    private final Callback callback;
    private RecyclerView recycler;
    private RecyclerView.ViewHolder holder;
    private VelocityTracker velocity;
    private float downX, downY;
    private boolean swiping, vertical;

    public ItemTouchHelper(Callback callback) {
        this.callback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (recycler == recyclerView) return;
        if (recycler != null) recycler.setOnRowTouchListener(null);
        recycler = recyclerView;
        if (recycler != null) recycler.setOnRowTouchListener(this::onRowTouch);
    }

    // Returns true while this helper owns the gesture (the row then gets no click).
    private boolean onRowTouch(RecyclerView.ViewHolder h, MotionEvent e) {
        View v = h.itemView;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            holder = h.getAdapterPosition() < 0 ? null : h;
            downX = e.getX();
            downY = e.getY();
            swiping = vertical = false;
            if (velocity != null) velocity.recycle();
            velocity = VelocityTracker.obtain();
            velocity.addMovement(e);
            return false;
        }
        if (holder != h || velocity == null) return false;
        velocity.addMovement(e);
        float dx = e.getX() - downX, dy = e.getY() - downY;
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            if (!swiping && !vertical) {
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (Math.abs(dy) > slop && Math.abs(dy) > Math.abs(dx)) {
                    vertical = true;
                } else if (Math.abs(dx) > slop && allowed(direction(dx))) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    v.onTouchEvent(cancel);   // drops the row's pressed state and pending click
                    cancel.recycle();
                    if (v.getParent() != null) v.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            if (swiping) v.setTranslationX(dx);
            if (action == MotionEvent.ACTION_MOVE) return swiping;
        } else if (action != MotionEvent.ACTION_CANCEL) {
            return swiping;
        }
        boolean owned = swiping;
        if (swiping && action == MotionEvent.ACTION_UP && isSwipe(v, dx)) {
            // The row jumps off at once and onSwiped runs straight away, whereas the library
            // animates the row out before calling onSwiped.
            v.setTranslationX(Math.signum(dx) * Math.max(v.getWidth(), Math.abs(dx)));
            end();
            callback.onSwiped(h, direction(dx));
        } else {
            // A row released short of a swipe snaps back at once, where the library animates it
            // back.
            v.setTranslationX(0);
            end();
        }
        return owned;
    }

    private boolean isSwipe(View v, float dx) {
        float dp = v.getResources().getDisplayMetrics().density;
        // The threshold and the fling speed are fixed here, while the library reads them from
        // Callback methods that can be overridden.
        float threshold = v.getWidth() > 0 ? v.getWidth() / 2f : 96 * dp;
        velocity.computeCurrentVelocity(1000);
        float vx = velocity.getXVelocity();
        return Math.abs(dx) >= threshold || (Math.abs(vx) >= 800 * dp && Math.signum(vx) == Math.signum(dx));
    }

    private void end() {
        holder = null;
        swiping = false;
        velocity.recycle();
        velocity = null;
    }

    private static int direction(float dx) {
        return dx < 0 ? LEFT : RIGHT;
    }

    private boolean allowed(int direction) {
        return (callback.swipeDirs & direction) != 0;
    }

    public abstract static class Callback {
        int swipeDirs;

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    public abstract static class SimpleCallback extends Callback {
        public SimpleCallback(int dragDirs, int swipeDirs) {
            // dragDirs is ignored here, while the library keeps it as the default drag flags.
            this.swipeDirs = swipeDirs;
        }
    }
}
