/*
 * Checks the icon browser and its three ways in. The first is the drawer section with its
 * per-section grids. The second is the set of launcher pick actions that turn it into a picker
 * returning a result. The third is the search suggestions from the app's own provider. The shared
 * helpers walk the view tree for visible icon cells and read the newest dialog's name field.
 * IconPickerState.pickerActive is a static flag, so the setup and each pass of the pick loop clear
 * it first.
 */
package torsadex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.coastalimages.torsadex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import torsadex.core.icon.IconManager;
import torsadex.core.icon.IconPickerState;

public class IconsTest extends AppTest {

    @Before
    public void loadPack() throws Exception {
        // The icon data must be loaded and the posted work run before any screen is built.
        IconManager.loadTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        IconPickerState.setPickerActive(false);
    }

    static MainActivity start(String action, Uri data) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(action, data)).setup().get();
    }

    /** The shown grid cells (the clickable parents of the icons), in order. */
    static List<View> cells(View v, List<View> out) {
        // The walk is depth-first, so cells come back in layout order, and hidden icons are
        // skipped.
        if (v.getId() == R.id.launcher_icon && v.isShown()) out.add((View) v.getParent());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) cells(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<View> cells(Activity a) {
        return cells(a.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Reads the name shown by the newest dialog; it throws if no dialog has been shown.
     */
    static String dialogName() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.icon_name)).getText().toString();
    }

    @Test
    public void drawerOpensSectionsAndTappedIconShowsDialog() {
        MainActivity a = start(Intent.ACTION_MAIN, null);
        // Finds the drawer row tagged with the icons item and clicks it, as the request test does.
        for (int i = 0; i < a.navigationView.getChildCount(); i++) {
            View row = a.navigationView.getChildAt(i);
            if (((MenuItem) row.getTag()).getItemId() == R.id.navigation_icons) row.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = a.getWindow().getDecorView();
        int[] titles = {R.string.icon_section1, R.string.icon_section2, R.string.icon_section3,
                R.string.icon_section4, R.string.icon_section5, R.string.icon_section6};
        // All six section titles must be on screen.
        for (int t : titles) assertNotNull(findText(root, a.getString(t)));
        // Before any tap, the grid holds exactly as many cells as icons_section1 lists.
        assertEquals(a.getResources().getStringArray(R.array.icons_section1).length, cells(a).size());
        // Tapping the sixth title switches the grid to icons_section6, whose second cell is
        // ic_icon_phone.
        findText(root, a.getString(R.string.icon_section6)).performClick();
        List<View> grid = cells(a);
        assertEquals(a.getResources().getStringArray(R.array.icons_section6).length, grid.size());
        grid.get(1).performClick();
        assertEquals("ic_icon_phone", dialogName());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void launcherPickActionsOpenPickerAndTapReturnsIcon() {
        MainActivity a = null;
        for (String action : new String[]{Intent.ACTION_PICK, "org.adw.launcher.icons.ACTION_PICK_ICON",
                "com.novalauncher.THEME", Intent.ACTION_GET_CONTENT}) {
            IconPickerState.setPickerActive(false);
            a = start(action, null);
            // Each action on its own must switch the activity into picker mode and give it the
            // icons title.
            assertTrue(action, IconPickerState.pickerActive);
            assertEquals(a.getString(R.string.drawer_icons), a.getSupportActionBar().getTitle());
        }
        // a is the activity from the last action, ACTION_GET_CONTENT, and its second cell is
        // ic_icon_camera.
        cells(a).get(1).performClick();
        assertReturned(a, "ic_icon_camera");
    }

    /**
     * A picker tap must finish with RESULT_OK, a Bitmap under "icon" and a shortcut resource named
     * package:drawable/name, e.g. <package>:drawable/ic_icon_camera, and it must clear the picker
     * flag.
     */
    static void assertReturned(Activity a, String name) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertTrue(result.getParcelableExtra("icon") instanceof Bitmap);
        Intent.ShortcutIconResource res = result.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
        assertEquals(a.getPackageName() + ":drawable/" + name, res.resourceName);
        assertFalse(IconPickerState.pickerActive);
    }

    /** The suggestion URI of the searchable (suggest authority, selection " ?": the text is the argument). */
    static Uri suggestion(String text) {
        // The selection " ?" and the text go to the provider as its arguments, and exactly one row
        // must come back.
        Cursor c = ThemeApp.getAppContext().getContentResolver().query(
                Uri.parse("content://com.coastalimages.torsadex.iconsearch/search_suggest_query?limit=50"),
                null, " ?", new String[]{text}, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("ic_icon_camera", c.getString(c.getColumnIndexOrThrow("suggest_text_1")));
        // suggest_intent_data holds the URI that choosing the suggestion sends as ACTION_VIEW
        // data.
        Uri data = Uri.parse(c.getString(c.getColumnIndexOrThrow("suggest_intent_data")));
        c.close();
        return data;
    }

    @Test
    public void chosenSuggestionShowsIconDialog() {
        // Launching with the suggestion's URI as view data must open that icon's dialog.
        start(Intent.ACTION_VIEW, suggestion("icon cam"));
        assertEquals("ic_icon_camera", dialogName());
    }

    @Test
    public void chosenSuggestionInPickerModeReturnsIcon() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_GET_CONTENT)).setup();
        // An unknown icon id, 999, must leave the picker open; only a found icon ends it.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("content://com.coastalimages.torsadex.iconsearch/icon/999")));
        assertFalse(c.get().isFinishing());
        c.newIntent(new Intent(Intent.ACTION_VIEW, suggestion("icon cam")));
        assertReturned(c.get(), "ic_icon_camera");
    }

    @Test
    public void unknownSuggestionShowsNotFound() {
        MainActivity a = start(Intent.ACTION_VIEW, Uri.parse("content://com.coastalimages.torsadex.iconsearch/icon/999"));
        // The not-found message appears only after the posted work runs, hence the idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(a.getWindow().getDecorView(), a.getString(R.string.icon_dialog_not_found)));
    }
}
