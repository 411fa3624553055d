/*
 * Covers the launcher apply screens: the launcher list inside MainActivity, and ApplyActivity
 * opened with a launcher name and an installed flag. The tests install fake packages and click the
 * apply buttons and cards. They then read the intents or broadcasts recorded by the shadow
 * application, or the alert shown when a launcher cannot be applied.
 */
package torsadex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.coastalimages.torsadex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class LauncherTest extends AppTest {

    private static final String NOVA = "com.teslacoilsw.launcher";
    /**
     * The test application, whose shadow records the activities started and the broadcasts sent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only the package name is set on the PackageInfo.
     */
    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * These two extras are what ApplyActivity reads. The installed flag is passed in rather than
     * looked up, so it can disagree with the package manager.
     */
    private ApplyActivity apply(String name, boolean installed) {
        return Robolectric.buildActivity(ApplyActivity.class, new Intent(app, ApplyActivity.class)
                .putExtra("extra_name", name).putExtra("extra_installed", installed)).setup().get();
    }

    @Test
    public void theListWithAnInstalledLauncherAndItsApplyIntent() {
        install(NOVA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drawer rows are tagged with their MenuItem, so findViewWithTag finds the apply row
        // directly.
        activity.navigationView.findViewWithTag(activity.navigationView.getMenu().findItem(R.id.navigation_apply))
                .performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        for (String title : app.getResources().getStringArray(R.array.launcher_titles)) {
            // Each card is the grandparent of its title text.
            View card = (View) findText(screen, title).getParent().getParent();
            int header = ((ColorDrawable) card.findViewById(R.id.card_header).getBackground()).getColor();
            Bitmap icon = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.launcher_icon)).getDrawable()).getBitmap();
            // The centre pixel is taken as the icon's ink; it needs a contrast of at least 3:1
            // against both the card header and the primary colour.
            int ink = icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
            assertTrue(title, ColorUtils.calculateContrast(ink, header) >= 3
                    && ColorUtils.calculateContrast(ink, app.getColor(R.color.primary)) >= 3);
        }
        View nova = (View) findText(screen, "Nova").getParent();
        // A card for a launcher that was not installed keeps its apply button INVISIBLE, which
        // hides it but keeps its space.
        assertEquals(View.INVISIBLE, ((View) findText(screen, "Action").getParent()).findViewById(R.id.apply)
                .getVisibility());
        // The apply button of the NOVA card starts that launcher's apply action, with this package
        // as an extra.
        nova.findViewById(R.id.apply).performClick();
        Intent applied = shadowOf(app).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", applied.getAction());
        assertEquals(app.getPackageName(), applied.getStringExtra(NOVA + ".extra.ICON_THEME_PACKAGE"));
        ((View) nova.getParent().getParent()).performClick();
        // Clicking the card itself, above the title's parent, opened ApplyActivity with the name
        // and the installed flag.
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Nova", details.getStringExtra("extra_name"));
        assertTrue(details.getBooleanExtra("extra_installed", false));
    }

    @Test
    public void applyActivityInstalledAppliesFromTheFab() {
        install("com.gridappsinc.launcher.free");
        ApplyActivity activity = apply("Nine", true);
        View screen = activity.getWindow().getDecorView();
        assertNotNull(findText(screen, "Nine"));
        // The backdrop must be created from that launcher's drawable resource.
        assertEquals(R.drawable.launcher_ic_nine,
                shadowOf(((ImageView) activity.findViewById(R.id.backdrop)).getDrawable()).getCreatedFromResId());
        // The details list has exactly five rows.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertNotNull(findText(screen, app.getString(R.string.launcher_installed)));
        // With the package installed, the fab sends a broadcast rather than starting an activity;
        // get(0) is the first broadcast recorded.
        activity.findViewById(R.id.fab1).performClick();
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.gridappsinc.launcher.action.THEME", sent.getAction());
        assertEquals(app.getPackageName(), sent.getStringExtra("iconpkg"));

        ApplyActivity gone = apply("Action", true); // listed as installed, since removed
        gone.findViewById(R.id.fab1).performClick();
        // The flag says installed but the package is absent, so the fab starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void applyActivityNotInstalledOpensTheStoreOrTheCm12Notice() {
        ApplyActivity nova = apply("Nova", false);
        assertNotNull(findText(nova.getWindow().getDecorView(), app.getString(R.string.launcher_notinstalled)));
        // When the launcher is not installed, the fab opens the store page for its package.
        nova.findViewById(R.id.fab1).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + NOVA,
                shadowOf(app).getNextStartedActivity().getDataString());
        ApplyActivity cm12 = apply(app.getString(R.string.launcher_cm12), false);
        // This entry has no store page, so the fab shows an alert titled launcher_na instead of
        // starting anything.
        cm12.findViewById(R.id.fab1).performClick();
        assertEquals(app.getString(R.string.launcher_na),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
