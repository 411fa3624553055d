/*
 * Tests the Muzei art source and its settings screen. The source is driven by handing commands
 * straight to onHandleIntent, and its schedule is read back from the alarm that the shadow
 * AlarmManager records. The settings screen saves the interval, Wi-Fi-only and order choices,
 * which a later settings screen and the source read back. Delays are checked within a five-second
 * window because the clock is read before the command runs.
 */
package torsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.coastalimages.torsadex.R;
import com.doomonafireball.betterpickers.hmspicker.HmsPickerDialogFragment;
import com.google.android.apps.muzei.api.Artwork;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;

import torsadex.muzei.ArtSource;
import torsadex.muzei.MuzeiSettings;

public class MuzeiTest extends AppTest {

    /** Hands the command to the source; returns the alarm set for the next update, less the time sent. */
    private static long next(ArtSource source, Intent command) {
        // sent is read before the handler runs, so the result is the scheduled delay plus the
        // handler's own run time.
        long sent = System.currentTimeMillis();
        source.onHandleIntent(command);
        // This throws if no alarm was scheduled.
        return alarm().getTriggerAtMs() - sent;
    }

    /** The next-artwork command as ThemeApp sends it. */
    private static long next(ArtSource source) {
        return next(source, new Intent("com.google.android.apps.muzei.api.action.HANDLE_COMMAND")
                .putExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", 1001));
    }

    /**
     * Peeks without removing, so repeated calls return the same next alarm.
     */
    private static ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private static void setNetwork(int type) {
        // Makes the active network a connected one of the given type.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo
                .newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void assertAbout(long expected, long actual) {
        // Passes when actual lies in [expected, expected + 5000) ms, e.g. 10800000 to 10804999 for
        // a three-hour interval.
        assertTrue(actual + " for " + expected, actual >= expected && actual < expected + 5000);
    }

    private static HmsPickerDialogFragment pick(MuzeiSettings settings) {
        settings.findViewById(R.id.muzei_interval).performClick();
        // The interval picker is looked up by its fragment tag.
        return (HmsPickerDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("hms_dialog");
    }

    private static void set(HmsPickerDialogFragment dialog, int h, int m, int s) {
        // Sets hours, minutes and seconds, presses OK and runs the posted updates.
        dialog.picker.setTime(h, m, s);
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MuzeiSettings settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void startCommandPublishesAnotherWallpaperFromTheManifestAndSchedulesTheNext() {
        // Starting the app has already started the source, so the first recorded service intent is
        // its command.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ArtSource.class.getName(), sent.getComponent().getClassName());
        ArtSource source = Robolectric.setupService(ArtSource.class);
        // The default interval is three hours: 3 × 3,600,000 ms.
        assertAbout(3 * 3600_000L, next(source, sent));
        Artwork art = source.getCurrentArtwork();
        assertEquals("Torsadex", art.getByline());
        // The token is the image URI, built from the lowercased title.
        assertEquals("http://127.0.0.1:8765/" + art.getTitle().toLowerCase() + ".png", art.getToken());
        assertEquals(art.getToken(), art.getImageUri().toString());
        // Random order (not always the next in the manifest), yet never the current one again.
        List<String> order = List.of("Forest", "Ocean", "Dusk", "Brick");
        boolean outOfOrder = false;
        // Twelve random steps must each change the artwork, and at least one must skip the next
        // manifest title. From Brick, for example, (3 + 1) % 4 = 0 gives Forest as the in-order
        // next title.
        for (int i = 0; i < 12; i++) {
            String before = source.getCurrentArtwork().getTitle();
            next(source);
            String title = source.getCurrentArtwork().getTitle();
            assertNotEquals(before, title);
            outOfOrder |= !title.equals(order.get((order.indexOf(before) + 1) % 4));
        }
        assertTrue(outOfOrder);
    }

    @Test
    public void settingsScreenSavesIntervalWifiOnlyAndOrderForTheSource() {
        MuzeiSettings settings = Robolectric.buildActivity(MuzeiSettings.class).setup().get();
        // The interval starts at the three-hour default.
        assertEquals("03:00:00", text(settings, R.id.muzei_interval));
        set(pick(settings), 1, 2, 5);
        // 1 h 2 min 5 s is 3725 s, the interval checked below as 3725_000 ms.
        assertEquals("01:02:05", text(settings, R.id.muzei_interval));
        settings.findViewById(R.id.muzei_connection).performClick();
        assertEquals(settings.getString(R.string.config_connection_wifi), text(settings, R.id.muzei_connection));
        // Clicking the order check unchecks it, and a new settings screen must read all three
        // choices back.
        settings.findViewById(R.id.muzei_random).performClick();
        MuzeiSettings again = Robolectric.buildActivity(MuzeiSettings.class).setup().get();
        assertEquals("01:02:05", text(again, R.id.muzei_interval));
        assertFalse(((CheckedTextView) again.findViewById(R.id.muzei_random)).isChecked());

        // Wi-Fi only on a mobile network: nothing now, the next try after the interval.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        ArtSource source = Robolectric.setupService(ArtSource.class);
        // On mobile data with Wi-Fi only set, no artwork is published, yet the next try is
        // scheduled one interval away.
        assertAbout(3725_000L, next(source));
        assertNull(source.getCurrentArtwork());
        // On Wi-Fi the scheduled update publishes; unchecked: the manifest's order, wrapping round.
        setNetwork(ConnectivityManager.TYPE_WIFI);
        // The scheduled alarm's saved intent is replayed as the command.
        assertAbout(3725_000L, next(source, shadowOf(alarm().operation).getSavedIntent()));
        List<String> titles = new ArrayList<>(List.of(source.getCurrentArtwork().getTitle()));
        for (int i = 0; i < 4; i++) {
            next(source);
            titles.add(source.getCurrentArtwork().getTitle());
        }
        // In manifest order, four steps from Forest pass every title and wrap round to Forest.
        assertEquals(List.of("Forest", "Ocean", "Dusk", "Brick", "Forest"), titles);
    }

    @Test
    public void pickerReplacesAnOpenOneAndKeepsTheIntervalOnZeroConnectionTogglesBack() {
        MuzeiSettings settings = Robolectric.buildActivity(MuzeiSettings.class).setup().get();
        // Opening the picker twice replaces the first fragment, and the first one's dialog is
        // gone.
        HmsPickerDialogFragment first = pick(settings);
        HmsPickerDialogFragment picker = pick(settings);
        assertNotSame(first, picker);
        assertNull(first.getDialog());
        set(picker, 0, 0, 0);
        // The zero time set above leaves the default interval unchanged.
        assertEquals("03:00:00", text(settings, R.id.muzei_interval));
        settings.findViewById(R.id.muzei_connection).performClick();
        // A second toggle returns the setting to all connections.
        settings.findViewById(R.id.muzei_connection).performClick();
        assertEquals(settings.getString(R.string.config_connection_all), text(settings, R.id.muzei_connection));
    }
}
