// Stand-in for the support library's StaggeredGridLayoutManager: the app only checks for it, so
// RecyclerView shows it as one vertical column.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public int getOrientation() {
        return VERTICAL;
    }

    public boolean getReverseLayout() {
        return false;
    }
}
