/*
 * Runs the app's main screen: it picks a light or dark theme before inflating the layout, then
 * wires the toolbar, navigation drawer and three floating buttons and swaps content fragments into
 * content_frame. showFragment and replaceFragment both commit a fragment replacement, and only
 * when the commit succeeds do they update selectedPosition, the toolbar title and, through
 * updateFabs, which button is visible; the title string alone decides the buttons. onCreate and
 * onNewIntent both pass intents to handleIntent, which shows or returns a searched icon, opens the
 * wallpaper list for set-wallpaper requests, or opens the icon grid for picker requests. The
 * static cache and currentActivity are shared by every instance, and cache is kept across
 * recreation through the instance-state bundle. Icon request exports report through the
 * ExportListener callbacks, and the finishing callback hands the zip to an email app.
 */
package torsadex;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.ae;
import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;
import com.e.a.b.f_2;
import com.f.statusbar.StatusBarTint;
import com.google.android.gms.analytics.HitBuilders;

import torsadex.core.icon.IconApplier;
import torsadex.core.icon.IconPickerState;
import torsadex.core.wallpaper.ConnectivityChecker;
import torsadex.core.wallpaper.WallpaperCache;
import torsadex.core.wallpaper.WallpaperCategory;
import torsadex.core.wallpaper.WallpaperState;
import torsadex.dialog.IconLoadTask;
import torsadex.dialog.ProgressDialogFragment;
import torsadex.fragments.ExportListener;
import torsadex.fragments.HomeFragment;
import torsadex.fragments.IconRequestFragment;
import torsadex.fragments.IconsFragment;
import torsadex.fragments.WallpaperListFragment;
import torsadex.fragments.WallpaperRetryFragment;
import torsadex.utils.ScrollFabBehavior;
import torsadex.utils.ThemeManager;
import torsadex.utils.VersionChecker;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
  implements View.OnClickListener, ExportListener
{

    /**
     * Last wallpaper category handed to the list screen. It is set when the list opens, restored
     * in onCreate, and saved under list_cache only when non-null.
     */
    public static WallpaperCategory cache;
    /**
     * Points at the most recently created instance. The connectivity check in onClick and the
     * no-connection dialog use it as their context.
     */
    public static Activity currentActivity;
    /**
     * Takes WallpaperCache.categories each time the wallpaper list opens; element 0 is the
     * category whose wallpapers the list receives.
     */
    public ArrayList wallpapers;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    CoordinatorLayout coordinatorLayout;
    AppBarLayout appBarLayout;
    FloatingActionButton homeFab;
    FloatingActionButton requestFab;
    FloatingActionButton contactFab;
    ActionBar actionBar;
    /**
     * Whether the toolbar scrolls away with the content. It is saved and restored so the scroll
     * flags can be reapplied after recreation.
     */
    boolean collapsed;
    /**
     * Index of the checked drawer item as used here: 0 for home, 2 for the wallpaper list, 3 for
     * icons and 99 for none. Any value other than 0 makes back return to home.
     */
    int selectedPosition;
    private final String tag = "MainActivity";
    /**
     * The export callbacks show the progress dialog and later look it up through this manager,
     * using the tag DIALOG_ICON.
     */
    private FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * onSaveInstanceState writes the literal "list_cache", so this key and that literal must stay
     * equal for onCreate to read the cache back.
     */
    private final String cacheKey = "list_cache";
    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread for
     * an activity the framework creates.
     */
    Handler handler = new Handler();

    /**
     * Bundle keys for selectedPosition, the toolbar title and the collapsed flag. All three are
     * written in onSaveInstanceState and read back in onCreate or onRestoreInstanceState.
     */
    private String selectedKey = "state_selected";
    private String selectedTitleKey = "state_selected_title";
    private String collapseKey = "state_selected_collapse";

    /**
     * Queues a MainRefreshRunnable built for the given activity on that activity's handler, to run
     * 150 ms after the call. The method itself returns at once.
     */
    static void scheduleDelayedTask(MainActivity activity)
    {
        activity.handler.postDelayed(new MainRefreshRunnable(activity), 150L);
    }

    // 99 marks that no drawer item is selected
    static int clearSelectedPosition(MainActivity activity)
    {
        // Returns the sentinel it stored, so a caller can use the cleared value in the same
        // expression.
        activity.selectedPosition = 99;
        return 99;
    }

    /**
     * The theme mode and theme are applied before super.onCreate and setContentView so that the
     * views inflate with the chosen theme.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        // A themetype resource of 0 selects mode 0 and any other value selects mode 1.
        // getDialogTheme and the changelog both read this mode back later.
        if (getResources().getInteger(R.integer.themetype) == 0)
        {
            ThemeManager.setThemeMode(this, 0);
        }
        else
        {
            ThemeManager.setThemeMode(this, 1);
        }
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Sets the analytics screen-name field "&cd" to "MainActivity" so that later hits from
        // this tracker carry it.
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).set("&cd", tag);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.drawable.app_ic_drawer_menu);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // On API 19 and below the status bar is made translucent, and a tint in the primary dark
        // colour is drawn behind it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
        {
            Window window = getWindow();
            WindowManager.LayoutParams winParams = window.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(winParams);
            StatusBarTint tintManager = new StatusBarTint(this);
            tintManager.show();
            tintManager.applyPrimaryDark();
        }
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // The listener gets this activity so that drawer taps can switch fragments and update its
        // state.
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
        homeFab = (FloatingActionButton) findViewById(R.id.fab_home);
        requestFab = (FloatingActionButton) findViewById(R.id.fab_request);
        contactFab = (FloatingActionButton) findViewById(R.id.fab_contact);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        collapsed = false;
        currentActivity = this;
        // Only a fresh start places the home fragment and runs the changelog check. After
        // recreation only the cache and the position are read here, and the rest comes from
        // onRestoreInstanceState.
        if (savedInstanceState == null)
        {
            fragmentManager.beginTransaction().replace(R.id.content_frame, new HomeFragment(), "home").commit();
            homeFab.setVisibility(View.VISIBLE);
            actionBar.setTitle(getString(R.string.drawer_home));
            AppBarLayout.LayoutParams appBarParams =
              (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
            // Flags of 0 pin the toolbar, so the home screen never scrolls it away.
            appBarParams.setScrollFlags(0);
            homeFab.setOnClickListener(this);
            CoordinatorLayout.LayoutParams homeFabParams =
              (CoordinatorLayout.LayoutParams) homeFab.getLayoutParams();
            // Gives the home button a ScrollFabBehavior, which it also gets whenever updateFabs
            // selects the home section.
            homeFabParams.setBehavior(new ScrollFabBehavior());
            // The changelog appears only when checkAndStoreBuildNumber returns 0. Other results show nothing.
            switch (VersionChecker.checkAndStoreBuildNumber(this, getSharedPreferences(getResources().getString(R
              .string.theme_title), MODE_PRIVATE)))
            {
                case 0: f_2 imageLoader = f_2.a();
                    imageLoader.b();
                    imageLoader.b.o.a();
                    imageLoader.b();
                    imageLoader.b.n.b();
                    // Builds the changelog dialog from a layout that holds a web view and an icon
                    // grid, themed by getDialogTheme.
                    MaterialDialog dialog =
                      new MaterialDialog.Builder(this).title(R.string.changelog).customView(R.layout.dialog_changelog, false)
                        .positiveText(getResources().getString(R.string.close)).f(getDialogTheme()).build();
                    WebView webView = (WebView) dialog.getCustomView().findViewById(R.id.webview);
                    webView.getSettings();
                    // Mode 0 loads the light changelog page and any other mode loads the dark one.
                    // The transparent background lets the dialog's own colour show behind the
                    // page.
                    int mode = ThemeManager.getThemeMode(this);
                    webView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    if (mode == 0)
                    {
                        webView.loadUrl("file:///android_asset/changelog_light.html");
                    }
                    else
                    {
                        webView.loadUrl("file:///android_asset/changelog_dark.html");
                    }
                    final GridView iconGrid = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
                    // The column count comes from a resource, and STRETCH_COLUMN_WIDTH widens the
                    // columns to fill the grid's width.
                    iconGrid.setNumColumns(getResources().getInteger(R.integer
                      .column_count_icon_dialog));
                    iconGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                    // The activity is assigned to the task before execute, and the dialog is shown
                    // right after the task starts.
                    IconLoadTask loader = new IconLoadTask(iconGrid, dialog);
                    loader.activity = this;
                    loader.execute();
                    dialog.show();
                    break;
            }
        }
        else
        {
            // This can be null when the saved bundle held no cache, because onSaveInstanceState
            // only writes a non-null one.
            cache = (WallpaperCategory) savedInstanceState.get(cacheKey);
            selectedPosition = savedInstanceState.getInt(selectedKey);
        }
        // A LICENSED extra of 1 shows the licensed toast. A missing extra reads as 0 and shows
        // nothing.
        if (getIntent().getIntExtra("LICENSED", 0) == 1)
        {
            Toast.makeText(MainActivity.this, getString(R.string.licensed), Toast.LENGTH_LONG).show();
        }
        // Runs on every creation, including recreation, with the intent that started the activity.
        handleIntent(getIntent());
    }

    public void onStart()
    {
        super.onStart();
        // Each start sends a UX/open event labelled with the tag "MainActivity".
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(new HitBuilders.EventBuilder("UX", "open")
          .setLabel(tag).build());
    }

    public void onResume()
    {
        super.onResume();
        // The theme is applied again on every resume as well as in onCreate.
        ThemeManager.applyTheme(this);
    }

    /**
     * All values go into the bundle before super is called. The title is stored as text, so
     * String.valueOf turns a null title into "null".
     */
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        if (cache != null) savedInstanceState.putSerializable("list_cache", cache);
        savedInstanceState.putString(selectedTitleKey, String.valueOf(actionBar.getTitle()));
        savedInstanceState.putInt(selectedKey, selectedPosition);
        savedInstanceState.putBoolean(collapseKey, collapsed);
        super.onSaveInstanceState(savedInstanceState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to 0, the home index, when the key is absent.
        selectedPosition = savedInstanceState.getInt(selectedKey, 0);
        actionBar.setTitle(savedInstanceState.getString(selectedTitleKey, "Home"));
        // The restored title drives updateFabs just as sectionName does in showFragment. A missing
        // title falls back to the literal Home.
        updateFabs(savedInstanceState.getString(selectedTitleKey, "Home"));
        Menu menu = navigationView.getMenu();
        // 99 is skipped because it is not a menu index. Any other value is used directly as the
        // item position.
        if (selectedPosition != 99)
            menu.getItem(selectedPosition).setChecked(true);
        collapsed = savedInstanceState.getBoolean(collapseKey);
        AppBarLayout.LayoutParams appBarParams =
          (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        // Rebuilds the toolbar scroll flags from the restored flag, using the same two choices as
        // showFragment.
        if (collapsed)
        {
            appBarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
              AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        }
        else appBarParams.setScrollFlags(0);
    }

    /**
     * The drawer is closed if open, and on the same press any section other than home goes back to
     * home instead of leaving. For example, from icons (3) one press shows home and checks item 0,
     * and a second press reaches the default back handling.
     */
    public void onBackPressed()
    {
        if (drawerLayout.isDrawerOpen(Gravity.START)) drawerLayout.closeDrawer(Gravity.START);
        if (selectedPosition != 0)
        {
            showFragment(new HomeFragment(), "home", false, 0, getString(R.string.drawer_home));
            navigationView.getMenu().getItem(0).setChecked(true);
        }
        else super.onBackPressed();
    }

    /**
     * collapse chooses the toolbar scroll mode, selected becomes the drawer index and sectionName
     * becomes both the title and the key for updateFabs.
     */
    public final void showFragment(Fragment fragment, String key, boolean collapse, int selected, String
      sectionName)
    {
        FragmentTransaction ft = super.getSupportFragmentManager().beginTransaction();
        collapsed = collapse;
        ft.a();
        ft.replace(R.id.content_frame, fragment, key);
        try
        {
            ft.commit();
        } catch (Exception e)
        {
            // the fragment did not change, so neither does the rest of the screen
            return;
        }
        CoordinatorLayout.LayoutParams appBarParams =
          (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayout.LayoutParams toolbarParams =
          (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) appBarParams.getBehavior();
        // A fling with negative y velocity marked as consumed makes the app bar behavior expand
        // the bar, so each new section starts with the toolbar in view.
        behavior.onNestedFling(coordinatorLayout, appBarLayout, null, 0, -1000, true);
        // SCROLL plus ENTER_ALWAYS lets the toolbar leave on upward scrolling and return on any
        // downward scroll. Flags of 0 pin it.
        if (collapse) toolbarParams.setScrollFlags(AppBarLayout.LayoutParams
          .SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
        else toolbarParams.setScrollFlags(0);
        selectedPosition = selected;
        actionBar.setTitle(sectionName);
        // Title, position and buttons follow only a committed transaction.
        updateFabs(sectionName);
    }

    // replaces the fragment without touching the toolbar scroll flags
    private void replaceFragment(Fragment fragment, String key, int selected, String sectionName)
    {
        // collapsed becomes true even though the flags are left alone, so after recreation
        // onRestoreInstanceState gives the toolbar the scrolling flags.
        FragmentTransaction ft = super.getSupportFragmentManager().beginTransaction();
        collapsed = true;
        ft.a();
        ft.replace(R.id.content_frame, fragment, key);
        try
        {
            ft.commit();
        } catch (Exception e)
        {
            // the fragment did not change, so neither does the rest of the screen
            return;
        }
        selectedPosition = selected;
        actionBar.setTitle(sectionName);
        updateFabs(sectionName);
    }

    /**
     * Compares the title with the drawer strings. Home shows homeFab with the scroll behavior and
     * this activity as its click listener, request and contact each show only their own button,
     * and any other title, such as the retry title, hides all three.
     */
    private void updateFabs(String sectionName)
    {
        CoordinatorLayout.LayoutParams fabParams =
          (CoordinatorLayout.LayoutParams) homeFab.getLayoutParams();
        // A new behavior object is made on every call, but it is attached to the home button only
        // in the home branch. Every other branch removes the behavior.
        ScrollFabBehavior scrollFabBehavior = new ScrollFabBehavior();
        if (sectionName.equals(getString(R.string.drawer_home)))
        {
            fabParams.setBehavior(scrollFabBehavior);
            requestFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.GONE);
            homeFab.setVisibility(View.VISIBLE);
            homeFab.setImageResource(R.drawable.home_fab_icon);
            homeFab.setOnClickListener(this);
        }
        else if (sectionName.equals(getString(R.string.drawer_request)))
        {
            fabParams.setBehavior(null);
            homeFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.GONE);
            requestFab.setVisibility(View.VISIBLE);
            requestFab.setImageResource(R.drawable.request_fab_icon);
        }
        else if (sectionName.equals(getString(R.string.drawer_contact)))
        {
            fabParams.setBehavior(null);
            homeFab.setVisibility(View.GONE);
            requestFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.VISIBLE);
            contactFab.setImageResource(R.drawable.contact_fab_icon);
        }
        else
        {
            fabParams.setBehavior(null);
            requestFab.setVisibility(View.GONE);
            homeFab.setVisibility(View.GONE);
            contactFab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Only the home button is handled, and other ids fall through. Offline, it logs a No
        // Connection event and shows the dialog. With no categories loaded it shows the retry
        // screen at position 99 so no drawer item is checked. Otherwise it opens the wallpaper
        // list.
        switch (v.getId())
        {
            case R.id.fab_home:
                if (!ConnectivityChecker.isConnected(currentActivity))
                {
                    AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(new HitBuilders.EventBuilder
                      ("Event", "open").setLabel("No Connection").build());
                    showNoConnectionDialog();
                }
                else if (WallpaperCache.categories == null)
                {
                    showFragment(new WallpaperRetryFragment(), "retry", false, 99, getString(R
                      .string.retry));
                }
                else
                {
                    Fragment wallpaperListFragment = new WallpaperListFragment();
                    Bundle args = new Bundle();
                    wallpapers = WallpaperCache.categories;
                    // The first category is used, and its wallpapers go to the list fragment under
                    // the WallpaperFrag_data key.
                    cache = (WallpaperCategory) wallpapers.get(0);
                    args.putSerializable("WallpaperFrag_data", cache.wallpapers);
                    wallpaperListFragment.setArguments(args);
                    showFragment(wallpaperListFragment, "wallpaper", true, 2, getString(R.string
                      .drawer_wallpaper));
                    // After a successful commit selectedPosition is 2, so the wallpaper item is
                    // checked. If the commit threw, the earlier position stays and that item is
                    // checked instead.
                    navigationView.getMenu().getItem(selectedPosition).setChecked(true);
                }
                break;
        }
    }

    final void showNoConnectionDialog()
    {
        // Uses currentActivity as its context. The positive button is handled by
        // MainDialogCallback.
        new MaterialDialog.Builder(currentActivity).title(getString(R.string.noconnection))
          .content(getString(R.string.noconnection_msg)).positiveText(R.string.okay)
          .callback(new MainDialogCallback(this)).f(getDialogTheme()).build().show();
    }

    final int getDialogTheme()
    {
        int mode = ThemeManager.getThemeMode(this);
        // Mode 0 gives the first dialog theme constant and any other mode gives the second,
        // matching the mode picked in onCreate.
        return mode == 0 ? ae.a :
          ae.b;
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // An already running instance gives each new intent the same handling that onCreate gives
        // its first one.
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent)
    {
        // The VIEW branch, the set-wallpaper branch and the picker branch test different actions,
        // so one intent runs at most one of them. The wallpaper launch flag is reset for every
        // intent.
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(intent.getAction()))
        {
            // Queries the intent's data URI for all columns. The cursor's lifecycle is left to the
            // activity through managedQuery.
            Cursor cursor = managedQuery(intent.getData(), null, null, null, null);
            // Picker mode is set by an earlier picker intent. In that mode the chosen search
            // result's icon is handed back instead of shown.
            if (IconPickerState.pickerActive)
            {
                // returning icon
                if (cursor != null && cursor.moveToFirst())
                {
                    // The suggest_icon_1 column holds an int that is used as a drawable resource
                    // id, as setImageResource below shows.
                    int icon = cursor.getInt(cursor.getColumnIndexOrThrow("suggest_icon_1"));
                    String.valueOf(icon);
                    IconApplier.returnIcon(this, icon);
                }
            }
            else
            {
                // show icon dialog
                try
                {
                    // A null cursor, an empty cursor or a missing column all throw inside this
                    // block, and each of them ends in the not-found snackbar.
                    cursor.moveToFirst();
                    int icon = cursor.getInt(cursor.getColumnIndexOrThrow("suggest_icon_1"));
                    String name = cursor.getString(cursor.getColumnIndex("suggest_text_1"));
                    MaterialDialog dialog = new MaterialDialog.Builder(this)
                      .customView(R.layout.dialog_icon, false).f(getDialogTheme()).positiveText(R.string.close)
                      .callback(new MainNoticeDialogCallback(this)).build();
                    View v = dialog.getCustomView();
                    TextView nameTx = (TextView) v.findViewById(R.id.icon_name);
                    ImageView iconIm = (ImageView) v.findViewById(R.id.icon);
                    nameTx.setText(name);
                    iconIm.setImageResource(icon);
                    dialog.show();
                } catch (Exception e)
                {
                    Snackbar.make(findViewById(android.R.id.content), getString(R.string
                      .icon_dialog_not_found), Snackbar.LENGTH_LONG).show();
                }
            }
        }
        // Cleared first, so only a set-wallpaper intent that reaches the list leaves it true.
        WallpaperState.launchedForWallpaper = false;
        if (action != null && action.equalsIgnoreCase(Intent.ACTION_SET_WALLPAPER))
        {
            if (!ConnectivityChecker.isConnected(this)) showNoConnectionDialog();
            else if (WallpaperCache.categories == null)
            {
                // The retry screen gets position 0 here, unlike 99 in onClick, so a back press
                // from it does not first return to home.
                showFragment(new WallpaperRetryFragment(), "retry", false, 0, getString(R.string
                  .retry));
            }
            else
            {
                // The flag is set before the fragment is built, so the list starts in
                // wallpaper-launch mode.
                WallpaperState.launchedForWallpaper = true;
                Fragment wallpaperListFragment = new WallpaperListFragment();
                Bundle args = new Bundle();
                wallpapers = WallpaperCache.categories;
                cache = (WallpaperCategory) wallpapers.get(0);
                args.putSerializable("WallpaperFrag_data", cache.wallpapers);
                wallpaperListFragment.setArguments(args);
                // replaceFragment keeps the current toolbar scroll flags, unlike showFragment.
                replaceFragment(wallpaperListFragment, "wallpaper", 2, getString(R.string
                  .drawer_wallpaper));
                navigationView.getMenu().getItem(selectedPosition).setChecked(true);
            }
        }
        // icon picker requests from launchers
        if (action != null && (action.equalsIgnoreCase(Intent.ACTION_GET_CONTENT) || action
          .equalsIgnoreCase(Intent.ACTION_PICK) || action.equalsIgnoreCase
          ("org.adw.launcher.icons.ACTION_PICK_ICON") ||
          action.equalsIgnoreCase("com.novalauncher.THEME")))
        {
            // Any of the four picker actions opens the icon grid at index 3 and turns picker mode
            // on, so later search VIEW intents return the icon. Picker mode is set even if the
            // commit failed.
            replaceFragment(new IconsFragment(), "icons", 3, getString(R.string.drawer_icons));
            navigationView.getMenu().getItem(selectedPosition).setChecked(true);
            IconPickerState.setPickerActive(true);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Clearing the menu before every preparation leaves the toolbar with no option items.
        menu.clear();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The home/up button, shown with the drawer icon in onCreate, opens the drawer
                // instead of navigating up.
                drawerLayout.openDrawer(Gravity.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onExportStarted()
    {
        // The dialog is shown under DIALOG_ICON, the tag onExportFinished uses to find and dismiss
        // it.
        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        dialogFragment.show(fragmentManager, "DIALOG_ICON");
        // The dialog can be null at this point, so the outside-touch setting is applied only when it
        // exists.
        if (dialogFragment.getDialog() != null) dialogFragment.getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public final void onExportFinished(StringBuilder iconRequests)
    {
        // The progress dialog is dismissed if found. The email then attaches the zip named from
        // the device name and OS release inside the request folder, for example device foo with
        // release 9 gives folder/foo-9.zip.
        ProgressDialogFragment dialog =
          (ProgressDialogFragment) fragmentManager.findFragmentByTag("DIALOG_ICON");
        if (dialog != null) dialog.progressDialog.dismiss();
        Intent email = new Intent(Intent.ACTION_SEND);
        Uri filePath = Uri.parse("file://" + IconRequestFragment.requestFolderPath + "/" + Build
          .DEVICE + "-" + Build.VERSION.RELEASE + ".zip");
        String[] recipients = new String[]{getString(R.string.app_email)};
        email.setType("application/zip");
        email.putExtra(Intent.EXTRA_STREAM, filePath);
        email.putExtra(Intent.EXTRA_EMAIL, recipients);
        email.putExtra(Intent.EXTRA_SUBJECT, "Icon Request for " + getString(R.string.app_name));
        email.putExtra(Intent.EXTRA_TEXT, iconRequests.toString());
        // NEW_TASK lets the chooser start as its own task.
        email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try
        {
            // With no app able to handle ACTION_SEND, the exception is logged and a snackbar
            // reports the missing email client.
            startActivity(Intent.createChooser(email, "Send mail..."));
        } catch (ActivityNotFoundException ex)
        {
            com.crashlytics.android.Crashlytics.getInstance().core.logException(ex);
            Snackbar.make(findViewById(android.R.id.content), getString(R.string
              .system_no_email_client), Snackbar.LENGTH_LONG).show();
        }
    }
}
