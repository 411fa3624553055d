/*
 * Exercises MainActivity's navigation and the pages it hosts: drawer sections, back handling,
 * recreation, the home header and cards, and the home fab's wallpaper, retry and offline paths. It
 * also covers the changelog dialog and the contact page. open() goes through the drawer as a user
 * would, and assertSection packs the visible state into a digit string that one expected string is
 * compared against. Tests that reach the wallpaper section wait for WallpaperCache.categories, a
 * static field that is filled asynchronously.
 */
package torsadex;

import static org.junit.Assert.*;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.support.design.widget.CoordinatorLayout;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.coastalimages.torsadex.R;

import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import torsadex.core.wallpaper.WallpaperCache;
import torsadex.utils.ThemeManager;

public class MainScreenTest extends AppTest {

    private static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void open(MainActivity a, int title) {
        // Clicking android.R.id.home opens the drawer; the 150 ms idle lets its closing finish
        // before the check.
        shadowOf(a).clickMenuItem(android.R.id.home);
        findText(a.navigationView, a.getString(title)).performClick();
        ShadowLooper.idleMainLooper(150, MILLISECONDS);
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.START));
    }

    // checked item, fabs home/request/contact shown, toolbar scrolls off
    private static void assertSection(MainActivity a, int title, String tag, String state) {
        assertEquals(a.getString(title), a.getSupportActionBar().getTitle());
        assertNotNull(tag, a.getSupportFragmentManager().findFragmentByTag(tag));
        // The loop below finds the first checked menu item; if none is checked, getItem runs past
        // the end and throws.
        int checked = 0;
        while (!a.navigationView.getMenu().getItem(checked).isChecked()) checked++;
        CoordinatorLayout.Behavior bar = ((CoordinatorLayout.LayoutParams) a.appBarLayout.getLayoutParams()).getBehavior();
        // A downward fling collapses the app bar if the section lets the toolbar scroll, and the
        // fling back below restores it for the next check.
        bar.onNestedFling(a.coordinatorLayout, a.appBarLayout, null, 0, 1, true);
        // Example: "40101" means item 4 checked, the home and contact fabs hidden, the request fab
        // shown and the toolbar scrolled off.
        String shown = "" + checked;
        for (View v : new View[]{a.homeFab, a.requestFab, a.contactFab}) shown += v.isShown() ? 1 : 0;
        assertEquals(state, shown + (a.appBarLayout.getTranslationY() < 0 ? 1 : 0));
        bar.onNestedFling(a.coordinatorLayout, a.appBarLayout, null, 0, -1, true);
    }

    @Test
    public void drawerOpensEachSectionAndBackGoesHome() throws Exception {
        var a = start().get();
        waitFor(() -> WallpaperCache.categories != null);
        int[] titles = {R.string.drawer_launcher, R.string.drawer_wallpaper, R.string.drawer_icons, R.string.drawer_home,
                R.string.drawer_request, R.string.drawer_contact};
        String[] tags = {"launcher", "wallpaper", "icons", "home", "icon_request", "contact"};
        // One state per section, in the order of titles; only home shows the home fab and keeps
        // its toolbar fixed.
        String[] states = {"10001", "20001", "30001", "01000", "40101", "40010"};
        for (int i = 0; i < 6; i++) {
            open(a, titles[i]);
            assertSection(a, titles[i], tags[i], states[i]);
        }
        // Back from any section returns home first, and a second back finishes the activity.
        a.onBackPressed();
        assertSection(a, R.string.drawer_home, "home", "01000");
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void recreationKeepsTheSection() {
        var c = start();
        open(c.get(), R.string.drawer_request);
        // The recreated activity must restore the request section without adding a home fragment.
        MainActivity a = c.recreate().get();
        assertSection(a, R.string.drawer_request, "icon_request", "40101");
        assertNull(a.getSupportFragmentManager().findFragmentByTag("home"));
    }

    private static View card(MainActivity a, String title) {
        // Climbs from the title text to its first ancestor with a click listener, which is the
        // card.
        View v = findText(a.getWindow().getDecorView(), title);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    @Test
    public void homeHeaderAndCardsOpenPagesOrSnackbar() {
        var a = start().get();
        View icon = a.findViewById(R.id.home_icon_4);
        // The header icon appears only after a delay, and 500 ms of idle time is enough.
        assertFalse(icon.isShown());
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertTrue(icon.isShown());
        var titles = new ArrayList<String>(List.of(a.getResources().getStringArray(R.array.home_small_title)));
        // The first small card is found by the label it shows while Muzei is not installed.
        titles.set(0, "Download Muzei");
        titles.addAll(List.of(a.getResources().getStringArray(R.array.home_title)));
        String[] urls = {"https://play.google.com/store/apps/details?id=net.nurik.roman.muzei", "market://details?id="
                + a.getPackageName(), a.getString(R.string.home_link1), a.getString(R.string.home_link2),
                a.getString(R.string.home_link3), a.getString(R.string.home_link4)};
        // Each of the six cards starts a view intent with its URL: the two store pages first, then
        // the four home links.
        for (int i = 0; i < 6; i++) {
            card(a, titles.get(i)).performClick();
            assertEquals(urls[i], shadowOf(a).getNextStartedActivity().getDataString());
        }
        // With no activity to handle them, each click shows the playstore snackbar instead.
        shadowOf(a.getApplication()).checkActivities(true);
        for (String t : titles) {
            card(a, t).performClick();
            // The snackbar is removed after each check, so the next search cannot match an old
            // one.
            TextView bar = findText(a.getWindow().getDecorView(), a.getString(R.string.playstore));
            assertNotNull(t, bar);
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        PackageInfo muzei = new PackageInfo();
        muzei.packageName = "net.nurik.roman.muzei";
        // Once the Muzei package is installed, the first card opens MuzeiSettings instead.
        shadowOf(a.getPackageManager()).installPackage(muzei);
        card(a, titles.get(0)).performClick();
        assertEquals(torsadex.muzei.MuzeiSettings.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        var home = a.getSupportFragmentManager().findFragmentByTag("home"); // its view is built again on the same fragment
        // The rebuilt list must again hold all six cards.
        a.getSupportFragmentManager().beginTransaction().detach(home).commit();
        a.getSupportFragmentManager().beginTransaction().attach(home).commit();
        assertEquals(6, ((android.support.v7.widget.RecyclerView) home.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void homeButtonOpensWallpapersRetryOrNoConnection() throws Exception {
        var a = start().get();
        waitFor(() -> WallpaperCache.categories != null);
        a.homeFab.performClick();
        assertSection(a, R.string.drawer_wallpaper, "wallpaper", "20001");
        // Opening wallpapers from the fab stores the first category in MainActivity.cache.
        assertSame(WallpaperCache.categories.get(0), MainActivity.cache);
        a.onBackPressed();
        // With no categories, the fab opens the retry page: item 0 checked, no fabs, and a fixed
        // toolbar.
        WallpaperCache.categories = null;
        a.homeFab.performClick();
        assertSection(a, R.string.retry, "retry", "00000");
        a.onBackPressed();
        // Without an active network, the fab stays on home and shows the no-connection dialog.
        shadowOf(a.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        a.homeFab.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(findText(d.getWindow().getDecorView(), a.getString(R.string.noconnection_msg)));
        assertSection(a, R.string.drawer_home, "home", "01000");
    }

    private static void assertChangelog(String page) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog's WebView loads the changelog asset page for the named theme.
        assertEquals("file:///android_asset/changelog_" + page + ".html", shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
        GridView grid = d.findViewById(R.id.icon_grid);
        // The new-icon grid fills asynchronously; once filled, it holds one entry per
        // icon_pack_new item and the progress bar is gone.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(d.getContext().getResources().getStringArray(R.array.icon_pack_new).length, grid.getAdapter().getCount());
        assertEquals(View.GONE, d.findViewById(R.id.dialog_progress).getVisibility());
        d.dismiss();
    }

    @Test
    public void changelogOnNewerBuildAndFromDrawerInTheme() throws Exception {
        var a = start().get();
        // The first start shows no changelog.
        assertNull(ShadowDialog.getLatestDialog());
        var builds = a.getSharedPreferences(a.getString(R.string.theme_title), 0);
        // A stored build number of 0 makes the next start show the changelog, after which 1 is
        // stored.
        builds.edit().putInt("Build Number", 0).commit();
        ThemeManager.setThemeMode(a, 1);
        a = start().get();
        assertChangelog("light");
        assertEquals(1, builds.getInt("Build Number", 0));
        // From the drawer the first page is light; after another setThemeMode(a, 1) the test
        // expects the dark page.
        for (String page : new String[]{"light", "dark"}) {
            open(a, R.string.changelog);
            assertChangelog(page);
            ThemeManager.setThemeMode(a, 1);
        }
    }

    @Test
    public void contactMailsOpensLinksAndClearsOnPause() {
        var c = start();
        MainActivity a = c.get();
        open(a, R.string.drawer_contact);
        var message = (EditText) a.findViewById(R.id.editText);
        message.setText("Hi");
        a.contactFab.performClick();
        // The contact fab starts a chooser that wraps the ACTION_SEND mail.
        Intent chooser = shadowOf(a).getNextStartedActivity(), mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{a.getString(R.string.app_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject is the fixed prefix followed by app_name, and the body is the typed text.
        assertEquals("Theme Support for " + a.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_TEXT));
        int[][] links = {{R.id.web_chrome, R.string.app_website}, {R.id.social_gplus, R.string.app_gplus},
                {R.id.social_twitter, R.string.app_twitter}, {R.id.web_blog, R.string.app_blog}};
        for (int[] l : links) {
            a.findViewById(l[0]).performClick();
            assertEquals(a.getString(l[1]), shadowOf(a).getNextStartedActivity().getDataString());
        }
        // When nothing can open a link, the click starts nothing and does not throw.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.web_blog).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        // Pausing the activity clears the typed message.
        c.pause();
        assertEquals("", "" + message.getText());
    }
}
