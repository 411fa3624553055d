/*
 * Forwards a card click to the owning IconRequestAdapter's listener, with the position fixed when
 * this listener was created.
 */
package torsadex.adapters;

import android.view.View;

final class CardClickListener implements View.OnClickListener {
    final IconRequestAdapter owner;
    final int position;

    CardClickListener(IconRequestAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // When no listener is set, the click is ignored.
        if (owner.listener != null) {
            owner.listener.onItemClick(position);
        }
    }
}
