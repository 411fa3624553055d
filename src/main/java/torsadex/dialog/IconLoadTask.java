/*
 * Resolves the names in the icon_pack_new string array to drawable resource ids on a background
 * thread. Then, on the UI thread, it hides the progress bar in the dialog's custom view and fills
 * the grid with an IconAdapter over those ids. The public activity field is not set by the
 * constructor and must be assigned before execute, because both doInBackground and onPostExecute
 * dereference it.
 */
package torsadex.dialog;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.coastalimages.torsadex.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {

    /**
     * Must be set before execute; it supplies the resources, the package name and the adapter's
     * context.
     */
    public Activity activity;

    public ArrayList icons;

    private MaterialDialog dialog;

    private GridView gridView;

    private final String tag = "AsyncTaskIconsNew";

    public IconLoadTask(final GridView gridView, final MaterialDialog dialog){

        this.gridView = gridView;
        this.dialog = dialog;
    }

    @Override
    protected final Object doInBackground(final Object... params) {

        this.icons = new ArrayList();

        String[] iconNames;

        iconNames = activity.getResources().getStringArray(R.array.icon_pack_new);

        final int length = iconNames.length;

        for (int i = 0;i < length;i ++){

            // A defType-qualified name such as "drawable/x" lets getIdentifier resolve the id with
            // a null type argument.
            final String drawableName = "drawable/" + iconNames[i];

            int iconId = activity.getResources().getIdentifier(drawableName, null, activity.getPackageName());

            // getIdentifier returns 0 when no drawable matches, so unknown names are skipped and
            // the grid just has fewer cells.
            if (iconId != 0){

                this.icons.add(iconId);
            }
        }

        return this.icons;
    }

    @Override
    protected final void onPreExecute(){}

    @Override
    protected final void onProgressUpdate(final Object[] values){}

    @Override
    protected final void onPostExecute(final Object result){

        // result is the same list that doInBackground stored in icons.
        ArrayList list = (ArrayList) result;

        ((CircularProgressBar) this.dialog.getCustomView().findViewById(R.id.dialog_progress)).setVisibility(View.GONE);

        this.gridView.setAdapter(new IconAdapter(this.activity, list));
    }
}
