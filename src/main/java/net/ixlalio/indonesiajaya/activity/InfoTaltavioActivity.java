/*
 * Shows one comic's detail page: title, genre, author, cover, status, synopsis, rating, read and
 * favourite controls, and a horizontal chapter strip. onCreate binds the views and shows a
 * progress dialog. It then sends two Volley GET requests: one to the configuration URL, and one to
 * the URL in the launching intent's "url" extra. Their responses go to ConfigResponseListener and
 * DetailLoadedCallback, both of which receive this activity, and failures go to
 * ErrorToastCallback. The chapters list is handed to the adapter at creation, and onResume
 * refreshes the adapter so any changes to that list are drawn.
 */
package net.ixlalio.indonesiajaya.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.ChapterListAdapter;

import java.util.ArrayList;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import taltavio.DetailLoadedCallback;
import taltavio.ErrorToastCallback;

import config.ConfigResponseListener;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.utils.Config;

public class InfoTaltavioActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Static, so every instance shares it and it outlives this activity. ListChapterAllActivity
     * copies it when built, so it must already hold the JSON array text before that screen opens.
     */
    public static String comicData = "";

    public String chapterUrl = "";
    public ImageView coverView, favoriteIcon, backButton;
    public TextView titleView, genreView, authorView, statusView, synopsisView, ratingView, readLabel, favoriteLabel;
    public LinearLayout readLayout, favoriteLayout;
    public RecyclerView chapterList;
    public ChapterListAdapter chapterAdapter;
    public ArrayList chapters;
    public androidx.appcompat.app.AlertDialog progressDialog;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_info_taltavio);

        titleView = (TextView) findViewById(R.id.tvtitle);
        genreView = (TextView) findViewById(R.id.tvgenre);
        authorView = (TextView) findViewById(R.id.tvauthor);
        coverView = (ImageView) findViewById(R.id.ivimage);
        statusView = (TextView) findViewById(R.id.tvstatus);
        synopsisView = (TextView) findViewById(R.id.tvsinopsis);
        ratingView = (TextView) findViewById(R.id.tvrating);
        chapterList = (RecyclerView) findViewById(R.id.rvlistchapter);
        favoriteLayout = (LinearLayout) findViewById(R.id.llfav);
        favoriteIcon = (ImageView) findViewById(R.id.ivfavo);
        favoriteLabel = (TextView) findViewById(R.id.tvfav);
        backButton = (ImageView) findViewById(R.id.ivback);
        readLabel = (TextView) findViewById(R.id.tvbaca);
        readLayout = (LinearLayout) findViewById(R.id.llbaca);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        // the dialog shows the progress layout as its content
        builder.setView(R.layout.progress);
        progressDialog = builder.create();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Null when the extra is absent; the value is used unchanged as the detail request's URL.
        chapterUrl = getIntent().getStringExtra("url");

        chapters = new ArrayList();
        chapterAdapter = new ChapterListAdapter(this, chapters);
        // Horizontal layout, so chapters scroll sideways here, unlike the vertical full list in
        // ListChapterAllActivity.
        chapterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        chapterList.setAdapter(chapterAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InfoTaltavioActivity.this.finish();
            }
        });

        // The dialog is shown before the requests are queued so that it is on screen while they
        // are pending; this method never dismisses it.
        progressDialog.show();
        StringRequest config_request = new StringRequest(Request.Method.GET, Config.configUrl, new ConfigResponseListener(this), new ErrorToastCallback(this));
        // Each call to Volley.newRequestQueue builds a separate queue, so the config and detail
        // requests run independently and may finish in either order.
        Volley.newRequestQueue(InfoTaltavioActivity.this).add(config_request);

        StringRequest detailRequest = new StringRequest(Request.Method.GET, chapterUrl, new DetailLoadedCallback(this), new ErrorToastCallback(this));
        Volley.newRequestQueue(getApplicationContext()).add(detailRequest);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws the chapter strip whenever the page comes back into view.
        chapterAdapter.notifyDataSetChanged();
    }
}
