/*
 * Handles clicks on one icon cell. It keeps the adapter and the bound position, and passes the
 * position to the adapter's listener, doing nothing when none is set.
 */
package torsadex.adapters;

import android.view.View;

final class IconClickListener
        implements View.OnClickListener {
    final IconsAdapter adapter;
    final int position;

    IconClickListener(final IconsAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(this.position);
        }
    }
}
