/*
 * Activity that shows one chapter of a title in a WebView. onCreate reads the "url" and "title"
 * extras, wires the back, reload and WebView handlers, then calls loadChapter. loadChapter fetches
 * the chapter with Volley and passes the body to a ResultChapterIdResponseListener. That listener
 * fills nextUrl and prevUrl, shows the pages and attaches the prev/next click listeners, which
 * switch chapters through recordChapterView. currentUrl follows the chapter on screen, and reload
 * fetches it again. While a load is pending, the WebView is hidden and the progress bar shown
 * until the response listener swaps them back.
 */
package net.ixlalio.indonesiajaya.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.AppBarLayout;

import app.database.AppSetupHelper;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.utils.NestedWebView;

public class ResultChapterId extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Chapter currently shown; set before every load, so the reload button fetches the same
     * chapter again.
     */
    public String currentUrl;
    /**
     * Starting URL from the intent; used only to set currentUrl in onCreate.
     */
    public String chapterUrl;
/**
 * Set by the response listener from the "next" field, or reset to empty when the response has no
 * such field.
 */
public String nextUrl = "";
public String prevUrl = "";
public String title = "";
public final String chapter = "";

    public TextView titleText,chapterText;

    public ImageView backButton,reloadButton;

    public LinearLayout prevLayout, nextLayout;

    public ProgressBar loadingBar;

    public NestedWebView webView;

    public AppBarLayout appBar;
    /**
     * Assumed expanded at start; flipped on each intercepted tap inside the WebView.
     */
    public boolean appBarExpanded = true;

    /**
     * Switches the screen to another chapter. It shows the progress bar, points currentUrl at url
     * and starts the asynchronous load, then updates the local database. The database work runs
     * before the response arrives. The response listener later writes the chapter number and time
     * for the same title. The history table is only updated when a row for this title already
     * exists; no row is inserted here.
     */
    public static void recordChapterView(ResultChapterId activity, String url) {
        // Read once, so both database steps use the same values.
        final String title = activity.title;
        final String chapter = activity.chapter;
        activity.loadingBar.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.GONE);
        
        // Must be set before the load starts, so that a reload during or after it fetches this
        // chapter.
        activity.currentUrl = url;
        activity.loadChapter(url);

        AppSetupHelper dbHelper = new AppSetupHelper(activity);

        // Update the saved chapter of this title in the reading history
        SQLiteDatabase historyDb = dbHelper.getWritableDatabase();
        String historyQuery = "SELECT * FROM history WHERE title = ?";
        Cursor historyCursor = historyDb.rawQuery(historyQuery, new String[]{String.valueOf(title)});
        // Only the first matching row is inspected, but the UPDATE applies to every row with this
        // title.
        if (historyCursor.moveToFirst()) {
            final String savedTitle = historyCursor.getString(historyCursor.getColumnIndexOrThrow("title"));
            if (savedTitle != null) {
                historyDb.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{chapter, url, String.valueOf(title)});
            }
        }

        // Remember the opened url
        SQLiteDatabase urlDb = dbHelper.getWritableDatabase();
        String urlQuery = "SELECT * FROM latesturlhistory WHERE url = ?";
        Cursor urlCursor = urlDb.rawQuery(urlQuery, new String[]{String.valueOf(url)});
        // A matching row means the url is already remembered, so nothing is written and the same
        // url is never inserted twice by this method.
        if (urlCursor.moveToFirst()) {
            final String savedUrl = urlCursor.getString(urlCursor.getColumnIndexOrThrow("url"));
        } else {
            urlDb.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{url});
        }
        // Both cursors are closed after both queries, and then the helper.
        historyCursor.close();
        urlCursor.close();
        dbHelper.close();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result_chapterid);
        // The status bar is recoloured only when a support action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
            getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.black1));
        }

        // Inisialisasi semua komponen UI dari layout
        backButton = (ImageView) findViewById(R.id.imgback);
        webView = (NestedWebView) findViewById(R.id.webView);
        appBar = (AppBarLayout) findViewById(R.id.appbar);
        loadingBar = (ProgressBar) findViewById(R.id.loading);
        prevLayout = (LinearLayout) findViewById(R.id.lnr_prev);
        nextLayout = (LinearLayout) findViewById(R.id.lnr_next);
        chapterText = (TextView) findViewById(R.id.tvchapter);
        titleText = (TextView) findViewById(R.id.tvtitle);
        reloadButton = (ImageView) findViewById(R.id.reload);

        // Setup Web View
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setFocusable(false);
        webView.setClickable(false);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Blokir semua interaksi di dalam WebView
        webView.setWebViewClient(new WebViewClient() {
            // Every navigation from the page is cancelled, including the link wrapped around the
            // chapter images in the generated HTML. A tap on the images therefore toggles the app
            // bar instead of leaving the chapter.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Sembunyikan atau tampilkan app bar saat WebView diklik
                if (appBarExpanded) {
                    appBar.setExpanded(false);
                    appBarExpanded = false;
                } else {
                    appBar.setExpanded(true);
                    appBarExpanded = true;
                }
                return true; // Blokir semua URL
            }
        });

        chapterUrl = getIntent().getStringExtra("url");
        // The title from the extras is the key used to find the history row in both this class and
        // the response listener.
        title = getIntent().getExtras().getString("title");
        currentUrl = chapterUrl;
        // First load; every later load starts from recordChapterView or the reload button.
        loadChapter(currentUrl);

        // Listener untuk tombol refresh
    reloadButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same loading state as recordChapterView; the response listener reverses it.
            loadingBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            loadChapter(currentUrl);
        }
    });
}

    public final void loadChapter(String url) {
        // A new response listener is built for each request and carries this url, so the history
        // row records the url that was actually fetched.
        StringRequest chapterRequest = new StringRequest(Request.Method.GET, url, new ResultChapterIdResponseListener(this, url), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                String error = "";
                // Checked before NetworkError because Volley's NoConnectionError is a subclass of
                // it; moving that check lower would show the generic network message instead. Any
                // error type not listed leaves the text empty.
                if (volleyError instanceof NoConnectionError) {
                    error = "Maaf, provider anda sedang bermasalah dengan cloudfare kami, mohon gunakan vpn / Silakan coba lagi setelah beberapa waktu !!";
                } else if (volleyError instanceof ServerError) {
                    error = "Server Maintance. Silahkan coba lagi nanti !";
                } else if (volleyError instanceof com.android.volley.AuthFailureError) {
                    error = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (volleyError instanceof NetworkError) {
                    error = "Tidak dapat terhubung ke Internet ... Periksa koneksi Anda!";
                } else if (volleyError instanceof TimeoutError) {
                    error = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                }
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
        // Each call builds a new request queue from the application context.
        Volley.newRequestQueue(getApplicationContext()).add(chapterRequest);
    }
}
