/*
 * Drives the daily series screen, the explore search and the genre tab against the local comic
 * server that ServerTest starts and points Config at. Each test loads a first page of five,
 * scrolls to the end for the next page, and checks refresh, clear or tap behaviour. failNextPage
 * sends one scroll to a missing path and then restores Config.API_URL, so the following scroll
 * must ask for the same page again. Answers come back on the main looper from other threads, so
 * every check waits through idleUntil first.
 */
package net.ixlalio.indonesiajaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.DailyItem;
import app.model.GenreItem;
import app.model.SearchItem;
import app.ui.fragments.ExploreFragment;
import app.ui.fragments.GenreFragment;

import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;
import net.ixlalio.indonesiajaya.activity.SeriesDailyActivity;
import net.ixlalio.indonesiajaya.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The daily series, explore and genre lists: first page, next page on scroll, refresh, taps. */
public class ListsTest extends ServerTest {

    /**
     * Builds a new MainActivity on each call, clicks the given tab and idles the looper so the
     * fragment transaction commits. The fragment is then read from the R.id.fragment container, so
     * the caller's cast must match the tab it passed.
     */
    private static Fragment openTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** Scrolls to the end while the api is missing: the page fails with a toast and closes its dialog. */
    private void failNextPage(RecyclerView list, Dialog dialog) throws Exception {
        Config.API_URL = server.base + "/missing?";
        scrollToEnd(list);
        // The wait ends only when a toast exists and the dialog is gone, or at idleUntil's 15
        // second deadline; the assertions below then show which half failed.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && !dialog.isShowing());
        assertEquals("Server Maintance. Silahkan coba lagi nanti !", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        Config.API_URL = server.base + "/api?";
    }

    @Test
    public void dailySeriesPagesRefreshesAndOpensDetail() throws Exception {
        ActivityController<SeriesDailyActivity> controller = Robolectric.buildActivity(SeriesDailyActivity.class).setup();
        SeriesDailyActivity daily = controller.get();
        // The first page holds five items; page sizes here follow the server's data.
        idleUntil(() -> daily.items.size() == 5);
        assertEquals("12", daily.items.get(0).chapter);
        assertEquals("Chapter 12", ((TextView) row(daily.recyclerView, 0).findViewById(R.id.tvchapter)).getText().toString());

        // a page that fails closes the dialog, and the next scroll asks for it again
        failNextPage(daily.recyclerView, daily.progressDialog);
        // After the failed request this scroll asks again, and the list reaches ten, so a page of
        // five was appended once the path was restored.
        scrollToEnd(daily.recyclerView);
        idleUntil(() -> daily.items.size() == 10);
        assertEquals("Bintang Lapangan", daily.items.get(7).title);

        // Tapping the second row starts the detail screen; started() takes the next started intent
        // from the activity's shadow.
        row(daily.recyclerView, 1).performClick();
        assertEquals(InfoTaltavioActivity.class.getName(), started(daily).getComponent().getClassName());

        // The refresh click is expected to recreate the activity: the controller then holds a new
        // instance, which loads five items again with page back at 1.
        daily.refreshLayout.performClick();
        shadowOf(getMainLooper()).idle();
        SeriesDailyActivity fresh = controller.get();
        assertNotSame(daily, fresh);
        idleUntil(() -> fresh.items.size() == 5);
        assertEquals(1, fresh.page);
    }

    @Test
    public void exploreSearchesPagesAndClears() throws Exception {
        ExploreFragment explore = (ExploreFragment) openTab(R.id.lnrexplore);
        explore.searchInput.setText("an");
        // Only an ENTER key-down event is dispatched, and that alone is expected to start the
        // search for "an".
        explore.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> explore.results.size() == 5);
        assertEquals(View.VISIBLE, explore.clearButton.getVisibility());
        SearchItem first = (SearchItem) explore.results.get(0);
        assertEquals("Pedang Langit", first.title);
        assertEquals("Action, Fantasy, Adventure", first.genre);
        CardView badge = row(explore.resultList, 0).findViewById(R.id.cvtype);
        assertEquals(explore.getResources().getColor(R.color.clrmanhua), badge.getCardBackgroundColor().getDefaultColor());

        // The next page adds one result, six in all, and page becomes 2.
        scrollToEnd(explore.resultList);
        idleUntil(() -> explore.results.size() == 6);
        assertEquals(2, explore.page);

        explore.clearButton.performClick();
        assertEquals(0, explore.adapter.getItemCount());
        assertEquals("", explore.searchInput.getText().toString());
    }

    @Test
    public void exploreErrorShowsToast() throws Exception {
        // The missing path is set before the tab opens, so the very first search fails and its
        // progress dialog must still be closed.
        Config.API_URL = server.base + "/missing?";
        ExploreFragment explore = (ExploreFragment) openTab(R.id.lnrexplore);
        explore.searchInput.setText("an");
        explore.searchInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> "Server Maintance. Silahkan coba lagi nanti !".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Server Maintance. Silahkan coba lagi nanti !", ShadowToast.getTextOfLatestToast());
        assertFalse(explore.progressDialog.isShowing());
    }

    @Test
    public void genreTabsFilterPageAndRefresh() throws Exception {
        GenreFragment genre = (GenreFragment) openTab(R.id.lnrgenre);
        // The selected tab's text takes R.color.blue1 and an unselected one R.color.Text4;
        // all-genres starts selected.
        int selected = genre.getResources().getColor(R.color.blue1);
        int plain = genre.getResources().getColor(R.color.Text4);
        idleUntil(() -> genre.genres.size() == 5);
        assertEquals(selected, genre.allGenreView.getCurrentTextColor());

        failNextPage(genre.genreList, genre.loadingDialog);
        scrollToEnd(genre.genreList);
        idleUntil(() -> genre.genres.size() == 10);
        assertEquals(10, genre.genres.size());

        // Tapping romance empties the list at once, before any answer, then it fills with four
        // items.
        genre.romanceView.performClick();
        assertEquals(0, genre.genres.size());
        idleUntil(() -> genre.genres.size() == 4);
        assertEquals(4, genre.genres.size());
        // Each title only needs to be a substring of the joined string; the title itself is the
        // failure message.
        for (GenreItem item : genre.genres) assertTrue(item.title, "Cinta di Seoul Raja Dapur Penyihir Es Teh Sore".contains(item.title));
        assertEquals(selected, genre.romanceView.getCurrentTextColor());
        assertEquals(plain, genre.allGenreView.getCurrentTextColor());

        // Refresh keeps the romance filter: the list empties, reloads four items, and romance
        // stays selected.
        genre.refreshLayout.performClick();
        assertEquals(0, genre.genres.size());
        idleUntil(() -> genre.genres.size() == 4);
        assertEquals(4, genre.genres.size());
        assertEquals(selected, genre.romanceView.getCurrentTextColor());
    }
}
