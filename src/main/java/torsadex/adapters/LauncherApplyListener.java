/*
 * Applies the icon pack to the launcher named by a card's title. The card is read from the
 * adapter's items when clicked, not when this listener is created.
 */
package torsadex.adapters;

import android.view.View;

import torsadex.utils.IconPackApplier;

final class LauncherApplyListener implements View.OnClickListener {
    final LauncherAdapter owner;
    final int position;

    LauncherApplyListener(LauncherAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IconPackApplier.applyIconPack(owner.context, ((LauncherCard) owner.items.get(position)).title);
    }
}
