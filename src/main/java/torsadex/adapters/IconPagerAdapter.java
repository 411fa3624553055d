/*
 * Supplies six icon grid pages for a view pager, where each position maps to one IconCatalog
 * section and one title string. getItem builds a fresh IconGridFragment whose arguments carry that
 * section under the key "IconsGrid". getPageTitle returns the matching localized section name.
 * getCount has to stay equal to the number of cases in both switches.
 */
package torsadex.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.coastalimages.torsadex.R;

import torsadex.core.icon.IconCatalog;
import torsadex.fragments.IconGridFragment;

public final class IconPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    /**
     * Used only to resolve the page title strings.
     */
    Context context;

    public IconPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Each page gets its own bundle, and the section is stored as a Serializable under
        // "IconsGrid". Example: position 2 yields a grid carrying IconCatalog.section3.
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconCatalog.section1);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconCatalog.section2);
                fragment.setArguments(bundle);
                break;
            case 2:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconCatalog.section3);
                fragment.setArguments(bundle);
                break;
            case 3:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconCatalog.section4);
                fragment.setArguments(bundle);
                break;
            case 4:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconCatalog.section5);
                fragment.setArguments(bundle);
                break;
            case 5:
                fragment = new IconGridFragment();
                bundle.putSerializable("IconsGrid", IconCatalog.section6);
                fragment.setArguments(bundle);
                break;
        }
        // Any position outside 0 to 5 falls through and returns null.
        return fragment;
    }

    @Override
    public int getCount() {
        // Six pages, matching cases 0 to 5 in getItem and getPageTitle. Raising this without
        // adding cases would make both return null for the new positions.
        return 6;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        switch (position) {
            case 0:
                title = context.getString(R.string.icon_section1);
                break;
            case 1:
                title = context.getString(R.string.icon_section2);
                break;
            case 2:
                title = context.getString(R.string.icon_section3);
                break;
            case 3:
                title = context.getString(R.string.icon_section4);
                break;
            case 4:
                title = context.getString(R.string.icon_section5);
                break;
            case 5:
                title = context.getString(R.string.icon_section6);
                break;
        }
        // Null for positions without a case, as in getItem.
        return title;
    }
}
