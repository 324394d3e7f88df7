/*
 * Handles the body of a chapter request. It parses the body as a JSON object, sets the chapter
 * label, the next/prev urls and their buttons, and attaches ad-counting click listeners that use
 * the server's limit. It then updates the history row's chapter, url and time and loads the page
 * images into the activity's WebView as HTML. Fields are read with get methods, so a missing one
 * throws JSONException and skips the rest of the try block. The loading bar is hidden and the
 * title shown in every case, whether parsing succeeded or not.
 */
package net.ixlalio.indonesiajaya.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.AppSetupHelper;

import com.android.volley.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResultChapterIdResponseListener implements Response.Listener<String> {
    /**
     * Screen that this response fills in; the click listeners also reach it through this field.
     */
    public final ResultChapterId activity;
    /**
     * URL this response belongs to; written to the history row.
     */
    public final String url;

    public ResultChapterIdResponseListener(ResultChapterId activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);

            // Each get call throws when its field is absent, which stops the parse at that point.
            String thumb = jsonObject.getString("thumb");
            String chapter = jsonObject.getString("chapter");
            // Set before any later field is read, so it stays even if a later read fails.
            activity.chapterText.setText("Chapter " + chapter);
            // Passed to both click listeners as the number of taps between interstitial ads.
            int limit = jsonObject.getInt("limit");
            int typeAds = jsonObject.getInt("typeads");
            int version = jsonObject.getInt("version");
            jsonObject.getString("title");
            JSONArray img = jsonObject.getJSONArray("image");

            // Both cleared and hidden first, so a chapter without a "next" or "prev" field keeps
            // no stale url and shows no button for it.
            activity.nextUrl = "";
            activity.prevUrl = "";
            activity.nextLayout.setVisibility(View.INVISIBLE);
            activity.prevLayout.setVisibility(View.INVISIBLE);

            if (jsonObject.has("next")) {
                activity.nextUrl = jsonObject.getString("next");
                activity.nextLayout.setVisibility(View.VISIBLE);
            }

            if (jsonObject.has("prev")) {
                activity.prevUrl = jsonObject.getString("prev");
                activity.prevLayout.setVisibility(View.VISIBLE);
            }

            // Listeners are replaced on every response so they carry the newest limit; they read
            // nextUrl and prevUrl at tap time.
            activity.prevLayout.setOnClickListener(new PrevChapterClickListener(this, limit));
            activity.nextLayout.setOnClickListener(new NextChapterClickListener(this, limit));

            // Update the saved chapter, url and reading time of this title
            AppSetupHelper dbHelper = new AppSetupHelper(activity);
            SQLiteDatabase historyDb = dbHelper.getWritableDatabase();
            String historyQuery = "SELECT * FROM history WHERE title = ?";
            Cursor historyCursor = historyDb.rawQuery(historyQuery, new String[]{String.valueOf(activity.title)});

            // Only an existing row for the activity's title is updated; a title without a history
            // row gets no row here.
            if (historyCursor.moveToFirst()) {
                final String savedTitle = historyCursor.getString(historyCursor.getColumnIndexOrThrow("title"));
                if (savedTitle != null) {
                    // Pattern gives year-month-day and a 24-hour time, formatted in the device's
                    // default locale.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String currentDateandTime = sdf.format(new Date());
                    historyDb.execSQL("UPDATE  history SET chapter = ?, url = ?,currenttime = ? WHERE title = ?", new Object[]{chapter, url, currentDateandTime, String.valueOf(activity.title)});
                }
            }
            historyCursor.close();
            dbHelper.close();

            // The "image2" value is placed into the page as raw HTML inside the wrapping link, so
            // the activity's WebViewClient catches taps on it.
            String html = "<html xmlns='https://www.w3.org/1999/xhtml' lang='id-ID'>\n"+
                    "<head profile='http://gmpg.org/xfn/11'>\n"+
                    "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n"+
                    "<meta name='referrer' content='no-referrer' /><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />\n"+
                    "<meta name='mobile-web-app-capable' content='yes'>\n"+
                    "<meta name='viewport' content='width=device-width, initial-scale=1.0'>\n"+
                    "<meta name='robots' content='noodp'></head>\n"+
                    "<body style='background-color: black;'>\n"+
                    "<style>\n"+
                    ".chapter-image {\n"+
                    "    position: relative;\n"+
                    "    margin-bottom: 30px;\n"+
                    "}\n"+
                    ".imgch {\n"+
                    "    max-width: 100%;\n"+
                    "    margin: 0 auto;\n"+
                    "    display: block;\n"+
                    "}\n"+
                    ".chapter-content img {\n"+
                    "    max-width: 100%;\n"+
                    "    margin: 0 auto;\n"+
                    "    display: block;\n"+
                    "        height: auto;\n"+
                    "}\n"+
                    ".not-active {\n"+
                    "  \n"+
                    "  cursor: default;\n"+
                    "  text-decoration: none;\n"+
                    "  color: black;\n"+
                    "}\n"+
                    "</style>\n"+
                    "<div class='chapter-image eastengine chapter-content'><div class='imgch'>\n"+
                    "<a href='https://google.com/' class=\"not-active\"><div id='chimg'>"+jsonObject.getString("image2")+"</div></a></div></div>\n"+
                    "</body>\n"+
                    "</html>";
            // Replaces any earlier chapter's page in the same WebView.
            activity.webView.loadData(html, "text/html", "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try/catch, so a parse failure still clears the loading state and shows
        // whatever was set before the failure.
        activity.loadingBar.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.titleText.setText(activity.title);
    }
}
