/*
 * Maps each navigation-drawer item to a screen of MainActivity. Most items build a fragment and
 * hand it to showFragment with a tag, a back-stack flag, a position and a title, while the
 * changelog item opens a dialog instead. Every selection first calls
 * MainActivity.scheduleDelayedTask. The wallpaper item depends on shared static state: it reads
 * WallpaperCache.categories, writes MainActivity.cache, and falls back to a retry screen or a
 * no-connection dialog. Handled ids return true so the selection is consumed, and unknown ids
 * return false.
 */
package torsadex;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;

import torsadex.core.wallpaper.ConnectivityChecker;
import torsadex.core.wallpaper.WallpaperCache;
import torsadex.core.wallpaper.WallpaperCategory;
import torsadex.dialog.IconLoadTask;
import torsadex.fragments.ContactFragment;
import torsadex.fragments.HomeFragment;
import torsadex.fragments.IconRequestFragment;
import torsadex.fragments.IconsFragment;
import torsadex.fragments.LauncherListFragment;
import torsadex.fragments.WallpaperListFragment;
import torsadex.fragments.WallpaperRetryFragment;
import torsadex.utils.ThemeManager;

final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    NavigationItemListener(MainActivity context) {
        activity = context;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity.scheduleDelayedTask(activity);

        switch (item.getItemId()) {
            case R.id.navigation_home:
                // Only the main sections mark their item checked and use positions 0 to 4; retry
                // and contact pass 99 and leave the checked item alone.
                item.setChecked(true);
                activity.showFragment(new HomeFragment(), "home", false, 0, activity.getString(R.string.drawer_home));
                return true;

            case R.id.navigation_apply:
                item.setChecked(true);
                activity.showFragment(new LauncherListFragment(), "launcher", true, 1, activity.getString(R.string.drawer_launcher));
                return true;

            case R.id.navigation_wallpaper:
                // Without a connection the no-connection dialog is shown and true is still
                // returned.
                if (ConnectivityChecker.isConnected(MainActivity.currentActivity)) {
                    if (WallpaperCache.categories == null) {
                        activity.showFragment(new WallpaperRetryFragment(), "retry", false, 99, activity.getString(R.string.retry));

                    } else {
                        item.setChecked(true);
                        Fragment wallpaperFragment = new WallpaperListFragment();
                        Bundle data = new Bundle();
                        activity.wallpapers = WallpaperCache.categories;
                        // Only the first category is used, so the list needs at least one entry,
                        // because get(0) on an empty list throws IndexOutOfBoundsException. The
                        // category is also kept in the static MainActivity.cache.
                        MainActivity.cache = (WallpaperCategory) activity.wallpapers.get(0);
                        // Its wallpapers go to the fragment as a Serializable argument under the
                        // key WallpaperFrag_data.
                        data.putSerializable("WallpaperFrag_data", MainActivity.cache.wallpapers);

                        wallpaperFragment.setArguments(data);
                        activity.showFragment(wallpaperFragment, "wallpaper", true, 2, activity.getString(R.string.drawer_wallpaper));
                    }
                } else {
                    activity.showNoConnectionDialog();
                }
                return true;

            case R.id.navigation_icons:
                item.setChecked(true);
                activity.showFragment(new IconsFragment(), "icons", true, 3, activity.getString(R.string.drawer_icons));
                return true;

            case R.id.navigation_request:
                item.setChecked(true);
                activity.showFragment(new IconRequestFragment(), "icon_request", true, 4, activity.getString(R.string.drawer_request));
                return true;

            case R.id.navigation_sub_contact:
                activity.showFragment(new ContactFragment(), "contact", false, 99, activity.getString(R.string.drawer_contact));
                return true;

            case R.id.navigation_sub_changelog:
                // The changelog is a dialog rather than a section, so the selected position is
                // cleared instead of set.
                MainActivity.clearSelectedPosition(activity);

                final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.currentActivity)
                        .title(R.string.changelog)
                        .customView(R.layout.dialog_changelog, false)
                        .positiveText(activity.getResources().getString(R.string.close))
                        .f(activity.getDialogTheme())
                        .build();

                WebView webView = (WebView) dialog.getCustomView().findViewById(R.id.webview);
                webView.getSettings();

                int theme = ThemeManager.getThemeMode(MainActivity.currentActivity);
                webView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                // Theme mode 0 picks the light changelog page and any other mode picks the dark
                // one, both from the app's assets. The transparent background set just before lets
                // the dialog's own colour show through.
                if (theme == 0) {
                    webView.loadUrl("file:///android_asset/changelog_light.html");
                } else {
                    webView.loadUrl("file:///android_asset/changelog_dark.html");
                }

                // ChangelogWebViewClient sends tapped links out to an external app instead of
                // navigating inside the dialog.
                webView.setWebViewClient(new ChangelogWebViewClient(this));

                GridView iconsView = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
                // The column count comes from an integer resource, and STRETCH_COLUMN_WIDTH
                // spreads those columns across the grid's width.
                iconsView.setNumColumns(activity.getResources().getInteger(R.integer.column_count_icon_dialog));
                iconsView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

                IconLoadTask loader = new IconLoadTask(iconsView, dialog);
                // The task's activity field is assigned before execute, so it is already set when
                // the task begins.
                loader.activity = MainActivity.currentActivity;
                loader.execute();
                dialog.show();
                return true;

            default:
                return false;
        }
    }
}
