package torsadex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Typeface;
import android.os.*;
import android.util.Base64;
import android.widget.ImageView;

import com.coastalimages.torsadex.R;
import com.e.a.b.f_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import torsadex.core.icon.IconManager;
import torsadex.core.wallpaper.WallpaperCache;
import torsadex.licensing.*;

public class StartTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startUpConfiguresTheLoaderAndLeavesTheAnalyticsAndIconLoaderRunning() throws Exception {
        // Clearing the field means the wait further down passes only once something assigns the
        // categories again after this point.
        WallpaperCache.categories = null; // not delivered yet
        assertNotNull(io.fabric.sdk.android.Fabric.getKit(com.crashlytics.android.Crashlytics.class));
        assertNotNull(AnalyticsTrackers.getInstance());
        assertEquals("Roboto-Regular.ttf", shadowOf(Typeface.DEFAULT_BOLD).getFontDescription().getFamilyName());
        // getNextStartedService takes the oldest started service intent not yet taken from the
        // shadow; a missing extra reads as the default 0 and fails against 1001.
        assertEquals(1001, shadowOf(app).getNextStartedService()
                .getIntExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", 0));
        waitFor(() -> IconManager.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        waitFor(() -> WallpaperCache.categories != null);
        assertEquals(3, WallpaperCache.categories.size()); // All, Nature, City
        String url = "http://127.0.0.1:8765/forest_thumb.png";
        ImageView view = new ImageView(app);
        f_2.a().a(url, new com.e.a.b.e.b_2(view), null, null, null);
        waitFor(() -> view.getDrawable() != null);
        // Once the view has a drawable, f_2.a().c().a must give a value for the same URL.
        assertNotNull(f_2.a().c().a(url));
    }

    @Test
    public void thePolicysHandlingOfTheServersCodes() throws Exception {
        String key = "lastResponse", pkg = app.getPackageName();
        LicenseObfuscator here = new LicenseObfuscator(new byte[20], pkg, "here");
        // The preferences file is named after LicenseServerProxy and opened with mode 0,
        // MODE_PRIVATE; the tampered values below are written straight into it under lastResponse.
        SharedPreferences prefs = app.getSharedPreferences(LicenseServerProxy.class.getName(), 0);
        LicenseServerProxy policy = new LicenseServerProxy(app, here);
        policy.processServerResponse(LicenseServerProxy.NOT_LICENSED);
        assertFalse(policy.allowAccess());
        policy.processServerResponse(4);
        assertEquals("291", here.unobfuscate(prefs.getString(key, null), key));
        // bit flips make the stored "291" a "256" (LICENSED) and garble the header
        byte[] data = Base64.decode(prefs.getString(key, null), 0);
        // Each byte is XORed with the difference of a character pair: '2'^'2' is 0, so byte 51
        // stays as it is, '9'^'5' is 0x0C and '1'^'6' is 0x07; the compound assignment casts each
        // result back to byte.
        for (int i = 0; i < 3; i++) data[51 + i] ^= "291".charAt(i) ^ "256".charAt(i);
        String elsewhere = new LicenseObfuscator(new byte[20], pkg, "there").obfuscate("256", key);
        for (String value : new String[] {Base64.encodeToString(data, 0), elsewhere}) {
            assertThrows(LicenseObfuscator.ValidationException.class, () -> here.unobfuscate(value, key));
            prefs.edit().putString(key, value).commit();
            assertFalse(new LicenseServerProxy(app, here).allowAccess());
        }
    }

    @Test
    public void theStartEndsInTheUnlicensedDialogAndBuySendsTheStoreIntent() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class, launch).setup().get();
        click(dialog(R.string.buy), AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://market.android.com/details?id=" + app.getPackageName(),
                shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void retryChecksAgainAndCancelFinishes() {
        LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        dialog(R.string.buy);
        // A RETRY failure while the Buy dialog is up must bring a dialog whose positive button
        // reads Retry.
        activity.onLicenseFailure(LicenseServerProxy.RETRY);
        click(dialog(R.string.retry), AlertDialog.BUTTON_POSITIVE);
        // After the retry, the check ends in the Buy dialog again, and its negative button
        // finishes the activity without starting the store.
        click(dialog(R.string.buy), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private AlertDialog dialog(int positive) {
        // Idling the main looper first runs any posted work, so getLatestDialog gives the dialog
        // that work showed.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.unlicensed_dialog_title), shadowOf(dialog).getTitle());
        assertEquals(app.getString(positive), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        return dialog;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
