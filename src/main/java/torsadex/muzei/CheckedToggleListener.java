/*
 * Toggles the clicked CheckedTextView and then saves the settings' current checked state through
 * MuzeiConfig.
 */
package torsadex.muzei;

import android.view.View;
import android.widget.CheckedTextView;

final class CheckedToggleListener implements View.OnClickListener {
    final MuzeiSettings settings;
    CheckedToggleListener(MuzeiSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View v) {
        ((CheckedTextView) v).toggle();
        // Runs after toggle so the saved state already includes this click.
        MuzeiConfig.saveCheckedState(this.settings, MuzeiSettings.getCheckedState(this.settings));
    }
}
