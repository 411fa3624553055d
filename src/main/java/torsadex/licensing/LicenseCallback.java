package torsadex.licensing;

/**
 * Hears the outcome of LicenseChecker.checkAccess, always on the main thread.
 */
public interface LicenseCallback {

    void onLicenseGranted(int reason);

    void onLicenseError(int errorCode);

    void onLicenseFailure(int reason);
}
