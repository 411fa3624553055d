/*
 * Drives the icon request screen under Robolectric. The setup registers fake launcher activities
 * in the shadow package manager and reruns the icon pack loader so that it sees them. Only then
 * does it build MainActivity and open the request section through the drawer. Each test then reads
 * the view tree, the adapter's item list, the intents started or the zip written to disk. The
 * loader has to finish before the activity is built, so it runs against the package manager only
 * once every fake launcher exists.
 */
package torsadex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import torsadex.adapters.AppInfo;
import torsadex.adapters.IconRequestAdapter;
import torsadex.core.icon.IconManager;
import torsadex.core.icon.IconPackLoader;
import torsadex.fragments.IconRequestFragment;
import torsadex.utils.AppListLoader;

public class IconRequestTest extends AppTest {

    MainActivity a;
    View root;

    /**
     * Registers one launchable activity: the component gets the label, a MAIN intent filter with
     * the LAUNCHER category, and an opaque colour icon for its package. OR-ing 0xFF000000 sets the
     * alpha byte, so the colour taken from the hash is never transparent. Calling it twice for one
     * package, as for the two settings activities, sets the same colour again.
     */
    static void launcher(String pkg, String activity, String label) {
        ShadowPackageManager pm = shadowOf(ThemeApp.getAppContext().getPackageManager());
        ComponentName c = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(c).nonLocalizedLabel = label;
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
        // Robolectric knows an app's icon only once it is given one.
        pm.setApplicationIcon(pkg, new ColorDrawable(pkg.hashCode() | 0xFF000000));
    }

    /** Installs three launcher activities (the first is in appfilter.xml) beside the app's own, loads again, opens the request screen. */
    @Before
    public void openRequests() throws Exception {
        // Blocks until IconManager.loadTask completes; get() rethrows any failure of the task,
        // which fails the setup.
        IconManager.loadTask.get();
        Context app = ThemeApp.getAppContext();
        // The app's own package needs an icon in the shadow package manager as well, for the same
        // reason as the fake launchers.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(R.drawable.ic_launcher));
        launcher("com.android.settings", "com.android.settings.Settings", "System Settings");
        launcher("com.android.settings", "com.android.settings.WifiSettings", "Wi-Fi");
        launcher("org.example.notes", "org.example.notes.Main", "Notes");
        IconPackLoader loader = new IconPackLoader();
        loader.context = app;
        // execute().get() runs the loader and blocks until it finishes, so its results exist
        // before MainActivity is built.
        loader.execute().get();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer rows carry their MenuItem as tag, and clicking the row for navigation_request
        // opens the request section.
        for (int i = 0; i < a.navigationView.getChildCount(); i++) {
            View row = a.navigationView.getChildAt(i);
            if (((MenuItem) row.getTag()).getItemId() == R.id.navigation_request) row.performClick();
        }
        // Runs the queued main-looper work, such as the fragment transaction, so the list is on
        // screen before root is read.
        shadowOf(Looper.getMainLooper()).idle();
        root = a.getWindow().getDecorView();
    }

    /**
     * Maps adapter items to their titles in order; every item must be an AppInfo or the cast
     * throws.
     */
    static List<String> titles(List<?> apps) {
        List<String> t = new ArrayList<>();
        for (Object app : apps) t.add(((AppInfo) app).title);
        return t;
    }

    @Test
    public void listShowsOnlyUnthemedLaunchers() {
        // The first settings activity is listed in appfilter.xml and is left out, while Wi-Fi from
        // the same package still shows: the filter works per component, not per package.
        assertNull(findText(root, "System Settings"));
        assertNotNull(findText(root, "Wi-Fi"));
        // The Notes row shows the icon set by launcher() and starts out checked.
        View row = (View) findText(root, "Notes").getParent();
        assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
        assertTrue(((CheckBox) row.findViewById(R.id.app_checked)).isChecked());
    }

    @Test
    public void swipeRemovesRowFromBothLists() {
        // items is the adapter's own list, read before the swipe, so the later checks see the
        // change only if the adapter edits this list in place.
        List<?> items = ((IconRequestAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter()).items;
        int count = items.size();
        View card = (View) findText(root, "Notes").getParent().getParent();
        // The drag ends 60% of the card's width right of the touch point, e.g. 5 + 1000 * 0.6 =
        // 605 for a 1000-pixel card.
        float x = 5 + card.getWidth() * 0.6f;
        // Down, move and up at 0, 300 and 600 ms form one horizontal drag along y = 5.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_MOVE, x, 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, x, 5, 0));
        assertNull(findText(root, "Notes"));
        assertEquals(count - 1, items.size());
        assertFalse(titles(items).contains("Notes"));
        // The loader's shared list must lose the row too and keep the adapter's order.
        assertEquals(titles(items), titles(AppListLoader.getInstalledApps()));
    }

    @Test
    public void sendZipsRequestAndOpensMailChooser() throws Exception {
        // The request button first shows a ProgressDialog; the chooser starts later, so waitFor
        // polls for it, and by then the dialog is dismissed.
        a.findViewById(R.id.fab_request).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The started activity is a chooser, and the mail intent rides inside it as EXTRA_INTENT.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The zip is named from the device and its release, e.g. device "x" on release "9" gives
        // x-9.zip in requestFolderPath.
        File zip = new File(IconRequestFragment.requestFolderPath, Build.DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        assertEquals(Uri.fromFile(zip), mail.getParcelableExtra(Intent.EXTRA_STREAM));
        // The body lists each app as its label followed by package/activity, one per line.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Notes\norg.example.notes/org.example.notes.Main\n"));
        try (ZipFile z = new ZipFile(zip)) {
            // Icon file names come from the labels; the test expects "Wi-Fi" to become wi_fi.
            assertNotNull(z.getEntry("files/notes.png"));
            assertNotNull(z.getEntry("files/wi_fi.png"));
            // appfilter.xml maps each requested component to the drawable name of its png.
            ZipEntry filter = z.getEntry("files/appfilter.xml");
            assertTrue(new String(z.getInputStream(filter).readAllBytes(), "UTF-8").contains(
                    "<item component=\"ComponentInfo{org.example.notes/org.example.notes.Main}\" drawable=\"notes\"/>"));
        }
    }

    @Test
    public void sendWithoutMailAppShowsSnackbar() throws Exception {
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for intents that
        // nothing resolves, as on a device without a mail app.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.fab_request).performClick();
        // The snackbar appears only after the failed start, so the test polls for its text.
        waitFor(() -> findText(root, a.getString(R.string.system_no_email_client)) != null);
    }
}
