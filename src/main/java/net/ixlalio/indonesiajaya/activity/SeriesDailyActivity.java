package net.ixlalio.indonesiajaya.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.DailyAdapter;

import j1.k_2;
import j1.p_2;
import j1.r_2;
import j1.s_2;
import j1.t_2;

import model.DailyItem;

import java.util.ArrayList;

import k1.j_2;
import k1.l;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.utils.Config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesDailyActivity extends androidx.appcompat.app.c {

    public DailyAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<DailyItem> items;
    public androidx.appcompat.app.b_2 progressDialog;
    public int page = 1;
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

        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
        AlertController.b_2 params = builder.a;
        params.m = R.layout.progress;
        progressDialog = builder.a();

        if (B() != null) {
            B().a();
        }

        items = new ArrayList<DailyItem>();
        adapter = new DailyAdapter(this, items);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.setAdapter(adapter);
        loadLatestPage();

        recyclerView.h(new RecyclerView.q_2() {
            @Override
            public void a(RecyclerView recyclerView, int newState) {
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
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
                recreate();
            }
        });
    }

    public final void loadLatestPage() {
        progressDialog.show();
        Log.d("dfsjfow", Config.apiUrl + "page=latest&paged=" + page);
        j_2 genreListReq = new j_2(0, Config.apiUrl + "page=latest&paged=" + page, new p_2.b_2() {
            @Override
            public void a(Object result) {
                String response = (String) result;
                try {
                    JSONArray jsonArray = new JSONArray(response);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String title = jsonObject.getString("title");
                        String img = jsonObject.getString("img");
                        String type = jsonObject.getString("type");
                        String rate = jsonObject.getString("score");
                        String vie = jsonObject.getString("views");
                        String colorize = jsonObject.getString("colorized");
                        String check = jsonObject.getString("status");
                        String turl = jsonObject.getString("url");

                        JSONObject newChild = jsonObject.getJSONObject("data");
                        String url = newChild.getString("url");
                        String chapter = "Chapter " + newChild.getString("chapter");
                        String dates = newChild.getString("time");

                        DailyItem dailyItem = new DailyItem(title, img, turl, chapter, type, dates);
                        items.add(dailyItem);
                    }
                    adapter.notifyDataSetChanged();
                    isLoading = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
            }
        }, new p_2.a_2() {
            @Override
            public void a(t_2 volleyError) {
                String error = "";
                if (volleyError instanceof k_2) {
                    error = "Tidak dapat terhubung ke Internet / Web";
                } else if (volleyError instanceof r_2) {
                    error = "Server Maintance. Silahkan coba lagi nanti !";
                } else if (volleyError instanceof s_2) {
                    error = "Waktu koneksi habis! Silakan periksa koneksi internet Anda.";
                }
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
        l.a(getApplicationContext()).a(genreListReq);
    }
}
