/*
 * Builds the home screen. It inflates the layout, attaches four RecyclerViews to their own lists
 * and adapters, then starts a scraping task and four Volley GET requests against Config.API_URL.
 * Each response listener in this package writes straight into this fragment's public list fields
 * and notifies the matching adapter, so the lists and adapters must exist before any request is
 * queued. Responses arrive later on the main thread, after onCreateView has returned the root
 * view.
 */
package app.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.ComicListAdapter;
import app.listing.HomeAdapter;
import app.listing.TaltavioAdapter;
import app.listing.PopularAdapter;

import java.io.IOException;
import java.util.ArrayList;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.ixlalio.indonesiajaya.MainActivity;
import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.activity.SeriesDailyActivity;
import net.ixlalio.indonesiajaya.utils.Config;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HomeFragment extends Fragment {
    public ComicListAdapter featuredAdapter;
    /**
     * Filled by RecentResponseListener from the "rekomendasi" page and shown in featuredRecycler.
     */
    public ArrayList featuredList;
    /**
     * Filled by FeaturedResponseListener with every "latest" element except the first, which goes
     * to the daily header views.
     */
    public ArrayList dailyList;
    /**
     * Filled by PopularResponseListener from the "terpopuler" page. onPostExecute of the scraping
     * task also notifies its adapter.
     */
    public ArrayList popularList;
    public RecyclerView dailyRecycler;
    public TaltavioAdapter dailyAdapter;
    public PopularAdapter popularAdapter;
    /**
     * Filled by GenreResponseListener from the action-genre query.
     */
    public ArrayList genreList;
    public HomeAdapter genreAdapter;
    public RecyclerView featuredRecycler;
    public RecyclerView popularRecycler;
    public RecyclerView genreRecycler;
    public TextView dailyTitle;
    public TextView dailyGenre;
    public ImageView dailyImage;
    public RelativeLayout moreSeriesLayout;
    public LinearLayout chapterUpdateLayout;
    public LinearLayout refreshLayout;
    /**
     * Kept so onDestroyView can dismiss the dialog that the task opened.
     */
    public FetchPopularTask popularTask;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_home, group, false);

        // Views
        featuredRecycler = root.findViewById(R.id.rvfeatured);
        dailyRecycler = root.findViewById(R.id.rvseriesdaily);
        dailyTitle = root.findViewById(R.id.tvtitle1seriesdaily);
        dailyGenre = root.findViewById(R.id.tvgenreseriesdaily);
        dailyImage = root.findViewById(R.id.ivseriesdaily);
        popularRecycler = root.findViewById(R.id.rvpopuler);
        genreRecycler = root.findViewById(R.id.rvfantasi);
        moreSeriesLayout = root.findViewById(R.id.rlmoreseries);
        chapterUpdateLayout = root.findViewById(R.id.llchapterupdate1);
        refreshLayout = root.findViewById(R.id.llrefresh);

        // The featured and daily grids use three columns, the popular grid two, and the genre list
        // one horizontal row.
        featuredRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // New lists are made on every onCreateView, so a refreshed fragment starts with empty
        // lists and nothing carries over.
        featuredList = new ArrayList();
        featuredAdapter = new ComicListAdapter(getActivity(), featuredList);
        featuredRecycler.setAdapter(featuredAdapter);
        dailyRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        dailyList = new ArrayList();
        dailyAdapter = new TaltavioAdapter(getActivity(), dailyList);
        dailyRecycler.setAdapter(dailyAdapter);
        this.popularList = new ArrayList();
        this.popularRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        this.popularAdapter = new PopularAdapter(this.getActivity(), this.popularList);
        this.popularRecycler.setAdapter(this.popularAdapter);
        this.genreList = new ArrayList();
        this.genreRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.genreAdapter = new HomeAdapter(this.getActivity(), this.genreList);
        this.genreRecycler.setAdapter(this.genreAdapter);
        // The scraping task's onPreExecute builds a progress dialog from getActivity(), so it must start
        // while the fragment still has one.
        popularTask = new FetchPopularTask();
        // AsyncTask.execute runs onPreExecute right away on this thread, so progressDialog is set
        // before execute returns.
        popularTask.execute(new String[0]);

        moreSeriesLayout.setOnClickListener(this::moreSeriesLayoutListener);
        refreshLayout.setOnClickListener(this::refreshLayoutListener);

        // The query text is appended directly to Config.API_URL, and no separator is added here.
        String url_home = Config.API_URL + "page=latest";
        StringRequest latestRequest = new StringRequest(Request.Method.GET, url_home, new FeaturedResponseListener(this), new ToastErrorListener(this));
        // A request is queued only while getActivity() is non-null; otherwise it is dropped and its list
        // stays empty.
        if (getActivity() != null) {
            // Each request gets its own new queue. The first three use the application context,
            // while the genre request uses the activity itself.
            Volley.newRequestQueue(getActivity().getApplicationContext()).add(latestRequest);
        }
        url_home = Config.API_URL + "page=rekomendasi";
        // Recommended items go to featuredList. Failures are reported by LogErrorListener.
        StringRequest recommendedRequest = new StringRequest(Request.Method.GET, url_home, new RecentResponseListener(this), new LogErrorListener(this));
        if (getActivity() != null) {
            Volley.newRequestQueue(getActivity().getApplicationContext()).add(recommendedRequest);
        }
        url_home = Config.API_URL + "page=terpopuler";
        StringRequest popularRequest = new StringRequest(Request.Method.GET, url_home, new PopularResponseListener(this), new PopularErrorListener(this));
        if (getActivity() != null) {
            Volley.newRequestQueue(getActivity().getApplicationContext()).add(popularRequest);
        }
        url_home = Config.API_URL + "page=term_result&term=genres&val=action";
        // Failures of the genre request go to IgnoreErrorListener, so nothing is shown or logged
        // for them.
        StringRequest actionRequest = new StringRequest(Request.Method.GET, url_home, new GenreResponseListener(this), new IgnoreErrorListener());
        if (getActivity() != null) {
            Volley.newRequestQueue(getActivity()).add(actionRequest);
        }

        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // progressDialog is non-null here because onPreExecute ran during execute in onCreateView.
        // This closes the dialog when the view goes before onPostExecute does.
        popularTask.progressDialog.dismiss();
    }

    private void moreSeriesLayoutListener(View view) {
        // Opens SeriesDailyActivity with no extras.
        startActivity(new Intent(getActivity(), SeriesDailyActivity.class));
    }

    /**
     * Refresh puts a new HomeFragment in R.id.fragment, so all four requests and the scraping task
     * run again. getActivity() must be a MainActivity, or the cast throws.
     */
    private void refreshLayoutListener(View view) {
        MainActivity activity = (MainActivity) getActivity();
        HomeFragment fragment = new HomeFragment();
        FragmentManager manager = activity.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is replaced in the R.id.fragment container. commit() schedules the
        // transaction and does not run it at once.
        transaction.replace(R.id.fragment, fragment);
        transaction.commit();
    }

    /**
     * Scrapes the popular page in the background and reads at most four posts. The dialog shown in
     * onPreExecute is closed in onPostExecute, or in onDestroyView if the view goes first.
     */
    public final class FetchPopularTask extends AsyncTask {
        public ProgressDialog progressDialog;

        @Override
        public final Object doInBackground(Object[] objects) {
            try {
                // get(0) throws IndexOutOfBoundsException when the page has no element with class
                // "content". That exception is caught below along with IOException.
                Elements posts = Jsoup.connect(Config.BASE_URL + "/taltavio-populer").get().getElementsByClass("content").get(0).getElementsByClass("animepost");
                // This caps the loop at four posts. For example, 10 posts give 4 iterations, 2
                // posts give 2, and 0 posts give none.
                int maxLength = posts.size() <= 4 ? posts.size() : 4;

                for (int index = 0; index < maxLength; index++) {
                    Element post = posts.get(index);

                    // collect the <img> elements inside the post
                    Elements images = post.getElementsByTag("img");
                    // Each post needs at least one <img> and one <a>. get(0) on an empty list
                    // throws, and is caught below with IOException.
                    String imgUrl = images.get(0).attr("src");

                    // collect the <a> elements inside the post
                    Elements links = post.getElementsByTag("a");
                    String linkUrl = links.get(0).attr("href");
                    // Elements.text() returns an empty string when no element has the class, so a
                    // missing title or rating does not throw.
                    String title = post.getElementsByClass("tt").text();

                    String rating = post.getElementsByClass("rating").text();
                }
            } catch (IOException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // The result is always null, so onPostExecute gets null as its argument.
            return null;
        }

        @Override
        public final void onPostExecute(Object obj) {
            // Runs on the main thread after doInBackground, whether the scrape succeeded or caught
            // an exception.
            progressDialog.dismiss();
            HomeFragment.this.popularAdapter.notifyDataSetChanged();
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // The dialog is built from getActivity() at this moment, using the dark Holo theme.
            progressDialog = new ProgressDialog(HomeFragment.this.getActivity(), ProgressDialog.THEME_HOLO_DARK);
            progressDialog.setMessage("loading");
            progressDialog.show();
        }
    }
}
