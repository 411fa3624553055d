// Stand-in for the support library's LinearLayoutManager: RecyclerView lays its rows out as one
// vertical column; orientation and reverse layout are fixed (vertical, not reversed).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public int getOrientation() {
        return VERTICAL;
    }

    public boolean getReverseLayout() {
        return false;
    }
}
