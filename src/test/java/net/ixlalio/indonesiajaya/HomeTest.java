/*
 * Checks the home screen under Robolectric. The first test has it fill its four lists from
 * ServerTest's local server behind a progress dialog, open the detail page for whatever is tapped,
 * and rebuild itself on refresh. The second checks that server failures show a toast, leave the
 * lists empty and close the dialog, and that a fetch still finishes when the screen is destroyed
 * while it waits. Config.API_URL and Config.BASE_URL are changed in place to point at missing or
 * hand-built pages.
 */
package net.ixlalio.indonesiajaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import app.home.HomeFragment;

import java.util.concurrent.CountDownLatch;
import app.model.ComicItem;

import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;
import net.ixlalio.indonesiajaya.activity.SeriesDailyActivity;
import net.ixlalio.indonesiajaya.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends ServerTest {

    /**
     * The home screen sits in the R.id.fragment container; looking it up again after a refresh
     * returns the new fragment.
     */
    private static HomeFragment home(MainActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Test
    public void homeFillsFromTheServerAndOpensWhatIsTapped() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        // The dialog is taken right after setup, while the fetch is still running, so its later
        // hiding can be checked.
        Dialog scrape = ShadowDialog.getLatestDialog();
        assertTrue(scrape instanceof ProgressDialog);
        idleUntil(() -> !home.dailyList.isEmpty() && !home.featuredList.isEmpty() && !home.popularList.isEmpty()
                && !home.genreList.isEmpty() && !scrape.isShowing());
        assertFalse(scrape.isShowing());
        // the newest update heads the screen and stays out of the grid below it
        assertEquals("Pedang Langit", home.dailyTitle.getText().toString());
        assertEquals("Chapter 12", home.dailyGenre.getText().toString());
        assertEquals(4, home.dailyList.size());
        assertEquals("Kucing Kantor", ((ComicItem) home.dailyList.get(0)).title);
        assertEquals("Raja Dapur", ((ComicItem) home.featuredList.get(0)).title);
        assertEquals(5, home.popularList.size());
        // A popular row shows its rating behind the prefix "Rtg ".
        assertEquals("Rtg 8.9", ((TextView) row(home.popularRecycler, 0).findViewById(R.id.tvdesc)).getText().toString());
        assertEquals(5, home.genreList.size());

        home.chapterUpdateLayout.performClick();
        Intent detail = started(activity);
        assertEquals(InfoTaltavioActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(server.base + "/comic/pedang-langit", detail.getStringExtra("url"));
        row(home.featuredRecycler, 0).performClick();
        assertEquals(server.base + "/comic/raja-dapur", started(activity).getStringExtra("url"));
        row(home.genreRecycler, 1).performClick();
        assertEquals(server.base + "/comic/robot-terakhir", started(activity).getStringExtra("url"));

        home.moreSeriesLayout.performClick();
        assertEquals(SeriesDailyActivity.class.getName(), started(activity).getComponent().getClassName());

        // Refresh replaces the fragment instead of reloading it, so the wait looks for a different
        // instance that has filled again.
        home.refreshLayout.performClick();
        idleUntil(() -> home(activity) != home && !home(activity).dailyList.isEmpty());
        assertNotSame(home, home(activity));
        assertEquals("Pedang Langit", home(activity).dailyTitle.getText().toString());
    }

    @Test
    public void serverErrorsShowToastAndCloseTheScrapeDialog() throws Exception {
        // A missing api path makes the api fetches fail, and the bare popular page parses but
        // holds no usable post.
        Config.API_URL = server.base + "/missing?";
        // a popular page whose post has no cover or link
        server.http.createContext("/bare/taltavio-populer", exchange -> {
            byte[] page = "<html><body><div class=\"content\"><div class=\"animepost\">Tanpa sampul</div></div></body></html>".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        // The handler is registered before BASE_URL points at it, so the popular fetch finds the
        // bare page.
        Config.BASE_URL = server.base + "/bare";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog scrape = ShadowDialog.getLatestDialog();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && !scrape.isShowing());
        // Both failures end in this one toast, with the daily list left empty.
        assertEquals("Server Maintance. Silahkan coba lagi nanti !", ShadowToast.getTextOfLatestToast());
        assertTrue(home(activity).dailyList.isEmpty());
        assertFalse(scrape.isShowing());

        // the screen goes while a scrape is still waiting for its page
        CountDownLatch hold = new CountDownLatch(1);
        server.http.createContext("/slow/taltavio-populer", exchange -> {
            try {
                // The handler blocks until the latch opens, so the fetch is still waiting when the
                // activity is torn down.
                hold.await();
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        Config.BASE_URL = server.base + "/slow";
        ActivityController<MainActivity> leaving = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment gone = home(leaving.get());
        Dialog unfinished = ShadowDialog.getLatestDialog();
        assertTrue(unfinished.isShowing());
        leaving.pause().stop().destroy();
        // The dialog state is read before the latch opens, so the check shows that destroy alone
        // closed the dialog, not the fetch ending.
        boolean stillShowing = unfinished.isShowing();
        hold.countDown();
        assertFalse(stillShowing);
        // Once the held page answers 404, the task still has to reach FINISHED even though its
        // fragment is gone.
        idleUntil(() -> gone.popularTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(AsyncTask.Status.FINISHED, gone.popularTask.getStatus());
    }
}
