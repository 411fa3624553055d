// Stand-in for the support library's ActionBar, with the members the app calls; backed by the
// platform's android.app.ActionBar (set from the Toolbar by AppCompatActivity).
package android.support.v7.app;

public abstract class ActionBar {
    ActionBar() {
    }

    public abstract void setHomeAsUpIndicator(int resId);

    public abstract void setDisplayHomeAsUpEnabled(boolean enabled);

    public abstract void setTitle(CharSequence title);

    public abstract CharSequence getTitle();

    static final class Platform extends ActionBar {
        final android.app.ActionBar bar;

        Platform(android.app.ActionBar bar) {
            this.bar = bar;
        }

        @Override
        public void setHomeAsUpIndicator(int resId) {
            bar.setHomeAsUpIndicator(resId);
        }

        @Override
        public void setDisplayHomeAsUpEnabled(boolean enabled) {
            bar.setDisplayHomeAsUpEnabled(enabled);
        }

        @Override
        public void setTitle(CharSequence title) {
            bar.setTitle(title);
        }

        @Override
        public CharSequence getTitle() {
            return bar.getTitle();
        }
    }
}
