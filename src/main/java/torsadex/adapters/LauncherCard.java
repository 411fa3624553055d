package torsadex.adapters;

/**
 * One launcher card: its display title, its icon and whether the apply button shows (the launcher
 * is installed).
 */
public final class LauncherCard {

    String title;
    int iconRes;
    boolean showApply;

    public LauncherCard(final String title, final int iconRes, final boolean showApply) {
        super();
        this.title = title;
        this.iconRes = iconRes;
        this.showApply = showApply;
    }
}
