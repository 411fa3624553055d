package torsadex.core.icon;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;

import com.coastalimages.torsadex.R;

import torsadex.utils.AppFilterLoader;
import torsadex.utils.AppListLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Loads the icon sections, the appfilter and the unthemed launcher apps, then fills the icon
 * search database. The context field must be set before execute.
 */
public final class IconPackLoader extends AsyncTask<Void, Void, Void> {

    public Context context;

    // Every icon of the sections by drawable id, in section order, each once.
    private final LinkedHashMap<Integer, String> iconNames = new LinkedHashMap<>();

    @Override
    protected final Void doInBackground(Void... params) {
        Resources res = context.getResources();
        IconCatalog.section1 = loadSection(res, R.array.icons_section1);
        IconCatalog.section2 = loadSection(res, R.array.icons_section2);
        IconCatalog.section3 = loadSection(res, R.array.icons_section3);
        IconCatalog.section4 = loadSection(res, R.array.icons_section4);
        IconCatalog.section5 = loadSection(res, R.array.icons_section5);
        IconCatalog.section6 = loadSection(res, R.array.icons_section6);

        // Both loaders append, so a second run starts from empty lists.
        AppFilterLoader.getComponentList().clear();
        AppListLoader.getInstalledApps().clear();
        AppFilterLoader.loadAppFilter(context);
        AppListLoader.loadLaunchers(context);

        IconSearchProvider.getInstance(context).replaceIcons(iconNames);
        return null;
    }

    /**
     * Resolves the drawable names of one array as IconLoadTask does; unknown names are skipped.
     */
    private ArrayList<Integer> loadSection(Resources res, int arrayId) {
        ArrayList<Integer> icons = new ArrayList<>();
        for (String name : res.getStringArray(arrayId)) {
            int id = res.getIdentifier("drawable/" + name, null, context.getPackageName());
            if (id != 0) {
                icons.add(id);
                if (!iconNames.containsKey(id)) {
                    iconNames.put(id, name);
                }
            }
        }
        return icons;
    }
}
