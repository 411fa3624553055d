/*
 * Passes a wallpaper card click to the adapter's listener with the position fixed at bind time.
 * Clicks are ignored while no listener is set.
 */
package torsadex.adapters;

import android.view.View;

final class WallpaperItemClickListener implements View.OnClickListener {
    final WallpaperListAdapter owner;
    final int position;

    WallpaperItemClickListener(WallpaperListAdapter owner, int position) {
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
