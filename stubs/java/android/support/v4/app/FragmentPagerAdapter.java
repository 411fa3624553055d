// Stand-in for the support library's FragmentPagerAdapter, which the app extends.
// No ViewPager here: show(container, position) puts page `position` into a view through the manager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Replaces the fragment shown in container by a new item fragment for position. */
    public void show(ViewGroup container, int position) {
        if (position < 0 || position >= getCount()) throw new IndexOutOfBoundsException("page " + position);
        Fragment page = getItem(position);
        if (page != null) manager.beginTransaction().replaceIn(container, page, null).commit();
    }
}
