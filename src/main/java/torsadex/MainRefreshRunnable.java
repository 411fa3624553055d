/*
 * Closes all open drawers of the given MainActivity's drawer layout when run.
 */
package torsadex;

/**
 * The refresh runnable.
 */
final class MainRefreshRunnable implements Runnable {

    final MainActivity activity;

    MainRefreshRunnable(MainActivity context) {
        activity = context;
    }

    @Override
    public final void run() {
        activity.drawerLayout.closeDrawers();
    }
}
