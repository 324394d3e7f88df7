/*
 * Reopens the chapter last stored in history for a title: on tap it reads the title's history row
 * and starts ResultChapterId with that row's url and the title. With no row, the tap does nothing.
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

public final class ResumeHistoryClickListener implements View.OnClickListener {

    public final InfoTaltavioActivity activity;
    public final AppSetupHelper helper;
    public final String title;

    public ResumeHistoryClickListener(InfoTaltavioActivity activity, AppSetupHelper helper, String title) {
        this.activity = activity;
        this.helper = helper;
        this.title = title;
    }

    @Override
    public final void onClick(View view) {
        AppSetupHelper helper = this.helper;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        String title = this.title;
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title)});

        if (cursor.moveToFirst()) {
            if (cursor.getString(cursor.getColumnIndexOrThrow("title")) != null) {
                // The URL comes from the database at tap time, so a later
                // ChapterHistoryClickListener update of that row changes where this resumes.
                String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));

                InfoTaltavioActivity activity = this.activity;
                Context appContext = activity.getApplicationContext();
                Intent intent = new Intent(appContext, ResultChapterId.class);

                intent.putExtra("url", url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
            }
        }
        cursor.close();
        // The helper is shared with its creator; after this close, the next getReadableDatabase
        // call opens it again.
        helper.close();
    }
}
