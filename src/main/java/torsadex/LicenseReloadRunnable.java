/*
 * Reruns checkLicense on the activity held by the dialog callback that created it.
 */
package torsadex;

final class LicenseReloadRunnable implements Runnable {

    final LicenseDialogCallback callback;

    LicenseReloadRunnable(LicenseDialogCallback licenseDialogCallback) {
        callback = licenseDialogCallback;
    }

    @Override
    public final void run() {
        callback.activity.checkLicense();
    }
}
