/*
 * Receives the adapter position of a clicked row from the adapters' click listeners.
 */
package torsadex.adapters;

public interface OnItemClickListener {
    void onItemClick(int position);
}
