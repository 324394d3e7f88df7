/*
 * Drives the comic detail screen, the full chapter list and the chapter reader under Robolectric
 * against ServerTest's local server, checking both what they show and what they write to the app's
 * SQLite store. openDetail starts InfoTaltavioActivity on a comic url and waits for it to load;
 * query reads back the first row of a SQL query. The ad quota lives in the limit_ads preferences
 * under count. Some tests set it to 0 and turn IronSource fill off to check that navigation still
 * goes ahead when no interstitial can be shown.
 */
package net.ixlalio.indonesiajaya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.time.Duration;

import app.database.AppSetupHelper;

import com.ironsource.mediationsdk.IronSource;
import app.model.ChapterItem;

import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;
import net.ixlalio.indonesiajaya.activity.ListChapterAllActivity;
import net.ixlalio.indonesiajaya.activity.ResultChapterId;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A comic's detail page, its full chapter list, the reader, and the interstitial quota between them. */
public class ComicTest extends ServerTest {

    /**
     * The wait needs both the chapter list and the cover drawable, so a caller always gets a page
     * that has fully loaded, not only part of it.
     */
    private InfoTaltavioActivity openDetail(String slug) throws Exception {
        Intent intent = new Intent().putExtra("url", server.base + "/comic/" + slug);
        InfoTaltavioActivity detail = Robolectric.buildActivity(InfoTaltavioActivity.class, intent).setup().get();
        idleUntil(() -> !detail.chapters.isEmpty() && detail.coverView.getDrawable() != null);
        return detail;
    }

    /**
     * Opens its own helper on the application context, so it sees the rows the activities wrote.
     * Only the first row is returned, each column read as a string, or null when nothing matches;
     * try-with-resources closes the cursor on every path.
     */
    private static String[] query(String sql, String... args) {
        SQLiteDatabase db = new AppSetupHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            if (!cursor.moveToFirst()) return null;
            String[] row = new String[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) row[i] = cursor.getString(i);
            return row;
        }
    }

    @Test
    public void detailShowsComicReadsAndFavourites() throws Exception {
        InfoTaltavioActivity detail = openDetail("pedang-langit");
        assertEquals("Pedang Langit", detail.titleView.getText().toString());
        assertEquals("BY Li Wei", detail.authorView.getText().toString());
        assertEquals("Action, Fantasy, Adventure", detail.genreView.getText().toString());
        assertEquals("Ongoing", detail.statusView.getText().toString());
        assertEquals("8.7", detail.ratingView.getText().toString());
        assertEquals("A farm boy finds a sword that fell from the sky.", detail.synopsisView.getText().toString());
        // Six rows for a comic with twelve chapters: the first is the newest, 12, and the last
        // row's chapter is "More " with a trailing space, the entry that opens the full list.
        assertEquals(6, detail.chapters.size());
        assertEquals("12", ((ChapterItem) detail.chapters.get(0)).chapter);
        assertEquals("More ", ((ChapterItem) detail.chapters.get(5)).chapter);
        assertFalse(detail.progressDialog.isShowing());

        // With no history yet, Read starts at chapter 1 and records it, so the history row's
        // chapter becomes 1 and the label changes to Lanjutkan.
        detail.readLayout.performClick();
        Intent first = started(detail);
        assertEquals(server.base + "/chapter/pedang-langit/1", first.getStringExtra("url"));
        String[] history = query("SELECT chapter, url FROM history WHERE title = ?", "Pedang Langit");
        assertEquals("1", history[0]);
        assertEquals("Lanjutkan", detail.readLabel.getText().toString());
        // Rewriting the stored url shows that the second tap resumes from history instead of
        // starting again at chapter 1.
        new AppSetupHelper(detail).getWritableDatabase().execSQL("UPDATE history SET url = 'resume-here'");
        detail.readLayout.performClick();
        assertEquals("resume-here", started(detail).getStringExtra("url"));

        // Favourite toggles: the first tap stores the comic's detail url in favorit and swaps
        // label and icon; the second deletes the row, so query returns null.
        detail.favoriteLayout.performClick();
        assertEquals("Favorited", detail.favoriteLabel.getText().toString());
        assertEquals(R.drawable.follow_selected, shadowOf(detail.favoriteIcon.getDrawable()).getCreatedFromResId());
        assertEquals(server.base + "/comic/pedang-langit", query("SELECT url FROM favorit WHERE title = ?", "Pedang Langit")[0]);
        detail.favoriteLayout.performClick();
        assertEquals("Favorite", detail.favoriteLabel.getText().toString());
        assertEquals(R.drawable.follow_normal, shadowOf(detail.favoriteIcon.getDrawable()).getCreatedFromResId());
        assertNull(query("SELECT url FROM favorit WHERE title = ?", "Pedang Langit"));

        // a chapter opened from the list is marked as read when the page shows again
        row(detail.chapterList, 0).performClick();
        assertEquals(server.base + "/chapter/pedang-langit/12", started(detail).getStringExtra("url"));
        // Calling onResume directly re-runs what the page does on return; afterwards row 0,
        // chapter 12, just opened, has the read colour blueblack6 and row 1 keeps blueblack3.
        detail.onResume();
        View read = row(detail.chapterList, 0).findViewById(R.id.llparent);
        assertEquals(detail.getResources().getColor(R.color.blueblack6), ((ColorDrawable) read.getBackground()).getColor());
        View unread = row(detail.chapterList, 1).findViewById(R.id.llparent);
        assertEquals(detail.getResources().getColor(R.color.blueblack3), ((ColorDrawable) unread.getBackground()).getColor());
    }

    @Test
    public void shortComicListsEveryChapterWithoutMore() throws Exception {
        // With only three chapters every one gets a row and no More row is added, so the last row,
        // index 2, is chapter 1, the list running newest first.
        InfoTaltavioActivity detail = openDetail("raja-dapur");
        assertEquals(3, detail.chapters.size());
        assertEquals("1", ((ChapterItem) detail.chapters.get(2)).chapter);
    }

    @Test
    public void allChaptersSortSearchAndOpen() throws Exception {
        InfoTaltavioActivity detail = openDetail("pedang-langit");
        // Row 5 is the More entry; the full list is then built from the very intent it started, so
        // it receives the same extras.
        row(detail.chapterList, 5).performClick();
        Intent more = started(detail);
        assertEquals(ListChapterAllActivity.class.getName(), more.getComponent().getClassName());
        ListChapterAllActivity all = Robolectric.buildActivity(ListChapterAllActivity.class, more).setup().get();
        // The full list holds all 12 chapters, against the detail page's five plus More.
        assertEquals(12, all.chapterAdapter.getItemCount());

        // Idling lets the sort popup show before it is fetched; item 1 of its list puts the oldest
        // first, so chapter 1 leads, and item 0 puts the newest back on top.
        all.sortButton.performClick();
        shadowOf(getMainLooper()).idle();
        findList(popup().getContentView()).performItemClick(null, 1, 1);
        assertEquals("1", all.chapterAdapter.items.get(0).chapter);
        all.sortButton.performClick();
        shadowOf(getMainLooper()).idle();
        findList(popup().getContentView()).performItemClick(null, 0, 0);
        assertEquals("12", all.chapterAdapter.items.get(0).chapter);

        // The search matches chapter labels containing the query: "1" keeps 12, 11, 10 and 1, four
        // rows in newest-first order, so row 1 is 11; an empty query brings back all 12.
        all.searchView.setQuery("1", false);
        assertEquals(4, all.chapterAdapter.getItemCount());
        assertEquals("11", all.chapterAdapter.items.get(1).chapter);
        all.searchView.setQuery("", false);
        assertEquals(12, all.chapterAdapter.getItemCount());

        // Row 2 in newest-first order is chapter 10 (12, 11, 10); opening it starts the reader and
        // adds its url to latesturlhistory.
        row(all.chapterList, 2).performClick();
        Intent open = started(all);
        assertEquals(ResultChapterId.class.getName(), open.getComponent().getClassName());
        assertEquals(server.base + "/chapter/pedang-langit/10", open.getStringExtra("url"));
        assertNotNull(query("SELECT url FROM latesturlhistory WHERE url = ?", server.base + "/chapter/pedang-langit/10"));

        // with the quota spent and no interstitial to be had, the chapter still opens
        all.getSharedPreferences("limit_ads", 0).edit().putInt("count", 0).commit();
        IronSource.fill = false;
        // Row 3 is chapter 9. The looper is advanced 250 ms before the started intent is read, so
        // work posted with a delay of up to that has run.
        row(all.chapterList, 3).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(server.base + "/chapter/pedang-langit/9", started(all).getStringExtra("url"));
    }

    @Test
    public void readerLoadsPagesAndMovesBetweenChapters() throws Exception {
        // A history row for the title has to exist first; the reader's save then shows up as this
        // row's chapter changing from 1 to 11.
        new AppSetupHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("insert into history(title,type,url,image,chapter) values('Pedang Langit','Manhua','x','i','1')");
        Intent intent = new Intent().putExtra("url", server.base + "/chapter/pedang-langit/11").putExtra("title", "Pedang Langit");
        ResultChapterId reader = Robolectric.buildActivity(ResultChapterId.class, intent).setup().get();
        // An empty chapter heading marks a page that has not loaded yet; the wait ends when the
        // heading is filled.
        idleUntil(() -> reader.chapterText.getText().length() > 0);
        assertEquals("Pedang Langit", reader.titleText.getText().toString());
        assertEquals("Chapter 11", reader.chapterText.getText().toString());
        // The pages reach the web view as loaded data, so the check looks for one chapter 11 image
        // address in that markup.
        assertTrue(shadowOf(reader.webView).getLastLoadData().data.contains(server.base + "/img/pedang-langit-11-3.png"));
        assertEquals(View.VISIBLE, reader.webView.getVisibility());
        // Chapter 11 is not the last, so Next is visible, and opening it has already updated the
        // history row's chapter to 11.
        assertEquals(View.VISIBLE, reader.nextLayout.getVisibility());
        assertEquals("11", query("SELECT chapter FROM history WHERE title = ?", "Pedang Langit")[0]);

        // the quota is spent and no interstitial fills, so both moves go ahead without one
        reader.getSharedPreferences("limit_ads", 0).edit().putInt("count", 0).commit();
        IronSource.fill = false;
        reader.nextLayout.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        idleUntil(() -> reader.chapterText.getText().toString().equals("Chapter 12"));
        // At chapter 12, the newest, Next turns INVISIBLE rather than GONE while Previous shows,
        // and both history and latesturlhistory now carry chapter 12's url.
        assertEquals(View.INVISIBLE, reader.nextLayout.getVisibility());
        assertEquals(View.VISIBLE, reader.prevLayout.getVisibility());
        assertEquals(server.base + "/chapter/pedang-langit/12", query("SELECT url FROM history WHERE title = ?", "Pedang Langit")[0]);
        assertNotNull(query("SELECT url FROM latesturlhistory WHERE url = ?", server.base + "/chapter/pedang-langit/12"));

        reader.prevLayout.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
        idleUntil(() -> reader.chapterText.getText().toString().equals("Chapter 11"));
        // The heading is blanked so that the wait below proves reload fetched the page again;
        // while it reloads, the web view is GONE.
        reader.chapterText.setText("");
        reader.reloadButton.performClick();
        assertEquals(View.GONE, reader.webView.getVisibility());
        idleUntil(() -> reader.chapterText.getText().length() > 0);
        assertEquals("Chapter 11", reader.chapterText.getText().toString());
    }

    @Test
    public void interstitialComesAfterTheQuota() throws Exception {
        InfoTaltavioActivity detail = openDetail("pedang-langit");
        // In each round rows 0 to 2 (chapters 12, 11, 10) open at once, and row 3, chapter 9,
        // starts nothing until the looper runs, after which it opens and count reads 3. A second
        // round shows the same happens again, not just once.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 3; i++) {
                row(detail.chapterList, i).performClick();
                assertNotNull("open " + i + " goes straight through", started(detail));
            }
            row(detail.chapterList, 3).performClick();
            assertNull(started(detail));
            shadowOf(getMainLooper()).idle();
            Intent afterAd = started(detail);
            assertEquals(server.base + "/chapter/pedang-langit/9", afterAd.getStringExtra("url"));
            // The default of -9 makes a missing key fail the check instead of passing by chance.
            assertEquals(3, detail.getSharedPreferences("limit_ads", 0).getInt("count", -9));
        }
    }

    private static PopupWindow popup() {
        // Robolectric keeps the latest popup the app showed, which here is the sort menu.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * A depth-first search for the first ListView at or under view, returning null if there is
     * none, since the popup's list can be wrapped in other views.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
