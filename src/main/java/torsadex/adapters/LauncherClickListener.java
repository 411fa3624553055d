/*
 * Reports a launcher card click to the adapter's listener with the position captured at bind time.
 * Does nothing while no listener is set.
 */
package torsadex.adapters;

import android.view.View;

final class LauncherClickListener implements View.OnClickListener {
    final LauncherAdapter owner;
    final int position;

    LauncherClickListener(LauncherAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onItemClick(position);
        }
    }
}
