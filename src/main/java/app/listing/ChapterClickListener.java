/*
 * Handles a tap on a ChapterListAdapter row. An item with an empty url opens
 * ListChapterAllActivity; any other item opens ResultChapterId, sometimes only after an IronSource
 * interstitial. A counter in the limit_ads preferences is decremented on every tap that has a url.
 * When the counter was already at or below zero, an interstitial is loaded instead, and the
 * chapter opens only when that ad closes or fails to show. The tap is then recorded in the history
 * table, which keeps one row per title, and in latesturlhistory, which ChapterListAdapter reads to
 * restyle rows.
 */
package app.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import app.model.ChapterItem;
import net.ixlalio.indonesiajaya.activity.ListChapterAllActivity;
import net.ixlalio.indonesiajaya.activity.ResultChapterId;
import net.ixlalio.indonesiajaya.utils.Config;

public final class ChapterClickListener implements View.OnClickListener {
    public final ChapterListAdapter adapter;
    public final ChapterItem item;
    /**
     * Strings copied from the item when the row was bound; they supply the values written to the
     * history tables below.
     */
    public final String chapter, url, title, type, image;

    public ChapterClickListener(ChapterListAdapter adapter, ChapterItem item, String chapter, String url, String title, String type, String image) {
        this.adapter = adapter;
        this.item = item;
        this.chapter = chapter;
        this.url = url;
        this.title = title;
        this.type = type;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        // An empty url takes the else branch, which opens ListChapterAllActivity and skips all ad
        // and history work.
        if (!item.url.equals("")) {
            int default_count = item.adLimit;
            // Falls back to the item's adLimit while no count has been saved, so the first tap
            // starts counting down from that limit.
            int count = adapter.context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).getInt("count", default_count);
            SharedPreferences.Editor editor_counter = adapter.context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).edit();

            // The decrement is saved before the check, so the check sees the value from before
            // this tap; e.g. with adLimit 3 the taps read 3, 2, 1 and 0, and the fourth tap
            // requests an ad.
            editor_counter.putInt("count", count - 1);
            editor_counter.apply();

            if (count <= 0) {
                // The listener set next receives this load's callbacks; onAdReady shows the ad at
                // Config.interstitialPlacement.
                IronSource.loadInterstitial();
                IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
                    @Override
                    public void onAdReady(AdInfo adInfo) {
                        IronSource.showInterstitial(Config.interstitialPlacement);
                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        IronSource.showInterstitial(Config.interstitialPlacement);
                    }

                    @Override
                    public void onAdOpened(AdInfo adInfo) {}

                    @Override
                    public void onAdShowSucceeded(AdInfo adInfo) {}

                    @Override
                    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
                        // A failed show still opens the chapter but leaves the counter at or below
                        // zero, so the next tap requests an ad again.
                        Intent intent = new Intent(adapter.context, ResultChapterId.class);
                        intent.putExtra("url", item.url); // Anda juga dapat menambahkan data yang dibutuhkan di halaman tujuan
                        intent.putExtra("title", item.title);
                        adapter.context.startActivity(intent);
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {}

                    @Override
                    public void onAdClosed(AdInfo adInfo) {
                        // Shared Preferences
                        SharedPreferences.Editor editor_counter = adapter.context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).edit();
                        // Restores the counter to the item's adLimit before opening the chapter,
                        // which starts a new countdown.
                        editor_counter.putInt("count", default_count);
                        editor_counter.apply();
                        Intent intent = new Intent(adapter.context, ResultChapterId.class);
                        intent.putExtra("url", item.url); // Anda juga dapat menambahkan data yang dibutuhkan di halaman tujuan
                        intent.putExtra("title", item.title);
                        adapter.context.startActivity(intent);
                    }
                });
            } else {
                // Counter still above zero: the chapter opens at once with its url and title.
                Intent intent = new Intent(adapter.context, ResultChapterId.class);
                intent.putExtra("url", item.url); // Anda juga dapat menambahkan data yang dibutuhkan di halaman tujuan
                intent.putExtra("title", item.title);
                adapter.context.startActivity(intent);
            }

            // SQL History
            SQLiteDatabase db_history = adapter.dbHelper.getWritableDatabase();
            // This history work runs right after the ad is requested or the activity is started,
            // without waiting for any ad callback; it uses the helper the adapter created in its
            // latest bind.
            String query_history = "SELECT * FROM history WHERE title = ?";
            adapter.historyCursor = db_history.rawQuery(query_history, new String[]{String.valueOf(item.title)});

            // A title already in history keeps its single row and gets the new chapter and url; an
            // unknown title gets a new row with all five fields.
            if (adapter.historyCursor.moveToFirst()) {
                if (adapter.historyCursor.getString(adapter.historyCursor.getColumnIndexOrThrow("title")) != null) {
                    String query_update = "UPDATE  history SET chapter = ?, url = ? WHERE title = ?";
                    db_history.execSQL(query_update, new Object[]{String.valueOf(chapter), url, String.valueOf(item.title)});
                }
            }

            else {
                String insert_query = "insert into history(title,type,url,image,chapter) values(?,?,?,?,?)";
                // These values are the bind-time strings; String.valueOf stores a null one as the
                // text "null".
                db_history.execSQL(insert_query, new Object[]{String.valueOf(title), String.valueOf(type), url, String.valueOf(image), String.valueOf(chapter)});
            }

            SQLiteDatabase db_latest_url = adapter.dbHelper.getWritableDatabase();
            String query_latest_url = "SELECT * FROM latesturlhistory WHERE url = ?";
            adapter.latestCursor = db_latest_url.rawQuery(query_latest_url, new String[]{url});

            // A url that already has a row is left unchanged; a row is inserted only when none
            // exists yet.
            if (adapter.latestCursor.moveToFirst()){
                @SuppressLint("Range") String latesturl = adapter.latestCursor.getString(adapter.latestCursor.getColumnIndexOrThrow("url"));
            }
            else {
                String insert_query = "insert into latesturlhistory(url) values(?)";
                db_latest_url.execSQL(insert_query, new Object[]{url});
            }

            // The cursors were kept in the adapter's public fields and are closed here together
            // with the helper.
            adapter.historyCursor.close();
            adapter.latestCursor.close();
            adapter.dbHelper.close();

        } else {
            Intent intent = new Intent(adapter.context, ListChapterAllActivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
