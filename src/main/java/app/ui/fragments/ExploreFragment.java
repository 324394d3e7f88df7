package app.ui.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.b_2;
import androidx.fragment.app.o_2;
import androidx.fragment.app.s_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.SearchAdapter;

import java.util.ArrayList;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.utils.Config;

import network.GenreListRequest;
import network.RequestManager;

public class ExploreFragment extends o_2 {
    public SearchAdapter adapter;
    public ArrayList results;
    public RecyclerView resultList;
    public EditText searchInput;
    public ImageView clearButton;
    public static final int defaultPage = 0;
    public String query;
    public final String searchUrlPrefix = Config.baseUrl + "page=search&search=";
    public androidx.appcompat.app.b_2 progressDialog;
    /**
     * Starts true, so scroll paging stays blocked until the first fully parsed response clears it
     * in SearchResponseListener.
     */
    public boolean isLoading = true; // Flag to indicate if data is being loaded
    public int page = defaultPage + 1; // Page number to load

    @Override
    public final View A(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_explore, container, false);

        searchInput = (EditText) view.findViewById(R.id.search);
        clearButton = (ImageView) view.findViewById(R.id.close);
        resultList = (RecyclerView) view.findViewById(R.id.rvlist);

        s_2 activity = j();
        b_2.a_2 builder = new b_2.a_2(activity);
        AlertController.b_2 p = builder.a;
        p.m = R.layout.progress;
        // Built from the progress layout. fetchResults shows it and the response listener
        // dismisses it.
        progressDialog = builder.a();

        results = new ArrayList();
        adapter = new SearchAdapter(j(), results);
        resultList.setLayoutManager(new LinearLayoutManager(1));
        resultList.setAdapter(adapter);

        clearButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        results.clear();
                        adapter.notifyDataSetChanged();
                        clearButton.setVisibility(View.GONE);
                        searchInput.getText().clear();
                        searchInput.setFocusable(true);
                        InputMethodManager imm = (InputMethodManager) j().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(searchInput, 0);
                        searchInput.requestFocus();
                    }
                }
        );
        searchInput.setOnKeyListener(
                new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the ENTER key-down starts a search. Other events return false and
                        // are not consumed.
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            if (results.size() > 0) {
                                results.clear();
                                adapter.notifyDataSetChanged();
                            }

                            // Uri.encode turns "one piece" into "one%20piece", giving the URL
                            // suffix "page=search&search=one%20piece&paged=1".
                            query = Uri.encode(searchInput.getText().toString());
                            // A new search always restarts paging at page 1.
                            page = 1;
                            String url = searchUrlPrefix + query + "&paged=" + String.valueOf(page);
                            fetchResults(ExploreFragment.this, url);
                            Toast.makeText(j(), searchInput.getText(), Toast.LENGTH_SHORT).show();
                            clearButton.setVisibility(View.VISIBLE);
                            return true;
                        }
                        return false;
                    }
                }
        );
        resultList.h(
                new RecyclerView.q_2() {
                    @Override
                    public void a(RecyclerView recyclerView, int newState) {
                        // Check if the user has scrolled to the end
                        if (!recyclerView.canScrollVertically(1) && newState == recyclerView.SCROLL_STATE_IDLE) {
                            // Reached the end of the list, load more data
                            if (isLoading) {
                                return; // Data is already being loaded
                            }

                            isLoading = true; // Set the flag to indicate that data is being loaded

                            // Load the next page of data and append it to the existing data list
                            page++; // Increment the page number
                            // Reuses the query from the last ENTER search, with the page already
                            // incremented. Because isLoading starts true, this cannot run before a
                            // search has succeeded.
                            String url = searchUrlPrefix + query + "&paged=" + String.valueOf(page);
                            fetchResults(ExploreFragment.this, url);
                        }
                    }
                }
        );

        return view;
    }

    @Override
    public final void z(Bundle savedInstanceState) {
        super.z(savedInstanceState);
        if (i != null) {
            i.getString("param1");
            i.getString("param2");
        }
    }

    /**
     * Shows the progress dialog first. The request is queued only while j() is non-null, and
     * results are appended to the shared results list by the listeners.
     */
    public static void fetchResults(ExploreFragment fragment, String url) {
        fragment.progressDialog.show();
        GenreListRequest request = new GenreListRequest(
                0,
                url,
                new SearchResponseListener(fragment),
                new SearchErrorListener(fragment)
        );

        if (fragment.j() != null) {
            RequestManager.getInstance(fragment.j().getApplicationContext()).add(request);
        }
    }
}
