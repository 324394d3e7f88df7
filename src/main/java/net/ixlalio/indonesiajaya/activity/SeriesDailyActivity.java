/*
 * Shows a growing list of the latest updates. onCreate connects a RecyclerView to a DailyAdapter
 * over the shared items list and loads the first page. Further pages are requested when the list
 * cannot scroll further down and scrolling has stopped. Each response appends to items, so pages
 * build up in one list. isLoading allows one scroll-triggered request at a time, and every request
 * shows a progress dialog until its success or error callback dismisses it. The refresh control
 * recreates the activity, which starts again from an empty list and page 1.
 */
package net.ixlalio.indonesiajaya.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.DailyAdapter;

import com.android.volley.Request;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.model.DailyItem;

import java.util.ArrayList;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.utils.Config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesDailyActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Adapter over items; it is told to refresh after each response.
     */
    public DailyAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Same list object the adapter holds; responses add to it in place.
     */
    public ArrayList<DailyItem> items;
    public androidx.appcompat.app.AlertDialog progressDialog;
    /**
     * Page last requested, starting at 1. If page 1 fails, the error handler drops it to 0, and
     * the next scroll to the end raises it back to 1.
     */
    public int page = 1;
    /**
     * Starts true, so no scroll can start a second request while the first page is still loading.
     */
    public boolean isLoading = true;
    public ImageView backButton;
    public LinearLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_daily);

        recyclerView = (RecyclerView) findViewById(R.id.rvlist);
        backButton = (ImageView) findViewById(R.id.ivback);
        refreshLayout = (LinearLayout) findViewById(R.id.llrefresh);

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(R.layout.progress);
        // One dialog is reused for every request.
        progressDialog = builder.create();

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        items = new ArrayList<DailyItem>();
        adapter = new DailyAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setAdapter(adapter);
        loadLatestPage();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically(1) is false only at the bottom of the list, and the check
                // runs only once scrolling has come to rest.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Stops a second request while one is in flight; both callbacks set this back
                    // to false.
                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        loadLatestPage();
                    }
                }
            }
        });

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreating the activity rebuilds items and page from scratch.
                recreate();
            }
        });
    }

    public final void loadLatestPage() {
        progressDialog.show();
        Log.d("dfsjfow", Config.API_URL + "page=latest&paged=" + page);
        // Example: page 2 requests Config.API_URL followed by "page=latest&paged=2".
        StringRequest latestRequest = new StringRequest(Request.Method.GET, Config.API_URL + "page=latest&paged=" + page, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // A missing field throws and ends the loop, but items added before it stay in
                    // the list.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String title = jsonObject.getString("title");
                        String img = jsonObject.getString("img");
                        String type = jsonObject.getString("type");
                        String score = jsonObject.getString("score");
                        String views = jsonObject.getString("views");
                        String colorized = jsonObject.getString("colorized");
                        String status = jsonObject.getString("status");
                        String comicUrl = jsonObject.getString("url");

                        JSONObject data = jsonObject.getJSONObject("data");
                        String url = data.getString("url");
                        String chapter = data.getString("chapter");
                        String time = data.getString("time");

                        // The item takes the top-level "url" field, while chapter and time come
                        // from the nested "data" object.
                        DailyItem dailyItem = new DailyItem(title, img, comicUrl, chapter, type, time);
                        items.add(dailyItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after a parse error too, so the rows added so far are shown and scrolling
                // can load again.
                adapter.notifyDataSetChanged();
                isLoading = false;
                progressDialog.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Message chosen by error type; any other type shows empty text.
                String error = "";
                if (volleyError instanceof NoConnectionError) {
                    error = "Tidak dapat terhubung ke Internet / Web";
                } else if (volleyError instanceof ServerError) {
                    error = "Server Maintance. Silahkan coba lagi nanti !";
                } else if (volleyError instanceof TimeoutError) {
                    error = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                }
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                // The page that failed is asked for again on the next scroll to the end.
                page--;
                isLoading = false;
                progressDialog.dismiss();
            }
        });
        // Each page request builds a new queue from the application context.
        Volley.newRequestQueue(getApplicationContext()).add(latestRequest);
    }
}
