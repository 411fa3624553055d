package torsadex.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.coastalimages.torsadex.R;
import com.google.android.gms.analytics.HitBuilders;

import torsadex.AnalyticsTarget;
import torsadex.AnalyticsTrackers;
import torsadex.adapters.HomeAdapter;
import torsadex.adapters.HomeItem;
import torsadex.adapters.OnItemClickListener;
import torsadex.muzei.MuzeiSettings;
import torsadex.utils.IconPackApplier;

import java.util.ArrayList;

/**
 * This fragment controls the initial loading of data in the home screen, which
 * is passed along to an instance of {@link HomeAdapter}.
 */
public final class HomeFragment extends Fragment implements OnItemClickListener {
    HomeAdapter adapter;

    Handler handler;
    Runnable iconAnimation;

    RecyclerView recyclerView;

    /**
     * Kept as a field because HomeSpanSizeLookup reads it by adapter position. Its order and size
     * must match adapter.items.
     */
    final ArrayList<HomeItem> cards = new ArrayList<>();

    /**
     * Uses the given {@link LayoutInflater} to inflate the layout for the HomeFragment.
     */
    @Override
    public final View onCreateView(LayoutInflater li, ViewGroup vg, Bundle savedInstanceState) {
        return li.inflate(R.layout.fragment_home, vg, false); // return the inflated layout as the view
    }

    /**
     * This sets up the RecyclerView for implementation of the card list adapter. It initializes
     * the cards then passes them along to the adapter for showing. The number of grid columns
     * is determined by integer overlays.
     *
     * @param root               the root view of the fragment
     * @param savedInstanceState the saved instance state of the app for handling events like
     *                           orientation change.
     */
    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        /** Setup the header view */
        RecyclerViewHeader header = (RecyclerViewHeader) root.findViewById(R.id.header);

        /** First, create two arrays and load resources for special mini buttons */
        TypedArray mTmpImageArray = getResources().obtainTypedArray(R.array.home_small_button_image);
        // The title arrays set how many cards are made. Each image is read at the same index as
        // its title, and -1 stands in when an entry has no resource.
        String[] mTmpTitles = getResources().getStringArray(R.array.home_small_title);


        /** Next, create 3 arrays and load resources for regular cards */
        TypedArray mButtonImgArray = getResources().obtainTypedArray(R.array.home_image);
        TypedArray mTmpImageArray2 = getResources().obtainTypedArray(R.array.home_button_image);
        String[] mTmpTitles2 = getResources().getStringArray(R.array.home_title);

        /** Finally, declare the card being populated */
        HomeItem item;
        // The view may be built again on the same fragment, so the cards start anew each time.
        cards.clear();

        /** If small cards are enabled */
        if (getResources().getInteger(R.integer.home_small_cards) == 1) {
            // Small cards are added first, so they take the lowest positions, ahead of every
            // regular card.
            for (int i = 0; i < mTmpTitles.length; i++) {
                /** Populate and instantiate all cards */
                item = new HomeItem(mTmpTitles[i], mTmpImageArray.getResourceId(i, -1));
                cards.add(item);
            }
        }

        // Regular cards read three arrays at the same index. The titles array sets the count.
        for (int i = 0; i < mTmpTitles2.length; i++) {
            /** Populate and instantiate all cards */
            item = new HomeItem(mTmpTitles2[i], mButtonImgArray.getResourceId(i, -1), mTmpImageArray2.getResourceId(i, -1));
            cards.add(item);
        }
        /** Create and attach adapter */
        adapter = new HomeAdapter(getActivity());
        // The adapter's list is filled from cards, so both hold the same items in the same order.
        adapter.items.clear();
        adapter.items.addAll(cards);
        adapter.notifyDataSetChanged();
        /** Small cards feature */
        if (getResources().getInteger(R.integer.home_small_cards) == 1) {
            // Small cards use a 2-span grid. HomeSpanSizeLookup gives featured cards 1 span and
            // the rest column_count_card_home_small spans.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            layoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
            recyclerView.setLayoutManager(layoutManager);
        } else {
            // Without small cards every card takes one span, and column_count_card_home sets the
            // column count.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),
                    getResources().getInteger(R.integer.column_count_card_home)));
        }
        /** Attach the header; only vertical linear, grid and staggered grid layout managers are supported */
        RecyclerView.LayoutManager headerLayoutManager = recyclerView.getLayoutManager();
        // These checks follow RecyclerViewHeader's rules. The layout manager must already be set,
        // which is why it is assigned above.
        if (headerLayoutManager == null) {
            throw new IllegalStateException("Be sure to call RecyclerViewHeader constructor after setting your RecyclerView's LayoutManager.");
        }
        // Linear and grid managers are compared by exact class, so their subclasses are rejected.
        // Any StaggeredGridLayoutManager subclass passes.
        if (headerLayoutManager.getClass() != LinearLayoutManager.class && headerLayoutManager.getClass() != GridLayoutManager.class
                && !(headerLayoutManager instanceof StaggeredGridLayoutManager)) {
            throw new IllegalArgumentException("Currently RecyclerViewHeader supports only LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager.");
        }
        // GridLayoutManager extends LinearLayoutManager, so this orientation check also covers the
        // grids set above.
        if (headerLayoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) headerLayoutManager).getOrientation() != LinearLayoutManager.VERTICAL) {
                throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation LayoutManagers.");
            }
        } else if (headerLayoutManager instanceof StaggeredGridLayoutManager
                && ((StaggeredGridLayoutManager) headerLayoutManager).getOrientation() != StaggeredGridLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation StaggeredGridLayoutManagers.");
        }
        header.a = recyclerView;
        header.c = true;
        RecyclerView.LayoutManager attachedLayoutManager = recyclerView.getLayoutManager();
        // The grids built above are created with reverse layout off, so this reads false for them.
        header.b = attachedLayoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) attachedLayoutManager).getReverseLayout()
                : attachedLayoutManager instanceof StaggeredGridLayoutManager
                ? ((StaggeredGridLayoutManager) attachedLayoutManager).getReverseLayout() : false;
        header.setupAlignment(recyclerView);
        header.setupHeader(recyclerView);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        /** Recycle resources now that interface is populated */
        mButtonImgArray.recycle();
        mTmpImageArray.recycle();
        mTmpImageArray2.recycle();
    }

    /**
     * Schedules the icon animation defined in {@link HomeIconAnimator}.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder("UI", "Open")
                        .setLabel("home").build());
        /* Home Icon Animation definitions begin here */
        handler = new Handler();
        iconAnimation = new HomeIconAnimator(this);
        handler.postDelayed(iconAnimation, 500);
    }

    /**
     * Stops the pending home icon animation.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // handler stays null until onResume has run, so cancelling before that is skipped.
        if (handler != null) {
            handler.removeCallbacks(iconAnimation);
        }
    }

    /**
     * Same as above
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(iconAnimation);
        }
    }

    /**
     * When items in the card list are clicked, execute this code.
     *
     * @param position The clicked position in the RecyclerView list.
     */
    @Override
    public final void onItemClick(int position) {
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP).a(
                new HitBuilders.EventBuilder("UX", "Home Card")
                        .setLabel(Integer.toString(position)).build());
        // Cases 2 to 5 always mean the four regular cards. Without small cards the first regular
        // card would be position 0, so it is shifted by 2 (0 becomes 2, home_link1). This assumes
        // exactly two small cards when they are on.
        if (getResources().getInteger(R.integer.home_small_cards) == 0) {
            position += 2;
        }
        // Positions above 5 match no case and do nothing.
        switch (position) {
            case 0:
                // Muzei settings open only when the install status string equals the installed
                // string. Otherwise the Muzei store page opens over https.
                if (IconPackApplier.getInstallStatus(getActivity(), "net.nurik.roman.muzei")
                        .equals(getActivity().getString(R.string.installed))) {
                    startActivity(new Intent(getActivity(), MuzeiSettings.class));
                } else {
                    final Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei"));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        final Snackbar playStoreResolveSnackbar = Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT);
                        playStoreResolveSnackbar.show();
                    }
                }
                break;
            case 1:
                // The market: scheme needs a store app. If none is found,
                // ActivityNotFoundException is caught and the playstore message is shown.
                final Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("market://details?id=" + getActivity().getPackageName()));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    final Snackbar playStoreResolveSnackbar = Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT);
                    playStoreResolveSnackbar.show();
                }
                break;
            case 2:
                // Cases 2 to 5 open the home_link strings and show the same message when nothing
                // can handle them.
                final Intent intent2 = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse(getString(R.string.home_link1)));
                try {
                    startActivity(intent2);
                } catch (ActivityNotFoundException ex) {
                    final Snackbar playStoreResolveSnackbar = Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT);
                    playStoreResolveSnackbar.show();
                }
                break;
            case 3:
                final Intent intent3 = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse(getString(R.string.home_link2)));
                try {
                    startActivity(intent3);
                } catch (ActivityNotFoundException ex) {
                    final Snackbar playStoreResolveSnackbar = Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT);
                    playStoreResolveSnackbar.show();
                }
                break;
            case 4:
                final Intent intent4 = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse(getString(R.string.home_link3)));
                try {
                    startActivity(intent4);
                } catch (ActivityNotFoundException ex) {
                    final Snackbar playStoreResolveSnackbar = Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT);
                    playStoreResolveSnackbar.show();
                }
                break;
            case 5:
                final Intent intent5 = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse(getString(R.string.home_link4)));
                try {
                    startActivity(intent5);
                } catch (ActivityNotFoundException ex) {
                    final Snackbar playStoreResolveSnackbar = Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT);
                    playStoreResolveSnackbar.show();
                }
                break;
        }
    }
}
