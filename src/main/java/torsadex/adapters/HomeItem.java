/*
 * Data for one home card. The two-argument constructor makes a featured card with only a title and
 * an icon. The three-argument one adds a banner image and makes a card that is not featured.
 */
package torsadex.adapters;

public final class HomeItem {
    
    String title;
    public Boolean featured;
    int iconRes;
    int imageRes;

    public HomeItem(final String title, final int iconRes) {
        super();
        this.title = title;
        this.featured = true;
        this.iconRes = iconRes;
    }


    public HomeItem(final String title, final int imageRes, final int iconRes) {
        super();
        this.title = title;
        this.imageRes = imageRes;
        this.featured = false;
        this.iconRes = iconRes;
    }
}
