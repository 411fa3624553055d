/*
 * Builds MainActivity with no intent and checks its first screen. The title must be Home and the
 * drawer menu must be in order. The home fragment must be tagged "home" and hold six cards. The
 * home fab must be visible and the first home title on screen.
 */
package torsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.coastalimages.torsadex.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import torsadex.fragments.HomeFragment;

public class MainActivityTest extends AppTest {

    @Test
    public void opensWithToolbarDrawerMenuAndHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        Menu menu = activity.navigationView.getMenu();
        assertEquals(activity.getString(R.string.drawer_home), menu.getItem(0).getTitle());
        // The request entry sits fifth in the drawer menu, at index 4.
        assertEquals(R.id.navigation_request, menu.getItem(4).getItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home") instanceof HomeFragment);
        RecyclerView cards = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(6, cards.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.homeFab.getVisibility());
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getResources().getStringArray(R.array.home_title)[0]));
    }
}
