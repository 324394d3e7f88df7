/*
 * Parses the comic detail response, fills the detail screen, builds the first chapter items and
 * wires the read and favorite buttons from the local database. The response is a JSON array whose
 * first object holds the comic fields and a data array of chapters. The read button gets
 * ResumeHistoryClickListener when history already has the title, otherwise
 * ChapterHistoryClickListener; the favorite button gets FavoriteToggleListener after its label
 * reflects the favorit table. A JSONException stops the remaining steps, but the adapter refresh
 * and dialog dismissal after the try still run.
 */
package taltavio;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.android.volley.Response;

import java.util.ArrayList;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;

import app.database.AppSetupHelper;
import app.model.ChapterItem;

public final class DetailLoadedCallback implements Response.Listener<String> {
    public final InfoTaltavioActivity activity;

    public DetailLoadedCallback(InfoTaltavioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        InfoTaltavioActivity activity = this.activity;
        // The raw response is stored in the static comicData before parsing, so it is set even when
        // parsing fails.
        InfoTaltavioActivity.comicData = response;

        try {
            JSONObject comic = new JSONArray(response).getJSONObject(0);
            // Values read and then discarded still act as checks: a missing or non-numeric key
            // throws JSONException and skips everything after it.
            comic.getInt("status_apk");
            String title = comic.getString("title");
            // The pattern is a regex matching a single quote, so "Tom's Story" becomes "Tom s
            // Story"; this cleaned title is the key for the history and favorit lookups below.
            String finalTitle = title.replaceAll("\\'", " ");
            activity.titleView.setText(finalTitle);

            String coverUrl = comic.getString("img");
            RequestBuilder<Drawable> builder = Glide.with(activity.getApplicationContext()).load(coverUrl);
            // DiskCacheStrategy.ALL lets Glide keep both the downloaded and the transformed cover
            // on disk.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.apply(options).centerCrop().into(activity.coverView);

            String typeName = comic.getString("type");
            // author is optional; when it is null the author view keeps whatever text it already
            // had.
            if (!comic.isNull("author")) {
                String authorName = comic.getString("author");
                activity.authorView.setText("BY " + authorName);
            }
            comic.getString("cover");
            comic.getString("released");
            String synopsis = comic.getString("synopsis");
            activity.synopsisView.setText(synopsis);
            String statusText = comic.getString("status");
            activity.statusView.setText(statusText);
            String scoreText = comic.getString("score");
            activity.ratingView.setText(scoreText);

            String genreString = "";
            if (!comic.isNull("genre")) {
                JSONArray genres = comic.getJSONArray("genre");
                ArrayList<String> names = new ArrayList<String>();
                for (int i = 0; i < genres.length(); i = i + 1) {
                    JSONObject genre = genres.getJSONObject(i);
                    String name = genre.getString("name");
                    names.add(name);
                }

                String joined = "";
                // Joins with a comma and space except after the last name, so ["Action", "Drama"]
                // becomes "Action, Drama".
                for (int i = 0; i < names.size(); i = i + 1) {
                    String name = names.get(i);
                    if (i == names.size() - 1) {
                        joined = joined + name;
                    } else {
                        joined = joined + name + ", ";
                    }
                }
                genreString = joined;
                activity.genreView.setText(genreString);
            }

            int limit = comic.getInt("limit");
            comic.getInt("typeads");
            comic.getInt("version");
            JSONArray chapters = comic.getJSONArray("data");
            int totalChapters = chapters.length();

            // With five or fewer chapters, each one becomes a ChapterItem in data order, its
            // position used as the index.
            if (totalChapters <= 5) {
                for (int i = 0; i < totalChapters; i++) {

                    JSONObject chapter = chapters.getJSONObject(i);

                    chapter.getString("download");

                    if (i < totalChapters) {

                        String id = chapter.getString("chapter");

                        String url = chapter.getString("url");

                        ChapterItem chapterModel = new ChapterItem(i, finalTitle, id, url, coverUrl, typeName, limit);

                        activity.chapters.add(chapterModel);
                    } else if (i == totalChapters) {
                        ChapterItem moreModel =
                                new ChapterItem(i, "", "More ", "", "", "", limit);
                        activity.chapters.add(moreModel);
                    }
                }

            } else {

                // With more than five, indexes 0 to 4 become chapter items and index 5 becomes a
                // "More " item with empty fields; for 12 chapters the list holds five chapters
                // plus More. Index 5 is still read and must have a download key.
                for (int i = 0; i <= 5; i++) {

                    JSONObject chapter = chapters.getJSONObject(i);

                    chapter.getString("download");

                    if (i < 5) {

                        String id = chapter.getString("chapter");

                        String url = chapter.getString("url");

                        ChapterItem chapterModel = new ChapterItem(i, finalTitle, id, url, coverUrl, typeName, limit);

                        activity.chapters.add(chapterModel);
                    } else if (i == 5) {

                        ChapterItem moreModel =
                                new ChapterItem(i, "", "More ", "", "", "", limit);
                        activity.chapters.add(moreModel);
                    }
                }

            }

            // The last array entry supplies the URL and chapter for a first read; with an empty
            // data array this index is -1, the read throws JSONException, and no button listeners
            // are set.
            JSONObject lastChapter = chapters.getJSONObject(chapters.length() - 1);
            String url = lastChapter.getString("url");
            String chapter = lastChapter.getString("chapter");

            AppSetupHelper database = new AppSetupHelper(activity.getApplicationContext());
            // A history row for the title means the user has read before, so the button reads
            // Lanjutkan and resumes from the stored URL.
            Cursor cursor = database.getReadableDatabase().rawQuery("SELECT * FROM history WHERE title = ?", new String[]{finalTitle});
            if (cursor.moveToFirst()) {
                if (cursor.getString(cursor.getColumnIndexOrThrow("title")) != null) {
                    activity.readLabel.setText("Lanjutkan");
                    activity.readLayout.setOnClickListener(new ResumeHistoryClickListener(activity, database, finalTitle));
                }
            } else {
                activity.readLayout.setOnClickListener(new ChapterHistoryClickListener(this, finalTitle, chapter, url, typeName, coverUrl, database));
            }

            // This lookup only sets the label and icon to match the saved state; toggling happens
            // in FavoriteToggleListener.
            SQLiteDatabase writableDatabase = database.getWritableDatabase();
            Cursor cursor2 = writableDatabase.rawQuery("SELECT * FROM favorit WHERE title = ?", new String[]{finalTitle});
            if (cursor2.moveToFirst()) {
                if (cursor2.getString(cursor2.getColumnIndexOrThrow("title")) != null) {
                    activity.favoriteLabel.setText("Favorited");
                    activity.favoriteIcon.setImageDrawable(activity.getDrawable(R.drawable.follow_selected));
                }
            } else {
                activity.favoriteLabel.setText("Favorite");
                activity.favoriteIcon.setImageDrawable(activity.getDrawable(R.drawable.follow_normal));
            }

            cursor2.close();
            writableDatabase.close();
            cursor.close();
            database.close();

            // scoreText goes to the listener's score and coverUrl to its url field, which that
            // listener stores in the image column.
            activity.favoriteLayout.setOnClickListener(new FavoriteToggleListener(this, finalTitle, typeName, coverUrl, scoreText));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try, so the list refresh and dialog dismissal happen whether parsing
        // succeeded or failed.
        activity.chapterAdapter.notifyDataSetChanged();
        activity.progressDialog.dismiss();
    }
}
