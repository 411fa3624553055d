/*
 * Reacts to the license dialog's buttons for LicenseActivity. Positive either reruns checkLicense
 * on the UI thread or, when openMarket is false, opens the app's market page and finishes;
 * negative just finishes the activity.
 */
package torsadex;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

final class LicenseDialogCallback extends MaterialDialog.ButtonCallback {

    final LicenseActivity activity;
    final boolean openMarket;

    LicenseDialogCallback(LicenseActivity licenseActivity, boolean openMarket) {
        this.activity = licenseActivity;
        this.openMarket = openMarket;
    }


    @Override
    public final void onPositive(MaterialDialog dialog) {
        if (openMarket) {
            // runOnUiThread runs the check at once if already on the main thread, and posts it
            // otherwise.
            activity.runOnUiThread(new LicenseReloadRunnable(this));
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://market.android.com/details?id=" + activity.getPackageName()));
            activity.startActivity(marketIntent);
            activity.finish();
        }
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        activity.finish();
    }
}
