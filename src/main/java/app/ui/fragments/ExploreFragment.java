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

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.SearchAdapter;

import java.util.ArrayList;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.utils.Config;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

public class ExploreFragment extends Fragment {
    public SearchAdapter adapter;
    public ArrayList results;
    public RecyclerView resultList;
    public EditText searchInput;
    public ImageView clearButton;
    public static final int defaultPage = 0;
    public String query;
    public final String searchUrlPrefix = Config.API_URL + "page=search&search=";
    public AlertDialog progressDialog;
    /**
     * Starts true, so scroll paging stays blocked until the first fully parsed response clears it
     * in SearchResponseListener.
     */
    public boolean isLoading = true; // Flag to indicate if data is being loaded
    public int page = defaultPage + 1; // Page number to load

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_explore, container, false);

        searchInput = (EditText) view.findViewById(R.id.search);
        clearButton = (ImageView) view.findViewById(R.id.close);
        resultList = (RecyclerView) view.findViewById(R.id.rvlist);

        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.progress);
        // Built from the progress layout. fetchResults shows it and the response listener
        // dismisses it.
        progressDialog = builder.create();

        results = new ArrayList();
        adapter = new SearchAdapter(getActivity(), results);
        resultList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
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
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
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
                            Toast.makeText(getActivity(), searchInput.getText(), Toast.LENGTH_SHORT).show();
                            clearButton.setVisibility(View.VISIBLE);
                            return true;
                        }
                        return false;
                    }
                }
        );
        resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Check if the user has scrolled to the end
                        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Reached the end of the list, load more data
                            if (isLoading) {
                                return; // Data is already being loaded
                            }

                            isLoading = true; // Set the flag to indicate that data is being loaded

                            // Load the next page of data and append it to the existing data list
                            page++; // Increment the page number
                            // Reuses the query from the last ENTER search, with the page already
                            // incremented. Because isLoading starts true, this cannot run before a
                            // search has been answered.
                            String url = searchUrlPrefix + query + "&paged=" + String.valueOf(page);
                            fetchResults(ExploreFragment.this, url);
                        }
                    }
                }
        );

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Shows the progress dialog first. The request is queued only while getActivity() is non-null, and
     * results are appended to the shared results list by the listeners.
     */
    public static void fetchResults(ExploreFragment fragment, String url) {
        fragment.progressDialog.show();
        StringRequest request = new StringRequest(
                Request.Method.GET,
                url,
                new SearchResponseListener(fragment),
                new SearchErrorListener(fragment)
        );

        if (fragment.getActivity() != null) {
            Volley.newRequestQueue(fragment.getActivity().getApplicationContext()).add(request);
        }
    }
}
