/*
 * Exercises the wallpaper features with Robolectric against the image server on 127.0.0.1. It
 * covers the manifest held in WallpaperCache's static fields, the list fragment in MainActivity
 * and its column choice, applying from a card, and WallpaperFullActivity's download, tint, save,
 * failure and crop paths. It also covers offline dialogs and the ACTION_SET_WALLPAPER launch. Much
 * of the state is static (WallpaperCache, WallpaperState, the bitmaps WallpaperServiceShadow
 * records), so the @Before clears it and waits for a fresh manifest before each test. waitFor and
 * findText come from AppTest.
 */
package torsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.coastalimages.torsadex.R;
import com.e.a.b.f_2;
import com.getbase.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import host.WallpaperServiceShadow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import torsadex.core.wallpaper.WallpaperCache;
import torsadex.core.wallpaper.WallpaperCategory;
import torsadex.core.wallpaper.WallpaperImage;
import torsadex.core.wallpaper.WallpaperState;
import torsadex.core.wallpaper.crop.CropImageActivity;
import torsadex.fragments.WallpaperListFragment;
import torsadex.fragments.WallpaperRetryFragment;
import torsadex.utils.PrefsStore;

public class WallpaperTest extends AppTest {

    /** The manifest this test's ThemeApp fetches; images from the server. */
    @Before
    public void awaitOwnManifest() throws Exception {
        // Both fields are nulled so the wait below passes only once a new manifest load has
        // assigned categories; the first test also expects previews to hold three entries.
        WallpaperCache.categories = WallpaperCache.previews = null;
        // Otherwise getBitmap would still return an earlier test's wallpaper and could hide an
        // apply that set nothing.
        WallpaperServiceShadow.reset();
        f_2.a().c().a();
        f_2.a().b.n.b();
        waitFor(() -> WallpaperCache.categories != null);
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static View list(MainActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("wallpaper");
        // Gives null when no fragment carries the wallpaper tag or it is of another type, which
        // offlineShowsNoConnection relies on.
        return f instanceof WallpaperListFragment ? f.getView() : null;
    }

    private static int columns(View list) {
        View card = (View) list.findViewById(R.id.wall_image).getParent();
        // The card is the parent of the first wall_image view, and the column count is the
        // recycler width over the card width, rounded: a 1080-pixel list with 540-pixel cards
        // gives 2, and with 357-pixel cards 1080/357 ≈ 3.03 gives 3.
        return Math.round(list.findViewById(R.id.recycler_view).getWidth() / (float) card.getWidth());
    }

    private static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void openFromDrawer(MainActivity activity) {
        activity.navigationView.findViewWithTag(activity.navigationView.getMenu().findItem(R.id.navigation_wallpaper)).performClick();
    }

    private static WallpaperImage forest() {
        // Forest is the first wallpaper of the first category; tests that change its url change
        // this cached object itself, which full() then passes on.
        return (WallpaperImage) ((WallpaperCategory) WallpaperCache.categories.get(0)).wallpapers.get(0);
    }

    private WallpaperFullActivity full() {
        // The WallpaperImage goes in as a serializable extra under the same key that the list's
        // card click is checked to use.
        Intent intent = new Intent(getApplication(), WallpaperFullActivity.class).putExtra("wallpaper_activity_data", forest());
        return Robolectric.buildActivity(WallpaperFullActivity.class, intent).setup().get();
    }

    private static final String MISSING = "http://127.0.0.1:" + wallpaperserver.WallpaperServer.PORT + "/missing.png";

    private static void waitForText(Activity activity, int text) throws Exception {
        waitFor(() -> findText(activity.getWindow().getDecorView(), activity.getString(text)) != null);
    }

    @Test
    public void listShowsFirstCategoryInChosenColumns() throws Exception {
        MainActivity activity = main();
        assertEquals("All", ((WallpaperCategory) WallpaperCache.categories.get(0)).name);
        assertEquals(3, WallpaperCache.previews.size());
        openFromDrawer(activity);
        View list = list(activity);
        // Right after opening, before any image has arrived, the progress view is visible; it must
        // be gone once the cards are filled.
        assertEquals(View.VISIBLE, list.findViewById(R.id.progress).getVisibility());
        for (String name : new String[] {"Forest", "Ocean", "Dusk", "Brick"}) waitFor(() -> findText(list, name) != null);
        View bar = list.findViewById(R.id.wall_bar);
        // The wait ends once the wall_bar background colour is no longer 0x99000000.
        waitFor(() -> ((ColorDrawable) bar.getBackground()).getColor() != 0x99000000);
        assertEquals(View.GONE, list.findViewById(R.id.progress).getVisibility());
        assertEquals(2, columns(list));

        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.menu_item_columns));
        assertTrue(((RadioButton) findText(dialog().getWindow().getDecorView(), "2 Columns")).isChecked());
        findText(dialog().getWindow().getDecorView(), "3 Columns").performClick();
        // Idling lets the click's effects run: the preference is saved and the list fragment is
        // replaced, so a different view with three columns is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, PrefsStore.getColumns(activity));
        View rebuilt = list(activity);
        assertTrue(rebuilt != list);
        assertEquals(3, columns(rebuilt));

        ((View) rebuilt.findViewById(R.id.wall_image).getParent()).performClick();
        Intent next = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Forest", ((WallpaperImage) next.getSerializableExtra("wallpaper_activity_data")).name);
    }

    @Test
    public void cardApplySetsSystemWallpaper() throws Exception {
        MainActivity activity = main();
        activity.findViewById(R.id.fab_home).performClick();
        list(activity).findViewById(R.id.apply).performClick();
        assertEquals(activity.getString(R.string.wallpaper_dialog_downloading), shadowOf(dialog()).getTitle());
        waitFor(() -> findText(activity.getWindow().getDecorView(), "Wallpaper Forest has been applied") != null);
        assertEquals("180x320", size(WallpaperServiceShadow.getBitmap(WallpaperManager.FLAG_SYSTEM)));
        assertFalse(dialog().isShowing());

        // In the second half Forest points at MISSING, and the shadow is cleared so the null below
        // shows that nothing was set after the failed download.
        forest().url = MISSING;
        WallpaperServiceShadow.reset();
        openFromDrawer(activity);
        list(activity).findViewById(R.id.apply).performClick();
        waitForText(activity, R.string.wallpaper_download_error);
        assertFalse(dialog().isShowing());
        assertNull(WallpaperServiceShadow.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void fullViewLoadsTintsSavesAndCloses() throws Exception {
        WallpaperFullActivity activity = full();
        // originalBitmap becomes non-null when the download has finished; by then the progress
        // dialog must be hidden with its bar at 100.
        waitFor(() -> activity.originalBitmap != null);
        assertFalse(activity.dialog.isShowing());
        assertEquals(100, ((ProgressBar) activity.dialog.getCustomView().findViewById(R.id.progressHorizontal)).getProgress());
        FloatingActionButton save = (FloatingActionButton) activity.findViewById(R.id.fab_save);
        // The expected tint is computed here from the activity's bitmap with the same Palette
        // call, the vibrant swatch's RGB, and both buttons must carry that colour.
        int colour = Palette.from(activity.bitmap).generate().getVibrantSwatch().getRgb();
        waitFor(() -> save.getColorNormal() == colour);
        assertEquals(colour, ((FloatingActionButton) activity.findViewById(R.id.fab_apply)).getColorNormal());

        save.performClick();
        File saved = new File(activity.wallpaperFolder, "Forest.png");
        // The saved file must match the server's source image byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/server/www/forest.png").toPath()), Files.readAllBytes(saved.toPath())));
        waitFor(() -> findText(activity.getWindow().getDecorView(), "Wallpaper saved to " + saved) != null);
        Intent scan = shadowOf(getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("file://" + saved, scan.getDataString());

        activity.findViewById(R.id.fab_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDownloadClosesItsDialogAndApplyReportsIt() throws Exception {
        forest().url = MISSING;
        WallpaperFullActivity activity = full();
        waitForText(activity, R.string.wallpaper_download_error);
        assertFalse(activity.dialog.isShowing());
        assertFalse(activity.loaded);
        activity.findViewById(R.id.fab_apply).performClick();
        waitForText(activity, R.string.wallpaper_error);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void applyCropsAndSetsSystemWallpaper() throws Exception {
        WallpaperFullActivity activity = full();
        waitFor(() -> activity.originalBitmap != null);
        // A plain file where wallpaperFolder should be makes the first apply fail with
        // wallpaper_error; deleting it lets the second apply go on to the crop.
        activity.wallpaperFolder.getParentFile().mkdirs();
        assertTrue(activity.wallpaperFolder.createNewFile()); // a file where the folder belongs
        activity.findViewById(R.id.fab_apply).performClick();
        waitForText(activity, R.string.wallpaper_error);
        assertFalse(activity.isFinishing());
        assertTrue(activity.wallpaperFolder.delete());

        activity.findViewById(R.id.fab_apply).performClick();
        // A successful apply finishes the activity after starting CropImageActivity, whose intent
        // is checked next.
        waitFor(activity::isFinishing);
        Intent crop = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop reads Forest.png from Torsadex/IconPack/Wallpapers on external storage and
        // writes Forest_crop.png beside it.
        File folder = new File(Environment.getExternalStorageDirectory(), "Torsadex/IconPack/Wallpapers");
        assertEquals(Uri.fromFile(new File(folder, "Forest.png")), crop.getData());
        assertEquals(960, crop.getIntExtra("aspect_x", 0));
        assertEquals(960, crop.getIntExtra("max_x", 0));
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(Uri.fromFile(new File(folder, "Forest_crop.png")), output);

        // The cropper runs with the exact intent the apply sent; it must finish with RESULT_OK,
        // leave a non-empty output file and set a 960x800 system wallpaper.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        waitFor(cropper::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        assertTrue(new File(output.getPath()).length() > 0);
        assertEquals("960x800", size(WallpaperServiceShadow.getBitmap(WallpaperManager.FLAG_SYSTEM)));
    }

    @Test
    public void offlineShowsNoConnection() throws Exception {
        MainActivity activity = main();
        // A null active network stands for being offline; the drawer tap must then show the No
        // connection dialog instead of adding the list fragment.
        shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        openFromDrawer(activity);
        assertEquals("No connection", shadowOf(dialog()).getTitle());
        assertNull(list(activity));

        WallpaperFullActivity full = full();
        // WallpaperFullActivity shows such a dialog too; its positive button finishes the activity
        // before any bitmap is loaded.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(full.isFinishing());
        assertNull(full.originalBitmap);
    }

    @Test
    public void setWallpaperIntentRetriesManifestThenOpensList() throws Exception {
        // With no manifest at creation, the ACTION_SET_WALLPAPER launch shows the retry fragment
        // and leaves launchedForWallpaper false.
        WallpaperCache.categories = null;
        Intent set = new Intent(Intent.ACTION_SET_WALLPAPER);
        var controller = Robolectric.buildActivity(MainActivity.class, set).setup();
        MainActivity activity = controller.get();
        Fragment retry = activity.getSupportFragmentManager().findFragmentByTag("retry");
        assertTrue(retry instanceof WallpaperRetryFragment);
        assertFalse(WallpaperState.launchedForWallpaper);
        findText(retry.getView(), "Retry").performClick();
        waitFor(() -> WallpaperCache.categories != null);

        // newIntent delivers the same intent to the running activity; now that the manifest is
        // loaded, the flag must be set and the list must show Brick.
        controller.newIntent(set);
        assertTrue(WallpaperState.launchedForWallpaper);
        waitFor(() -> findText(list(activity), "Brick") != null);
    }
}
