package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local store: reading history, the chapter urls already read, and favourites. The two
 * time columns default to the current time, since inserts leave them out and lists order by them.
 */
public class AppSetupHelper extends SQLiteOpenHelper {

    public AppSetupHelper(Context context) {
        super(context, "indonesiajaya.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history(title TEXT, type TEXT, url TEXT, image TEXT, chapter TEXT, currenttime TEXT DEFAULT CURRENT_TIMESTAMP)");
        db.execSQL("CREATE TABLE latesturlhistory(url TEXT)");
        db.execSQL("CREATE TABLE favorit(title TEXT, type TEXT, url TEXT, image TEXT, score TEXT, lastupdatetime TEXT DEFAULT CURRENT_TIMESTAMP)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
