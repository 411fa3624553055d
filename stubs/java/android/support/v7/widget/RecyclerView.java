// Stand-in for the support library's RecyclerView (android.support.v7.widget), built on the platform
// ScrollView: it shows every adapter row at once (lists here are small), laid out by the layout manager's
// span count, and sends the platform's nested-scroll events so CoordinatorLayout behaviours see scrolling.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    /** Glue for ItemTouchHelper: gets each touch event on a row, returns true once it owns the gesture. */
    public interface OnRowTouchListener {
        boolean onRowTouch(ViewHolder holder, MotionEvent event);
    }

    private final LinearLayout list;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layout;
    private ItemAnimator animator;
    private View header;
    private OnRowTouchListener rowTouch;
    private ViewHolder touched;   // row under the current gesture, when it comes through this view
    private boolean grabbed;      // the row listener owns the current gesture
    private boolean routing;      // an event is on its way down through this view
    private final Runnable flingStep = this::stepFling;
    private int flingIdle;        // fling frames in a row that did not move
    private int reportedY;        // scroll position the last scroll event was for

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setNestedScrollingEnabled(true);
    }

    /** Every row is built anyway, so a fixed size changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        layoutRows();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.host = null;
        for (ViewHolder h : holders) h.position = -1;
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) adapter.host = this;
        sync();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Kept only; rows change at once. */
    public void setItemAnimator(ItemAnimator itemAnimator) {
        animator = itemAnimator;
    }

    /** Glue for RecyclerViewHeader: a view shown above the adapter rows (null removes it). */
    public void setHeaderView(View view) {
        if (header != null) list.removeView(header);
        header = view;
        layoutRows();
    }

    /** Glue for ItemTouchHelper (null detaches it). */
    public void setOnRowTouchListener(OnRowTouchListener listener) {
        rowTouch = listener;
        layoutRows();
    }

    // Creates or drops holders so there is one per item, then lays the rows out again.
    private void sync() {
        int n = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > n) holders.remove(holders.size() - 1).position = -1;
        while (holders.size() < n) {
            ViewHolder h = adapter.onCreateViewHolder(this, 0);
            holders.add(h);
            bind(h, holders.size() - 1);
        }
        layoutRows();
    }

    private void bind(ViewHolder h, int position) {
        h.position = position;
        adapter.onBindViewHolder(h, position);
    }

    void dataSetChanged() {
        int n = adapter.getItemCount();
        for (int i = 0; i < Math.min(n, holders.size()); i++) bind(holders.get(i), i);
        sync();
    }

    void itemRemoved(int position) {
        if (position >= 0 && position < holders.size()) {
            holders.remove(position).position = -1;
            for (int i = position; i < holders.size(); i++) holders.get(i).position = i;
        }
        sync();
    }

    void itemRangeChanged(int start, int count) {
        for (int i = Math.max(0, start); i < Math.min(start + count, holders.size()); i++) bind(holders.get(i), i);
        sync();
    }

    // One column, or rows of spanCount spans where each item takes getSpanSize(position) of them.
    private void layoutRows() {
        for (ViewHolder h : holders) detach(h.itemView);
        list.removeAllViews();
        if (header != null) {
            detach(header);
            list.addView(header, params(header, LayoutParams.MATCH_PARENT, 0));
        }
        int spans = layout == null ? 1 : layout.spanCount();
        LinearLayout row = null;
        int used = 0;
        for (int i = 0; i < holders.size(); i++) {
            final ViewHolder h = holders.get(i);
            View v = h.itemView;
            v.setTranslationX(0);
            if (rowTouch != null) v.setOnTouchListener((view, e) -> !routing && rowTouch != null && rowTouch.onRowTouch(h, e));
            if (spans == 1) {
                list.addView(v, params(v, LayoutParams.MATCH_PARENT, 0));
                continue;
            }
            int span = layout.spanSize(i);
            if (span < 1 || span > spans) {
                throw new IllegalArgumentException("Item at position " + i + " requires " + span
                        + " spans but GridLayoutManager has only " + spans + " spans.");
            }
            if (row == null || used + span > spans) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                list.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            row.addView(v, params(v, 0, span));
            used += span;
        }
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    // Keeps the item's own height and margins; width and weight come from the layout.
    private static LinearLayout.LayoutParams params(View v, int width, float weight) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        LinearLayout.LayoutParams p = lp instanceof MarginLayoutParams
                ? new LinearLayout.LayoutParams((MarginLayoutParams) lp)
                : new LinearLayout.LayoutParams(width, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
        p.width = width;
        p.weight = weight;
        return p;
    }

    // The row under a point in content coordinates.
    private ViewHolder holderAt(float x, float y) {
        Rect r = new Rect();
        for (ViewHolder h : holders) {
            View v = h.itemView;
            if (v.getParent() == null) continue;
            r.set(0, 0, v.getWidth(), v.getHeight());
            offsetDescendantRectToMyCoords(v, r);
            if (r.contains((int) x, (int) y)) return h;
        }
        return null;
    }

    // Events coming through this view go to the row listener first; once it owns the gesture the
    // children (and the scrolling) get a cancel and see no more of it.
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (rowTouch != null) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touched = holderAt(e.getX(), e.getY() + getScrollY());
                grabbed = false;
            }
            if (touched != null && rowTouch.onRowTouch(touched, e)) {
                if (!grabbed) {
                    grabbed = true;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    route(cancel);
                    cancel.recycle();
                }
                return true;
            }
        }
        return route(e);
    }

    private boolean route(MotionEvent e) {
        routing = true;
        try {
            return super.dispatchTouchEvent(e);
        } finally {
            routing = false;
        }
    }

    // Dragging with a finger already sends nested-scroll events (the platform ScrollView does it);
    // any other scroll (scrollTo, scrollBy, a fling's frames) sends one here.
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int dy = t - reportedY;   // ScrollView may report one fling step twice
        reportedY = t;
        if (dy != 0 && !hasNestedScrollingParent() && startNestedScroll(SCROLL_AXIS_VERTICAL)) {
            dispatchNestedScroll(0, dy, 0, 0, null);
            stopNestedScroll();
        }
    }

    // A fling's frames come from computeScroll, which only drawing calls; step it on every animation
    // frame as well, so a fling also scrolls (and reports) where nothing draws, as under Robolectric.
    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
        flingIdle = 0;
        removeCallbacks(flingStep);
        postOnAnimation(flingStep);
    }

    private void stepFling() {
        int y = getScrollY();
        computeScroll();
        flingIdle = getScrollY() == y ? flingIdle + 1 : 0;
        if (flingIdle < 3) postOnAnimation(flingStep);
    }

    public abstract static class Adapter {
        private RecyclerView host;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (host != null) host.dataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            if (host != null) host.itemRemoved(position);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            if (host != null) host.itemRangeChanged(positionStart, itemCount);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** The item's current position, or -1 once it is removed. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }
    }

    public abstract static class ItemAnimator {
    }
}
