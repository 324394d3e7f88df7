/*
 * Handles a tap on the read button when no history exists yet: it records the title's chapter and
 * URL in the history table, adds the URL to latesturlhistory once, opens ResultChapterId for that
 * URL, and then turns the button into a resume button. The title, chapter, URL, type and image are
 * fixed at construction by DetailLoadedCallback, which passes the last entry of the chapter data.
 */
package taltavio;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.AppSetupHelper;
import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;
import net.ixlalio.indonesiajaya.activity.ResultChapterId;

public final class ChapterHistoryClickListener implements View.OnClickListener {
    public final DetailLoadedCallback detail;
    public final String title;
    public final String chapter;
    public final String url;
    public final String type;
    public final String image;
    public final AppSetupHelper database;

    public ChapterHistoryClickListener(DetailLoadedCallback detail, String title, String chapter, String url, String type, String image, AppSetupHelper database) {
        this.detail = detail;
        this.title = title;
        this.chapter = chapter;
        this.url = url;
        this.type = type;
        this.image = image;
        this.database = database;
    }

    @Override
    public final void onClick(View view) {
        DetailLoadedCallback detail = this.detail;
        InfoTaltavioActivity activity = detail.activity;
        AppSetupHelper database = new AppSetupHelper(activity);
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        String title = this.title;
        // Upsert keyed by title: an existing row gets its chapter and URL replaced, otherwise a
        // full row is inserted, so this path adds no second row for a title that already has one.
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title)});
        if (cursor.moveToFirst()) {
            if (cursor.getString(cursor.getColumnIndexOrThrow("title")) != null) {
                String chapter = this.chapter;
                String url = this.url;
                writableDatabase.execSQL("UPDATE history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter, url, title});
            }
        } else {
            writableDatabase.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)",
                    new Object[]{title, this.type, this.url, this.image, this.chapter});
        }

        SQLiteDatabase urlDatabase = database.getWritableDatabase();
        String url = this.url;
        // latesturlhistory only gains a URL it does not already hold; a matching row leaves the
        // table unchanged.
        Cursor urlCursor = urlDatabase.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
        if (urlCursor.moveToFirst()) {
            String historyUrl = urlCursor.getString(urlCursor.getColumnIndexOrThrow("url"));
        } else {
            urlDatabase.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
        }
        cursor.close();
        urlCursor.close();

        urlDatabase.close();

        database.close();
        writableDatabase.close();

        // The intent is built from the application context but started from the activity, carrying
        // the same url and title that were just written to history.
        Context appContext = activity.getApplicationContext();
        Intent intent = new Intent(appContext, ResultChapterId.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);

        // Replacing the click listener makes the next tap go to ResumeHistoryClickListener, which
        // reads the stored URL back instead of writing history again.
        activity.readLabel.setText("Lanjutkan");
        activity.readLayout.setOnClickListener(new ResumeHistoryClickListener(activity, this.database, title));
    }
}
