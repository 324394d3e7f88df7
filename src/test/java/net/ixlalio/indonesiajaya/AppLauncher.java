/*
 * Runs the home screen under Robolectric against ServerTest's local server and prints what it
 * shows instead of asserting anything. It builds MainActivity through setup, takes the
 * HomeFragment from the R.id.fragment container, and waits until all four lists have filled. It
 * then writes the header, each list's titles and the tab labels to standard output.
 */
package net.ixlalio.indonesiajaya;

import android.widget.TextView;

import app.home.HomeFragment;
import app.model.ComicItem;
import app.model.GenreItem;
import app.model.PopularItem;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start command: the comic server stand-in, then the real MainActivity under Robolectric. */
public class AppLauncher extends ServerTest {

    @Test
    public void openHomeScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Each list fills separately, so the wait covers all four before anything is printed.
        idleUntil(() -> !home.dailyList.isEmpty() && !home.featuredList.isEmpty()
                && !home.popularList.isEmpty() && !home.genreList.isEmpty());
        System.out.println("== home screen, from " + server.base);
        System.out.println("header: " + home.dailyTitle.getText() + " / " + home.dailyGenre.getText());
        StringBuilder latest = new StringBuilder(), recommended = new StringBuilder();
        // The lists hold Object, so each item is cast to the model it carries; an item of any
        // other type fails with a ClassCastException.
        for (Object item : home.dailyList) latest.append(((ComicItem) item).title).append("; ");
        for (Object item : home.featuredList) recommended.append(((ComicItem) item).title).append("; ");
        System.out.println("latest: " + latest);
        System.out.println("recommended: " + recommended);
        StringBuilder popular = new StringBuilder(), action = new StringBuilder();
        for (Object item : home.popularList) popular.append(((PopularItem) item).title).append("; ");
        for (Object item : home.genreList) action.append(((GenreItem) item).title).append("; ");
        System.out.println("popular: " + popular);
        System.out.println("action: " + action);
        // Only the home tab's label is read from the view; the other four names are fixed text.
        System.out.println("tabs: " + ((TextView) activity.findViewById(R.id.tvhome)).getText() + " (active), Explore, Genre, Library, Me");
    }
}
