/*
 * Swaps the connection mode between 0 and 1 on each click and shows the label for the new mode.
 * For example, mode 0 shows config_connection_all and stores 1. Any other mode value leaves the
 * text and mode alone, but onConfigChanged still runs.
 */
package torsadex.muzei;

import android.view.View;

import com.coastalimages.torsadex.R;

final class ConnectionToggleListener implements View.OnClickListener {
    final MuzeiSettings settings;
    ConnectionToggleListener(MuzeiSettings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        int connection = MuzeiConfig.getConnectionMode(this.settings);
        if (connection == 0) {
            this.settings.connectionText.setText(R.string.config_connection_all);
            MuzeiConfig.setConnectionMode(this.settings, 1);
        } else if (connection == 1) {
            this.settings.connectionText.setText(R.string.config_connection_wifi);
            MuzeiConfig.setConnectionMode(this.settings, 0);
        }

        this.settings.onConfigChanged();
    }
}
