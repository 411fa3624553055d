// Stand-in for the support library's DefaultItemAnimator: a plain ItemAnimator (rows change at once).
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
