// Stand-in for the support library's FragmentPagerAdapter, under the obfuscated name the app extends.
// No ViewPager here: show(container, position) puts page `position` into a view through the manager.
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class ac {
    private final v manager;

    public ac(v manager) {
        this.manager = manager;
    }

    /** getItem */
    public abstract Fragment a(int position);

    /** getCount */
    public abstract int b();

    /** getPageTitle */
    public CharSequence b(int position) {
        return null;
    }

    /** Replaces the fragment shown in container by a new item fragment for position. */
    public void show(ViewGroup container, int position) {
        if (position < 0 || position >= b()) throw new IndexOutOfBoundsException("page " + position);
        Fragment page = a(position);
        if (page != null) manager.a().replaceIn(container, page, null).d();
    }
}
