/*
 * Shows a three-column grid of genre items fetched page by page from the filter endpoint, with ten
 * text tabs that pick a genre slug and a refresh row that reloads it. loadGenre queues a Volley
 * request. Its GenreResponseListener appends parsed items to genres, and its GenreErrorListener
 * undoes the page step; both clear isLoading and dismiss the dialog. Those listeners and
 * EndlessScrollListener read and write this fragment's public fields directly, so page, isLoading,
 * selectedGenre, genres and loadingDialog are shared state. loadingDialog and the views exist only
 * after onCreateView, so loadGenre and resetGenreColors must not run before it.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.utils.Config;

import app.listing.GenreAdapter;
import app.model.GenreItem;

/**
 * A simple {@link Fragment} subclass.
 */
public class GenreFragment extends Fragment {

    public RecyclerView genreList;
    /**
     * Slug of the current tab, where "" means all genres. EndlessScrollListener loads more only
     * when a response's genre equals this value, and the refresh row maps it back to a tab.
     */
    public String selectedGenre = "";
    /**
     * The ten tabs. Each tab's slug is set in its click handler, and loadGenre colours the chosen
     * tab blue1.
     */
    public TextView adventureView, actionView, romanceView, comedyView, fantasyView, haremView, sliceOfLifeView, sportsView, mechaView, allGenreView;

    public GenreAdapter genreAdapter;
    /**
     * Backing data for genreAdapter. It is cleared on a tab change or refresh, and
     * GenreResponseListener appends to it.
     */
    public ArrayList<GenreItem> genres;

    public LinearLayout refreshLayout;

    /**
     * Starts true, so no scroll can request a next page before the first response arrives. The
     * response and error listeners set it false, and EndlessScrollListener sets it true before
     * loading.
     */
    public boolean isLoading = true;
    /**
     * One-based page sent as paged. A tab click resets it to 1, a scroll to the end adds one, and
     * a failed request takes one away. So a failed page 2 goes back to 1 and is asked for again on
     * the next scroll.
     */
    public int page = 1;



    public GenreFragment() {
        // Required empty public constructor
    }
    /**
     * Built in onCreateView from the progress layout. loadGenre shows it, and each listener
     * dismisses it when its request ends.
     */
    public AlertDialog loadingDialog;
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {



        View v = inflater.inflate(R.layout.fragment_genre, container, false);

        genreList = v.findViewById(R.id.rvlist);

        allGenreView = v.findViewById(R.id.tvall);
        comedyView = v.findViewById(R.id.tvcomedy);
        romanceView = v.findViewById(R.id.tvromance);
        actionView = v.findViewById(R.id.tvaction);
        adventureView = v.findViewById(R.id.tvadventure);
        fantasyView = v.findViewById(R.id.tvfantasy);
        haremView = v.findViewById(R.id.tvharem);
        sliceOfLifeView = v.findViewById(R.id.tvsliceoflif);
        sportsView = v.findViewById(R.id.tvsport);
        mechaView = v.findViewById(R.id.tvmech);


        refreshLayout = v.findViewById(R.id.llrefresh);

        // Uses getActivity() as the dialog context. The same dialog instance is reused for every
        // request.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(R.layout.progress);
        loadingDialog = builder.create();

        genres = new ArrayList<>();

        genreAdapter = new GenreAdapter(getActivity(), genres);
        genreList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        genreList.setAdapter(genreAdapter);

        // The first load shows all genres. page is already 1 and selectedGenre is already "",
        // which matches the "" genre passed here, so this response passes EndlessScrollListener's
        // check.
        resetGenreColors();
        genres.clear();
        String genreType = "";
        loadGenre(allGenreView, genreType);


        // Each tab click sets selectedGenre, resets page to 1, greys all tabs, empties the list
        // and loads page 1 for its slug; loadGenre then colours the clicked tab.
        allGenreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "";
                page = 1;
                resetGenreColors();
                String genreType = "";
                genres.clear();
                loadGenre(allGenreView, genreType);

            }
        });
        // The slug given to selectedGenre and the one passed to loadGenre must be the same string.
        // Otherwise responses fail EndlessScrollListener's equals check, and no further pages load
        // for that tab.
        comedyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "comedy";
                page = 1;
                resetGenreColors();
                String genreType = "comedy";
                genres.clear();
                loadGenre(comedyView, genreType);
            }
        });
        romanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "romance";
                page = 1;
                resetGenreColors();
                String genreType = "romance";
                genres.clear();
                loadGenre(romanceView, genreType);
            }
        });

        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "action";
                page = 1;
                resetGenreColors();
                String genreType = "action";
                genres.clear();
                loadGenre(actionView, genreType);
            }
        });

        adventureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "adventure";
                page = 1;
                resetGenreColors();
                String genreType = "adventure";
                genres.clear();
                loadGenre(adventureView, genreType);
            }
        });

        fantasyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "fantasy";
                page = 1;
                resetGenreColors();
                String genreType = "fantasy";
                genres.clear();
                loadGenre(fantasyView, genreType);
            }
        });

        haremView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "harem";
                page = 1;
                resetGenreColors();
                String genreType = "harem";
                genres.clear();
                loadGenre(haremView, genreType);
            }
        });
        sliceOfLifeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "slice-of-life";
                page = 1;
                resetGenreColors();
                String genreType = "slice-of-life";
                genres.clear();
                loadGenre(sliceOfLifeView, genreType);
            }
        });
        sportsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "sports";
                page = 1;
                resetGenreColors();
                String genreType = "sports";
                genres.clear();
                loadGenre(sportsView, genreType);
            }
        });
        mechaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedGenre = "mecha";
                page = 1;
                resetGenreColors();
                String genreType = "mecha";
                genres.clear();
                loadGenre(mechaView, genreType);
            }
        });




        // Refresh empties the list and reloads the current tab's slug, but it leaves page and the
        // tab colours unchanged. After scrolling to page 3, for example, it requests paged=3 into
        // the emptied list.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                genres.clear();
                // Maps selectedGenre back to its tab view so loadGenre colours the right tab. A
                // value that matches none of the branches loads nothing.
                if(selectedGenre.equals("")) {
                    String genreType = "";
                    loadGenre(allGenreView, genreType);
                }else if(selectedGenre.equals("mecha")){
                    String genreType = "mecha";
                    loadGenre(mechaView, genreType);
                }else if(selectedGenre.equals("sports")){
                    String genreType = "sports";
                    loadGenre(sportsView, genreType);
                }else if(selectedGenre.equals("slice-of-life")){
                    String genreType = "slice-of-life";
                    loadGenre(sliceOfLifeView, genreType);
                }else if(selectedGenre.equals("harem")){
                    String genreType = "harem";
                    loadGenre(haremView, genreType);
                }else if(selectedGenre.equals("fantasy")){
                    String genreType = "fantasy";
                    loadGenre(fantasyView, genreType);
                }else if(selectedGenre.equals("adventure")){
                    String genreType = "adventure";
                    loadGenre(adventureView, genreType);
                }else if(selectedGenre.equals("action")){
                    String genreType = "action";
                    loadGenre(actionView, genreType);
                }else if(selectedGenre.equals("romance")){
                    String genreType = "romance";
                    loadGenre(romanceView, genreType);
                }else if(selectedGenre.equals("comedy")){
                    String genreType = "comedy";
                    loadGenre(comedyView, genreType);
                }

            }
        });

        return v;
    }

    /**
     * Shows the loading dialog, marks genreView in blue1 and queues a request for one page. For genre
     * "comedy" and page 2 the URL ends in "genre[]=comedy&paged=2". For "" it ends in
     * "genre[]=&paged=1" on a first load, which is the unfiltered list. The genre is appended
     * without URL encoding, so callers pass lowercase, hyphenated slugs only.
     */
    public final void loadGenre(TextView genreView, String genre) {
        loadingDialog.show();
        genreView.setTextColor(getActivity().getResources().getColor(R.color.blue1));

        String url = Config.API_URL + "page=filter&type=&status=&genre[]="+ genre + "&paged=" + page;
        // A new listener pair is made for each request, carrying this fragment, the tab view and
        // the slug, so a late response still reports which tab it belonged to.
        StringRequest request = new StringRequest(Request.Method.GET, url, new GenreResponseListener(this, genreView, genre), new GenreErrorListener(this));
        // Volley.newRequestQueue builds and starts a new queue on each call. With no activity, no
        // request is sent.
        if (getActivity() != null)
            Volley.newRequestQueue(getActivity()).add(request);
    }

    /**
     * Sets all ten tabs back to Text4. Callers run this before loadGenre so only the chosen tab
     * stays highlighted. When getActivity() is null no colour changes.
     */
    public final void resetGenreColors() {
        if(getActivity() != null) {
            mechaView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            sportsView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            sliceOfLifeView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            haremView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            fantasyView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            adventureView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            actionView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            romanceView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            comedyView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
            allGenreView.setTextColor(getActivity().getResources().getColor(R.color.Text4));
        }
    }







    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }


}
