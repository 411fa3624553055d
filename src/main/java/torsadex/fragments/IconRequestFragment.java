/*
 * Lists the installed apps, loaded once through AppListLoader, in a grid where swiping a card
 * removes that app from the request list; the floating button hands the fragment to
 * IconRequestSendListener, which starts an IconExportTask. The fragment is retained across
 * configuration changes, so requests keeps its removals when the view is rebuilt. Static helpers
 * zip a folder tree and delete one, and two static paths name the request folders on external
 * storage. The hosting activity must implement ExportListener.
 */
package torsadex.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.coastalimages.torsadex.R;
import com.google.android.gms.analytics.HitBuilders;

import torsadex.AnalyticsTarget;
import torsadex.AnalyticsTrackers;
import torsadex.ThemeApp;
import torsadex.adapters.AppInfo;
import torsadex.adapters.IconRequestAdapter;
import torsadex.utils.AppListLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public final class IconRequestFragment extends Fragment {

    RecyclerView recyclerView;
    FloatingActionButton fab;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    ExportListener host;
    IconRequestAdapter adapter;

    /**
     * Filled in onCreate and shared with IconRequestSwipeCallback, which removes entries at the
     * same index as in the adapter's list.
     */
    ArrayList<AppInfo> requests = new ArrayList<>();

    private static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Built once at class load from string resources through ThemeApp.getAppContext(), so that
     * context must be ready before this class is first used; the result is requestFolderPath
     * followed by /files.
     */
    static final String requestFilesPath = externalStorageRoot +
            "/" +
            ThemeApp.getAppContext().getResources().getString(R.string.main_external_storage_folder) +
            "/" +
            ThemeApp.getAppContext().getResources().getString(R.string.theme_external_storage_folder) +
            "/" +
            ThemeApp.getAppContext().getResources().getString(R.string.iconrequest_external_storage_folder) +
            "/files" ;
    public static final String requestFolderPath = externalStorageRoot +
            "/" +
            ThemeApp.getAppContext().getResources().getString(R.string.main_external_storage_folder) +
            "/" +
            ThemeApp.getAppContext().getResources().getString(R.string.theme_external_storage_folder) +
            "/" +
            ThemeApp.getAppContext().getResources().getString(R.string.iconrequest_external_storage_folder);
    public ProgressBar progressBar;
    public ActionMode actionMode;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException when the activity does not implement ExportListener.
        host = (ExportListener) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With setRetainInstance(true), onCreate is not run again on rotation, so the app list is
        // loaded once and survives configuration changes.
        requests = AppListLoader.getInstalledApps();
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {
        return li.inflate(R.layout.fragment_icon_request_list, vg, false); // return the inflated layout as the view
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        /** Setup click action for sending list */
        fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_request);
        fab.setOnClickListener(new IconRequestSendListener(this));
        /** Setup progress bar */
        progressBar = (ProgressBar) getActivity().findViewById(R.id.base_progressSpinner);
        // The spinner is shown and hidden within this method; the app list was already loaded in
        // onCreate, so the grid fills synchronously.
        progressBar.setVisibility(View.VISIBLE);
        /** Setup recycler view and grid */
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_card_request)));
        /** Create and attach adapter */
        adapter = new IconRequestAdapter(getActivity());
        adapter.items.clear();
        // The adapter receives the entries of requests in the same order, which the swipe callback
        // relies on when it removes one index from both.
        adapter.items.addAll(requests);
        adapter.notifyDataSetChanged();
        /** Create callbacks for when a row is swiped */
        ItemTouchHelper.Callback callback = new IconRequestSwipeCallback(this);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        /** Load and display the requests */
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        /** Show a snackbar for instructions */
        Snackbar mSelectSnackbar = Snackbar.make(recyclerView, getString(R.string.icon_request_message), Snackbar.LENGTH_LONG);
        mSelectSnackbar.setActionTextColor(getResources().getColor(R.color.primary));
        mSelectSnackbar.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder("UI", "Open")
                        .setLabel("icon_request").build());
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (actionMode != null) {
            // Ends any open action mode before the host goes away.
            actionMode.finish();
        }
        host = null;
    }

    @Override
    public final void e() {
        super.onDestroyView();
        // Sets selected back to true on every request, leaving entries that are already true
        // untouched.
        for (int i = 0; i < requests.size(); i++) {
            if (!requests.get(i).selected) {
                requests.get(i).selected = true;
            }
        }
    }

    /**
     * Deletes children depth first, then f itself. The result only reports whether f was deleted;
     * failed child deletes are ignored, and a missing f returns false.
     */
    public static boolean deleteRecursively(File f) {
        if (f.exists()) {
            File[] files = f.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteRecursively(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (f.delete());
    }

    /**
     * Writes the tree under dir into zipFileName with entry names starting at dir's own name, so a
     * dir ending in /files gives entries like files/a.txt. Returns false without writing when dir
     * is not both readable and writable, or when an IOException occurs, which is logged to
     * Crashlytics; true only after the stream closed normally.
     */
    public static boolean zipDirectory(String dir, String zipFileName) {
        boolean success = false;
        File file = new File(dir);
        if (file.canRead() && file.canWrite()) {
            ZipOutputStream zipOutputStream = null;
            try {
                zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFileName), 2048));
                addToZip(dir, zipOutputStream, "");
                zipOutputStream.close();
                success = true;
            } catch (FileNotFoundException e) {
                com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
            } catch (IOException e) {
                com.crashlytics.android.Crashlytics.getInstance().core.logException(e);
            } finally {
                // Closes the stream that a failure left open; after success, closing again does nothing.
                if (zipOutputStream != null) try { zipOutputStream.close(); } catch (IOException ignored) { }
            }
        }
        return success;
    }

    /**
     * A file becomes one entry named sub plus its name; a directory recurses into each child with
     * sub extended by the directory's name and a slash. For example addToZip(".../files", zip, "")
     * calls addToZip(".../files/a.txt", zip, "files/"), which writes the entry files/a.txt. Paths
     * that do not exist add nothing.
     */
    private static void addToZip(String path, ZipOutputStream zip, String sub) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            byte[] buf = new byte[1024];
            String[] list = file.list();
            int size;
            if (file.isFile()) {
                FileInputStream in = new FileInputStream(file.getAbsolutePath());
                try {
                    zip.putNextEntry(new ZipEntry(sub + file.getName()));
                    // read returns -1 at end of file, which ends the copy; each pass writes only
                    // the size bytes actually read.
                    while ((size = in.read(buf)) > 0) {
                        zip.write(buf, 0, size);
                    }
                    zip.closeEntry();
                    in.close();
                } catch (ZipException ex) {
                    com.crashlytics.android.Crashlytics.getInstance().core.logException(ex);
                }
                finally {
                    if (zip != null) {
                        zip.closeEntry();
                    }
                    in.close();
                }
            } else if (list.length > 0) {
                size = list.length;
                for (int i = 0; i < size; i++) {
                    addToZip(path + "/" + list[i], zip, sub + file.getName() + "/");
                }
            }
        }
    }
}
