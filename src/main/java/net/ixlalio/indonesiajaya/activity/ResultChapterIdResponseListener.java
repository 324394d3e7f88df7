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

public final class ResultChapterIdResponseListener implements Response.Listener {
    public final ResultChapterId activity;
    public final String url;

    public ResultChapterIdResponseListener(ResultChapterId resultChapterId, String str) {
        activity = resultChapterId;
        url = str;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;

        try {
            JSONObject jSONObject = new JSONObject(str);

            String str9 = jSONObject.getString("thumb");
            String str6 = jSONObject.getString("chapter");
            activity.chapterText.setText("Chapter " + str6);
            int limit = jSONObject.getInt("limit");
            int paytypeads = jSONObject.getInt("typeads");
            int rivers = jSONObject.getInt("version");
            jSONObject.getString("title");
            JSONArray img = jSONObject.getJSONArray("image");

            activity.nextUrl = "";
            activity.prevUrl = "";
            activity.nextLayout.setVisibility(View.INVISIBLE);
            activity.prevLayout.setVisibility(View.INVISIBLE);

            if (jSONObject.has("next")) {
                activity.nextUrl = jSONObject.getString("next");
                activity.nextLayout.setVisibility(View.VISIBLE);
            }

            if (jSONObject.has("prev")) {
                activity.prevUrl = jSONObject.getString("prev");
                activity.prevLayout.setVisibility(View.VISIBLE);
            }

            activity.prevLayout.setOnClickListener(new PrevChapterClickListener(this, limit));
            activity.nextLayout.setOnClickListener(new NextChapterClickListener(this, limit));

            // Update the saved chapter, url and reading time of this title
            AppSetupHelper AppSetupHelper = new AppSetupHelper(activity);
            SQLiteDatabase db1 = AppSetupHelper.getWritableDatabase();
            String query1 = "SELECT * FROM history WHERE title = ?";
            Cursor c1 = db1.rawQuery(query1, new String[]{String.valueOf(activity.title)});

            if (c1.moveToFirst()) {
                final String uname = c1.getString(c1.getColumnIndexOrThrow("title"));
                if (uname != null) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    String currentDateandTime = sdf.format(new Date());
                    db1.execSQL("UPDATE  history SET chapter = ?, url = ?,currenttime = ? WHERE title = ?", new Object[]{str6, url, currentDateandTime, String.valueOf(activity.title)});
                }
            }
            c1.close();
            AppSetupHelper.close();

            String str8 = "<html xmlns='https://www.w3.org/1999/xhtml' lang='id-ID'>\n"+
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
                    "<a href='https://google.com/' class=\"not-active\"><div id='chimg'>"+jSONObject.getString("image2")+"</div></a></div></div>\n"+
                    "</body>\n"+
                    "</html>";
            activity.webView.loadData(str8, "text/html", "UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loadingBar.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.titleText.setText(activity.title);
    }
}
