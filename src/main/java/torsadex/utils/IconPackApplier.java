/*
 * Offers two launcher actions: getInstallStatus reports whether a package is installed as a
 * localized string, and applyIconPack logs an analytics event and then sends this app's package
 * name to the chosen launcher. The launcher argument is matched against string resources, one
 * branch per launcher. Depending on the branch it starts an activity, sends a broadcast, or both.
 * A name that matches no resource only logs the event. getInstallStatus also stores its context in
 * the static appContext.
 */
package torsadex.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.coastalimages.torsadex.R;
import com.google.android.gms.analytics.HitBuilders;

import torsadex.AnalyticsTarget;
import torsadex.AnalyticsTrackers;

public final class IconPackApplier {

    // == Runtime fields ==
    public static Context appContext;

    public static String getInstallStatus(Context context, String packageName) {
        appContext = context;
        // Check if launcher is installed
        PackageManager pm = context.getPackageManager();
        // With no PackageManager the lookup is skipped and the method reports the package as
        // installed.
        if (pm != null) {
            try {
                pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package is the only path to the not-installed text; any package that
                // is found falls through to the installed text.
                return context.getResources().getString(R.string.notinstalled);
            }
        }
        return context.getResources().getString(R.string.installed);
    }

    // Applies this icon pack in the chosen launcher
    public static void applyIconPack(Context c, String launcher) {
        // The event is logged before the launcher name is matched, so it is recorded even when no
        // branch runs.
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder("Apply", "launcher").setLabel(launcher).build());
        // Names are compared with equals against localized resources, so callers must pass exactly
        // the text of one of these strings, case included.
        if (launcher.equals(c.getString(R.string.launcher_action))) {
            Intent intent = c.getPackageManager().getLaunchIntentForPackage("com.actionlauncher.playstore");
            // The launch intent is null once the launcher is no longer installed.
            if (intent != null) {
                intent.putExtra("apply_icon_pack", c.getPackageName());
                c.startActivity(intent);
            }
        } else if (launcher.equals(c.getString(R.string.launcher_adw))) {
            // ADW gets FLAG_ACTIVITY_NEW_TASK while the ADW EX branch below sends the same action
            // and extra without it; starting an activity from a non-Activity context without that
            // flag can fail, so branches lacking it need c to be an Activity.
            Intent intent = new Intent("org.adw.launcher.SET_THEME");
            intent.putExtra("org.adw.launcher.theme.NAME", c.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_adwex))) {
            Intent intent = new Intent("org.adw.launcher.SET_THEME");
            intent.putExtra("org.adw.launcher.theme.NAME", c.getPackageName());
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_apex))) {
            Intent intent = new Intent("com.anddoes.launcher.SET_THEME");
            intent.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", c.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_atom))) {
            Intent intent = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
            intent.setPackage("com.dlto.atom.launcher");
            intent.putExtra("packageName", c.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_aviate))) {
            Intent intent = new Intent("com.tul.aviate.SET_THEME");
            intent.putExtra("THEME_PACKAGE", c.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_cm12))) {
            // Opens the theme chooser through an explicit component rather than an action, so it
            // resolves only if that exact activity exists; otherwise startActivity throws
            // ActivityNotFoundException to the caller.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("org.cyanogenmod.theme.chooser", "org.cyanogenmod.theme.chooser.ChooserActivity"));
            intent.putExtra("pkgName", c.getPackageName());
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_go))) {
            Intent intent = c.getPackageManager().getLaunchIntentForPackage("com.gau.go.launcherex");
            // Here and in the Inspire, Solo and TSF branches the broadcast goes out first, and the
            // launcher is opened only if it has a launch intent, so a missing launcher gets the
            // broadcast and nothing more.
            Intent applyIntent = new  Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
            applyIntent.putExtra("type", 1);
            applyIntent.putExtra("pkgname", c.getPackageName());
            c.sendBroadcast(applyIntent);
            if (intent != null) c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_inspire))) {
            Intent intent = c.getPackageManager().getLaunchIntentForPackage("com.bam.android.inspirelauncher");
            Intent applyIntent = new Intent("com.bam.android.inspirelauncher.action.ACTION_SET_THEME");
            applyIntent.putExtra("icon_pack_name", c.getPackageName());
            c.sendBroadcast(applyIntent);
            if (intent != null) c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_kk))) {
            Intent intent = new Intent("com.kk.launcher.APPLY_ICON_THEME");
            intent.putExtra("com.kk.launcher.theme.EXTRA_PKG", c.getPackageName());
            intent.putExtra("com.kk.launcher.theme.EXTRA_NAME", c.getString(R.string.app_name));
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_lucid)) || (launcher.equals(c.getString(R.string.launcher_lucidpro)))) {
            Intent intent = new Intent("com.powerpoint45.action.APPLY_THEME");
            intent.putExtra("icontheme", c.getPackageName());
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_next))) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // Only opens the theme manager screen; unlike most branches it passes no package name.
            intent.setComponent(new ComponentName("com.gtp.nextlauncher", "com.gtp.nextlauncher.themeManager.ThemeManageActivity"));
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_nine)) || ((launcher.equals(c.getString(R.string.launcher_ninepro))))) {
            Intent intent = new Intent("com.gridappsinc.launcher.action.THEME");
            intent.putExtra("iconpkg", c.getPackageName());
            intent.putExtra("launch", true);
            c.sendBroadcast(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_nova))) {
            Intent intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
            // setPackage limits the intent to the Nova package, so no other app can resolve this
            // action.
            intent.setPackage("com.teslacoilsw.launcher");
            intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
            intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", c.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_solo))) {
            Intent intent = c.getPackageManager().getLaunchIntentForPackage("home.solo.launcher.free");
            Intent applyIntent = new Intent("home.solo.launcher.free.APPLY_THEME");
            applyIntent.putExtra("EXTRA_PACKAGENAME", c.getPackageName());
            applyIntent.putExtra("EXTRA_THEMENAME", c.getString(R.string.app_name));
            c.sendBroadcast(applyIntent);
            if (intent != null) c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_smart)) || (launcher.equals(c.getString(R.string.launcher_smartpro)))) {
            Intent intent = new Intent("ginlemon.smartlauncher.setGSLTHEME");
            intent.putExtra("package", c.getPackageName());
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_themer))) {
            // The Themer and Unicon branches only open the app's launcher activity via setPackage
            // plus CATEGORY_LAUNCHER, passing no package name.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage("com.mycolorscreen.themer");
            c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_tsf))) {
            Intent intent = c.getPackageManager().getLaunchIntentForPackage("com.tsf.shell");
            Intent applyIntent = new Intent(Intent.ACTION_MAIN);
            applyIntent.setComponent(new ComponentName("com.tsf.shell", "com.tsf.shell.ShellActivity"));
            c.sendBroadcast(applyIntent);
            if (intent != null) c.startActivity(intent);
        } else if (launcher.equals(c.getString(R.string.launcher_unicon))) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage("sg.ruqqq.IconThemer");
            c.startActivity(intent);
        }
    }

}
