// Stand-in for the RecyclerViewHeader library view: a RelativeLayout that, once attached (HomeFragment
// does the attaching inline), moves itself into the RecyclerView as the first row, above the adapter rows,
// so it scrolls with the list.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {
    /** The list this header belongs to. */
    public RecyclerView a;
    /** The list is laid out reversed (the stand-in's lists never are). */
    public boolean b;
    /** Alignment with the list is set up. */
    public boolean c;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header travels inside the list, so aligning it only means remembering the list. */
    public void setupAlignment(RecyclerView recycler) {
        a = recycler;
        c = true;
    }

    /** Leaves the layout it was inflated in and becomes the list's header row. */
    public void setupHeader(RecyclerView recycler) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        recycler.setHeaderView(this);
    }
}
