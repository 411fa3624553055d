/*
 * Acts as an entry gate that sends the user on to MainActivity. It runs a license check first when
 * the license integer resource is 1 and PrefsStore records no earlier pass. checkLicense builds a
 * LicenseChecker with this activity as the callback, so the result arrives in onLicenseGranted,
 * onLicenseError or onLicenseFailure. A grant records success and opens MainActivity; an error or
 * failure shows a dialog whose buttons and text depend on whether a retry is allowed.
 */
package torsadex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.afollestad.materialdialogs.ae;
import com.afollestad.materialdialogs.k;
import com.coastalimages.torsadex.R;

import torsadex.licensing.LicenseCallback;
import torsadex.licensing.LicenseChecker;
import torsadex.licensing.LicenseObfuscator;
import torsadex.licensing.LicenseServerProxy;
import torsadex.utils.PrefsStore;
import torsadex.utils.ThemeManager;

public class LicenseActivity extends Activity implements LicenseCallback {

    // Generate 20 random bytes, and put them here.
    private static final byte[] obfuscationSalt = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    int dialogTheme;
    private LicenseChecker licenseChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate);

        // dialogTheme is set before any check starts, so it is ready when a failure callback
        // builds the dialog.
        if (ThemeManager.applyThemeIsDark(this) == 0) {
            dialogTheme = ae.a;
        } else {
            dialogTheme = ae.b;
        }

        Boolean licenseChecked = PrefsStore.isLicenseChecked(this);
        int license = getResources().getInteger(R.integer.license);

        //Run the license check only if it's enabled and hasn't passed yet
        if (license == 1) {
            if (!licenseChecked) {
                checkLicense();
            } else {
                //Launch Main Activity
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            //Launch Main Activity
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    //GA
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .a(new com.google.android.gms.analytics.p("UI", "Open").a("license").a());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // licenseChecker is created only by checkLicense, so it stays null on the paths that go
        // straight to MainActivity.
        if (licenseChecker != null) {
            licenseChecker.onDestroy();
        }
    }

    final void checkLicense() {
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        licenseChecker = new LicenseChecker(this, new LicenseServerProxy(this, new LicenseObfuscator(obfuscationSalt, getPackageName(), deviceId)), "YOUR_BASE64_PUBLIC_KEY");
        licenseChecker.checkAccess(this);
    }

    @Override
    public final void onLicenseGranted(int reason) {
        Integer.toString(reason);
        // isFinishing keeps a late result from opening another screen or a dialog once this
        // activity is already closing.
        if (!isFinishing()) {
            // Storing true makes later launches skip the check in onCreate.
            PrefsStore.setLicenseChecked(this, true);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("LICENSED", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onLicenseError(int errorCode) {
        Integer.toString(errorCode);
        if (!isFinishing()) {
            // Only code 291 allows a retry; every other code leads to the non-retry dialog.
            boolean allowRetry = errorCode == 291;
            showLicenseDialog(allowRetry);
        }
    }

    @Override
    public final void onLicenseFailure(int reason) {
        Integer.toString(reason);
        if (!isFinishing()) {
            boolean allowRetry = reason == 291;
            showLicenseDialog(allowRetry);
        }
    }

    private void showLicenseDialog(boolean allowRetry) {
        // With allowRetry the dialog uses the retry button and the retry body text, otherwise the
        // buy button and the plain unlicensed body; LicenseDialogCallback receives the same flag.
        new k(this)
                .a(R.string.unlicensed_dialog_title)
                .e()
                .f(dialogTheme)
                .c(allowRetry? R.string.retry : R.string.buy)
                .b(allowRetry? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body)
                .d(R.string.cancel)
                .a(new LicenseDialogCallback(this, allowRetry))
                .h()
                .show();
    }
}
