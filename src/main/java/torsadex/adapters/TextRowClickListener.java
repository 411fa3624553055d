/*
 * Handles clicks on one text row. It holds the adapter and the position fixed when the row was
 * bound, and passes that position to the adapter's listener when one is set.
 */
package torsadex.adapters;

import android.view.View;

final class TextRowClickListener
  implements View.OnClickListener {

    final TextRowAdapter adapter;
    final int position;
    
    TextRowClickListener(final TextRowAdapter adapter, final int position) {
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
