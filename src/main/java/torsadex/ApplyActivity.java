/*
 * Shows the detail screen for one launcher, chosen by the name passed in the starting intent.
 * onCreate finds that name in the launcher_titles resource array and uses its index to read the
 * matching package, icon and help texts from parallel arrays. It then builds a list of text cards
 * for a RecyclerView. The floating button's icon reflects whether IconPackApplier reports the
 * launcher as installed, and its clicks go to ApplyClickListener; the toolbar's up arrow closes
 * the screen.
 */
package torsadex;

import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.afollestad.materialdialogs.ae;
import com.coastalimages.torsadex.R;
import com.f.statusbar.StatusBarTint;

import java.util.ArrayList;

import torsadex.adapters.TextItem;
import torsadex.adapters.TextRowAdapter;
import torsadex.utils.IconPackApplier;
import torsadex.utils.ThemeManager;

public class ApplyActivity extends AppCompatActivity {

    Boolean installed;
    String name;
    String packageName;
    final ArrayList<TextItem> cards = new ArrayList<>();

    // Dialog theme matching the current app theme
    static int getDialogTheme(ApplyActivity activity) {
        // Returns ae.a only when ThemeManager.applyThemeIsDark gives 0; any other result yields
        // ae.b.
        return ThemeManager.applyThemeIsDark(activity) == 0 ? ae.a : ae.b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView so the inflated
        // layout picks it up.
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        Intent intent = getIntent();
        name = intent.getStringExtra("extra_name");
        installed = intent.getBooleanExtra("extra_installed", false);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*KitKat Translucency*/
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);

            StatusBarTint tintManager = new StatusBarTint(this);
            tintManager.show();
            tintManager.applyPrimaryDark();
        }

        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);

        collapsingToolbar.setTitle(name);

        String[] launcherTitles;
        String[] launcherPackages;
        String[] launcherAbout;
        String[] launcherHelpIcons;
        String[] launcherHelpWallpaper;
        String[] launcherHelpFolders;

        Resources resources = getResources();

        launcherTitles = resources.getStringArray(R.array.launcher_titles);
        launcherPackages = resources.getStringArray(R.array.launcher_packages);
        launcherAbout = resources.getStringArray(R.array.launcher_about);
        launcherHelpIcons = resources.getStringArray(R.array.launcher_help_icons);
        launcherHelpWallpaper = resources.getStringArray(R.array.launcher_help_wallpaper);
        launcherHelpFolders = resources.getStringArray(R.array.launcher_help_folders);
        TypedArray icons = resources.obtainTypedArray(R.array.launcher_icons);


        ImageView myBackdrop = (ImageView) findViewById(R.id.backdrop);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab1);

        /*A loop running against each entry in the name string-array checks to see if the name matches
        * if it does then the index of each of the other string-arrays is then used to add that
        * launcher's info */
        for (int i = 0; i < launcherTitles.length; i++) {
            // name must be non-null because equals is called on it. Every launcher_* array is
            // indexed in parallel by i, so each must be at least as long as launcher_titles and in
            // the same order. If no title matches, cards stays empty and packageName stays null.
            // If a title appears twice, each match appends another five cards, and the last match
            // decides packageName, the backdrop and the button icon.
            if (name.equals(launcherTitles[i])) {

                packageName = launcherPackages[i];
                myBackdrop.setImageResource(icons.getResourceId(i, -1));

                //Check if launcher is installed and add relevant layout
                if (IconPackApplier.getInstallStatus(this, launcherPackages[i]).equals(getString(R.string.installed))) {
                    //Update Floating Action Button to reflect state by changing it to 'apply'
                    fab.setImageResource(R.drawable.app_ic_drawer_apply_dark);
                    TextItem card = new TextItem(getResources().getString(R.string.launcher_installed),
                            getResources().getString(R.string.launcher_installed_note));
                    cards.add(card);
                } else {
                    //Else make sure UI reflects that by showing download button instead
                    fab.setImageResource(R.drawable.app_ic_card_play_download_dark);
                    TextItem card = new TextItem(getResources().getString(R.string.launcher_notinstalled),
                            getResources().getString(R.string.launcher_notinstalled_note));
                    cards.add(card);
                }

                // Four more cards follow the install-status card, giving five per match in this
                // order: status, about, icon help, wallpaper help, folder help, each paired with a
                // fixed title string.
                TextItem card2 = new TextItem(getString(R.string.launcher_card_title2),
                        launcherAbout[i]);
                cards.add(card2);
                TextItem card3 = new TextItem(getString(R.string.launcher_card_title3),
                        launcherHelpIcons[i]);
                cards.add(card3);
                TextItem card4 = new TextItem(getString(R.string.launcher_card_title4),
                        launcherHelpWallpaper[i]);
                cards.add(card4);
                TextItem card5 = new TextItem(getString(R.string.launcher_card_title5),
                        launcherHelpFolders[i]);
                cards.add(card5);
            }
        }


        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        TextRowAdapter adapter = new TextRowAdapter(this);
        // The adapter's list is cleared before the cards are copied in, and notifyDataSetChanged
        // runs before the adapter is attached to the view.
        adapter.items.clear();
        adapter.items.addAll(cards);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The TypedArray is recycled only after the loop, which is its last use; icons must not be
        // read after this call.
        icons.recycle();
        fab.setOnClickListener(new ApplyClickListener(ApplyActivity.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home item is the up arrow enabled on the action bar above; any other item falls
            // through to the default handling.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
