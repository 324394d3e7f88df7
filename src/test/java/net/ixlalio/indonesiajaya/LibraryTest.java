/*
 * Seeds the app's SQLite tables directly, then opens tabs of MainActivity under Robolectric to
 * check the library's ordering and row taps and the Me screen's version and report flow. openTab
 * builds the activity, taps a bottom tab and idles the main looper, so the new fragment is in
 * R.id.fragment before it is looked up.
 */
package net.ixlalio.indonesiajaya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.fragment.app.Fragment;

import app.database.AppSetupHelper;
import app.model.FavoriteItem;
import app.model.HistoryItem;
import app.ui.fragments.FavoritesFragment;
import app.ui.fragments.HistoryFragment;
import app.ui.fragments.LibraryFragment;
import app.ui.fragments.MeFragment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;
import net.ixlalio.indonesiajaya.activity.ReportBugActivity;
import net.ixlalio.indonesiajaya.activity.ResultChapterId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The library's favourites and history, and the Me screen with its bug report. */
public class LibraryTest extends ServerTest {

    private static MainActivity openTab(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void libraryListsNewestFirstAndOpensRows() {
        // Each row gets an explicit time so the order is fixed: favourites sort Naga Merah, the
        // later lastupdatetime, ahead of Teh Sore, and history puts Teh Sore, the later
        // currenttime, first. The database is closed before the activity opens its own.
        SQLiteDatabase db = new AppSetupHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("insert into favorit(title,type,url,image,score,lastupdatetime) values('Teh Sore','Manga','u1','i1','7.2','2026-12-01 10:00:00')");
        db.execSQL("insert into favorit(title,type,url,image,score,lastupdatetime) values('Naga Merah','Manhwa','u2','i2','8.0','2026-12-02 10:00:00')");
        db.execSQL("insert into history(title,type,url,image,chapter,currenttime) values('Teh Sore','Manga','c1','i1','1','2026-12-03 10:00:00')");
        db.execSQL("insert into history(title,type,url,image,chapter,currenttime) values('Naga Merah','Manhwa','c2','i2','7','2026-12-01 10:00:00')");
        db.close();
        MainActivity activity = openTab(R.id.lnlibrary);
        LibraryFragment library = (LibraryFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Three tabs, History the second.
        assertEquals(3, library.tabLayout.getTabCount());
        assertEquals("History", library.tabLayout.getTabAt(1).getText().toString());
        FavoritesFragment favorites = null;
        HistoryFragment history = null;
        // The pages are found among the child fragments by their type, so nothing relies on their
        // order.
        for (Fragment page : library.getChildFragmentManager().getFragments()) {
            if (page instanceof FavoritesFragment) favorites = (FavoritesFragment) page;
            if (page instanceof HistoryFragment) history = (HistoryFragment) page;
        }
        assertEquals("Naga Merah", ((FavoriteItem) favorites.favorites.get(0)).title);
        assertEquals("Teh Sore", ((FavoriteItem) favorites.favorites.get(1)).title);
        assertEquals("Teh Sore", ((HistoryItem) history.items.get(0)).title);

        // Favourite row 0 is Naga Merah, so its detail page opens with its stored url, u2.
        row(favorites.resultList, 0).performClick();
        Intent detail = started(activity);
        assertEquals(InfoTaltavioActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("u2", detail.getStringExtra("url"));
        // History row 1 is Naga Merah, the older read, so the reader resumes at its stored url c2
        // with the title passed alongside.
        row(history.historyList, 1).performClick();
        Intent resume = started(activity);
        assertEquals(ResultChapterId.class.getName(), resume.getComponent().getClassName());
        assertEquals("c2", resume.getStringExtra("url"));
        assertEquals("Naga Merah", resume.getStringExtra("title"));
    }

    @Test
    public void meShowsVersionAndReportIsPosted() throws Exception {
        MainActivity activity = openTab(R.id.lnrme);
        MeFragment me = (MeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("1.0.1", me.versionText.getText().toString());
        me.reportBugLayout.performClick();
        Intent report = started(activity);
        assertEquals(ReportBugActivity.class.getName(), report.getComponent().getClassName());

        // The report shows up in target/reports.txt; deleting the file first means the wait below
        // can only see this run's report.
        Path reports = Paths.get("target/reports.txt");
        Files.deleteIfExists(reports);
        ReportBugActivity bug = Robolectric.buildActivity(ReportBugActivity.class, report).setup().get();
        bug.messageInput.setText("gambar tidak muncul");
        // Sending shows the toast and closes the screen at once, before the server answers, which
        // is why the file is awaited afterwards.
        bug.sendButton.performClick();
        assertEquals("Laporan Terkirim", ShadowToast.getTextOfLatestToast());
        assertTrue(bug.isFinishing());
        idleUntil(() -> Files.exists(reports));
        String kept = new String(Files.readAllBytes(reports));
        // The posted text carries the message followed by device lines, among them the version
        // 1.0.1 that the Me screen also shows.
        assertTrue(kept, kept.contains(">>> title / gambar tidak muncul\nDevice model : "));
        assertTrue(kept, kept.contains("Versi aplikasi : 1.0.1"));
    }
}
