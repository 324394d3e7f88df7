/*
 * Lists every chapter of one comic vertically, with search, sort and a back button. onCreate
 * parses the JSON text copied from InfoTaltavioActivity.comicData and takes the first object of
 * its top-level array. Each entry of that object's "data" array becomes a ChapterItem carrying the
 * comic-wide title, image, type and limit. The search and sort listeners receive this activity,
 * which exposes its chapters list and adapter publicly. The two nested comparators order
 * ChapterItem objects by their order field, ascending or descending.
 */
package net.ixlalio.indonesiajaya.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.ChapterAllAdapter;

import app.model.ChapterItem;

import taltavio.ChapterSearchListener;
import taltavio.SortMenuClickListener;

import java.util.ArrayList;
import java.util.Comparator;

import net.ixlalio.indonesiajaya.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListChapterAllActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Raw list holding ChapterItem objects; the adapter is built on this same reference.
     */
    public ArrayList chapters;
    public RecyclerView chapterList;
    public ProgressBar progressBar;
    public CardView sortButton;
    public SearchView searchView;
    public ChapterAllAdapter chapterAdapter;
    public ImageView backButton;
    /**
     * Read once when the activity object is built. Later changes to InfoTaltavioActivity.comicData do
     * not reach this instance.
     */
    public final String comicData = InfoTaltavioActivity.comicData;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list_chapter_all);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        chapterList = (RecyclerView) findViewById(R.id.recycler_view);
        searchView = (SearchView) findViewById(R.id.search);
        sortButton = (CardView) findViewById(R.id.sort);
        backButton = (ImageView) findViewById(R.id.imgback);

        chapters = new ArrayList();
        chapterAdapter = new ChapterAllAdapter(this, chapters);
        chapterList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        chapterList.setAdapter(chapterAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ListChapterAllActivity.this.finish();
            }
        });

        try {
            // Throws JSONException when comicData is empty, is not a JSON array, or is an empty
            // array; the catch then leaves chapters empty. Only index 0 is read.
            JSONObject mainObject = new JSONArray(comicData).getJSONObject(0);
            // Every getInt and getString here throws JSONException when its key is missing. All of
            // them come before the data loop, so a missing key ends parsing before any chapter is
            // added.
            final int statusApk = mainObject.getInt("status_apk");
            // The pattern matches a single apostrophe, so each one becomes a space: Hero's Tale
            // becomes Hero s Tale.
            String title = mainObject.getString("title").replaceAll("\\'", " ");
            String img = mainObject.getString("img");
            String cover = mainObject.getString("cover");
            String released = mainObject.getString("released");
            String synopsis = mainObject.getString("synopsis");
            String status = mainObject.getString("status");
            final String rating = mainObject.getString("score");
            // isNull is true both for a missing key and for a JSON null, so a comic without genres
            // skips this block instead of throwing.
            if (!mainObject.isNull("genre")) {
                JSONArray genre = mainObject.getJSONArray("genre");
                final ArrayList<String> genreArrayList = new ArrayList<>();
                for (int i = 0; i < genre.length(); i++) {
                    genreArrayList.add(genre.getJSONObject(i).getString("name"));
                }

                String genreStr = "";
                // Joins the names with a comma and a space, with none after the last: Action and
                // Drama give "Action, Drama", and an empty genre array gives an empty string.
                for (int i = 0; i < genreArrayList.size(); i++) {
                    if (i == genreArrayList.size() - 1) {
                        genreStr+= genreArrayList.get(i);
                    } else {
                        genreStr+= (genreArrayList.get(i)+", ");
                    }
                }
            }
            // limit is read once and stored in every ChapterItem built below.
            final int limit = mainObject.getInt("limit");
            final int typeads = mainObject.getInt("typeads");
            final int version = mainObject.getInt("version");
            String type = mainObject.getString("type");
            JSONArray dataArray = mainObject.getJSONArray("data");
            int dataArrayLength = dataArray.length();
            // A failure inside the loop, such as a missing download, chapter or url key, stops the
            // loop there but keeps the items already added, so the list can be partial.
            for (int i = 0; i < dataArrayLength; i++) {
                JSONObject chapterObject = dataArray.getJSONObject(i);
                String download = chapterObject.getString("download");
                // The first argument is the loop index, so items are numbered 0, 1, 2 and onward
                // in data-array order.
                chapters.add(new ChapterItem(i, title, chapterObject.getString("chapter"), chapterObject.getString("url"), img, type, limit));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sortButton.setOnClickListener(new SortMenuClickListener(this));
        // These lines run even when parsing failed, leaving an empty
        // or partial list on screen.
        sortButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        chapterAdapter.notifyDataSetChanged();
        chapterList.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new ChapterSearchListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws the list on return, picking up any change made to chapters while the activity
        // was paused.
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * Orders items from small to large order values: orders 2 and 5 give -1, so 2 comes first, and
     * equal orders give 0. Both arguments are cast, so a list holding anything other than
     * ChapterItem throws ClassCastException.
     */
    public static final class AscendingComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            ChapterItem chapterItem = (ChapterItem) obj;
            ChapterItem chapterItem2 = (ChapterItem) obj2;
            if (chapterItem.order > chapterItem2.order) {
                return 1;
            }
            return chapterItem.order < chapterItem2.order ? -1 : 0;
        }
    }

    /**
     * Mirrors AscendingComparator with the operands swapped: orders 2 and 5 give 1, so 5 comes
     * first, and equal orders still give 0.
     */
    public static final class DescendingComparator implements Comparator {
        @Override
        public final int compare(Object obj, Object obj2) {
            ChapterItem chapterItem = (ChapterItem) obj;
            ChapterItem chapterItem2 = (ChapterItem) obj2;
            if (chapterItem2.order > chapterItem.order) {
                return 1;
            }
            return chapterItem2.order < chapterItem.order ? -1 : 0;
        }
    }
}
