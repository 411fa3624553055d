/*
 * Data for one icon cell: only the id of the drawable resource to show.
 */
package torsadex.adapters;

public final class IconItem {
    int iconRes;

    public IconItem(final int iconRes) {
        super();
        this.iconRes = iconRes;
    }
}
