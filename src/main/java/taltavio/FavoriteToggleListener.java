/*
 * Toggles the comic's favorite state in the favorit table on each tap and updates the label and
 * icon to match. A row for the title is deleted and the button shows Favorite; with no row, one is
 * inserted and the button shows Favorited. DetailLoadedCallback builds this with the cleaned
 * title, type, cover URL and score.
 */
package taltavio;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.AppSetupHelper;
import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

public final class FavoriteToggleListener implements View.OnClickListener {
    public final DetailLoadedCallback detail;
    public final String title;
    public final String type;
    public final String url;
    public final String score;

    public FavoriteToggleListener(DetailLoadedCallback detail, String title, String type, String url, String score) {
        this.detail = detail;
        this.title = title;
        this.type = type;
        this.url = url;
        this.score = score;
    }

    @Override
    public final void onClick(View view) {
        DetailLoadedCallback detail = this.detail;
        // A fresh helper is opened per tap and closed at the end.
        AppSetupHelper database = new AppSetupHelper(detail.activity.getApplicationContext());
        SQLiteDatabase writableDatabase = database.getWritableDatabase();
        String title = this.title;
        // The title alone decides the state, so successive taps alternate between delete and
        // insert.
        Cursor cursor = writableDatabase.rawQuery("SELECT * FROM favorit WHERE title = ?", new String[]{String.valueOf(title)});
        if (cursor.moveToFirst()) {
            if (cursor.getString(cursor.getColumnIndexOrThrow("title")) != null) {
                detail.activity.favoriteLabel.setText("Favorite");
                InfoTaltavioActivity activity = detail.activity;
                activity.favoriteIcon.setImageDrawable(activity.getDrawable(R.drawable.follow_normal));
                writableDatabase.execSQL("DELETE FROM favorit where title = ?", new Object[]{title});
            }
        } else {
            String type = this.type;
            String url = this.url;
            String score = this.score;
            // The url column takes the activity's chapterUrl at tap time, while this listener's
            // url field, the cover URL, fills the image column.
            writableDatabase.execSQL("insert into favorit(title,type,url,image,score) values(?,?,?,?,?)",
                    new Object[]{title, type, detail.activity.chapterUrl, url, score});
            detail.activity.favoriteLabel.setText("Favorited");
            InfoTaltavioActivity activity = detail.activity;
            activity.favoriteIcon.setImageDrawable(activity.getDrawable(R.drawable.follow_selected));
        }
        database.close();
        cursor.close();
    }
}
