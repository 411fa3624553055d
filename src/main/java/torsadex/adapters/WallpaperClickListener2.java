package torsadex.adapters;

import android.view.View;

/**
 * Reports the position captured at bind time. Clicks are dropped while the adapter has no
 * listener.
 */
final class WallpaperClickListener2 implements View.OnClickListener {
    final WallpaperAdapter2 owner;
    final int position;

    WallpaperClickListener2(WallpaperAdapter2 owner, int position) {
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
