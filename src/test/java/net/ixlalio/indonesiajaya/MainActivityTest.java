/*
 * Opens MainActivity on the home tab, then clicks the explore, genre, library and me tabs in turn.
 * After each click it checks that the R.id.fragment container holds the matching fragment class,
 * that the clicked tab's label takes R.color.Text4 and that the home label takes R.color.Text3.
 * The three arrays are read by the same index, so their entries must stay in the same order. The
 * controller is closed by try-with-resources when the test ends.
 */
package net.ixlalio.indonesiajaya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.home.HomeFragment;
import app.ui.fragments.ExploreFragment;
import app.ui.fragments.GenreFragment;
import app.ui.fragments.LibraryFragment;
import app.ui.fragments.MeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends ServerTest {

    @Test
    public void startsOnHomeAndEachTabShowsItsFragment() {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            // Idling lets the first fragment commit run before the container is read.
            shadowOf(getMainLooper()).idle();
            assertTrue(shown(activity) instanceof HomeFragment);
            int active = activity.getResources().getColor(R.color.Text4);
            int inactive = activity.getResources().getColor(R.color.Text3);
            assertEquals(active, activity.homeLabel.getCurrentTextColor());

            LinearLayout[] tabs = {activity.exploreNav, activity.genreNav, activity.libraryNav, activity.meNav};
            TextView[] labels = {activity.exploreLabel, activity.genreLabel, activity.libraryLabel, activity.meLabel};
            Class<?>[] screens = {ExploreFragment.class, GenreFragment.class, LibraryFragment.class, MeFragment.class};
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].performClick();
                shadowOf(getMainLooper()).idle();
                assertEquals(screens[i], shown(activity).getClass());
                assertEquals(active, labels[i].getCurrentTextColor());
                // Only the home label is checked for the inactive colour, not the tab clicked
                // before.
                assertEquals(inactive, activity.homeLabel.getCurrentTextColor());
            }
        }
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }
}
