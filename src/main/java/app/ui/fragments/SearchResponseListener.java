package app.ui.fragments;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import app.model.SearchItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResponseListener implements Response.Listener<String> {
    public final ExploreFragment fragment;

    public SearchResponseListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The response must be a JSON array string. A missing title, img, type, score, url or chapter
     * key throws JSONException and ends the loop. Items added before the error remain in results,
     * and the steps after the catch still run.
     */
    @Override
    public void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                // Add data to the list
                String dataTitle = obj.getString("title");
                String dataImg = obj.getString("img");
                String dataType = obj.getString("type");
                String dataGenre = "";
                String dataScore = obj.getString("score");
                String dataUrl = obj.getString("url");
                String dataChapter = obj.getString("chapter");

                // An absent or null genre leaves an empty string. Otherwise entries are joined
                // with ", ", so ["Action","Drama"] becomes "Action, Drama".
                if(!obj.isNull("genre")) {
                    JSONArray dataGenreArray = obj.getJSONArray("genre");
                    List<String> dataGenreList = new ArrayList<String>();

                    for (int x = 0; x < dataGenreArray.length(); x++) {
                        dataGenreList.add(dataGenreArray.get(x).toString());
                    }

                    for (int y = 0; y < dataGenreList.size(); y++) {
                        if(y == dataGenreList.size() - 1) {
                            dataGenre += dataGenreList.get(y);
                        } else{
                            dataGenre += dataGenreList.get(y) + ", ";
                        }
                    }
                }

                SearchItem resultItem = new SearchItem(dataTitle, dataImg, dataUrl, dataType, dataGenre, dataScore, dataChapter);
                fragment.results.add(resultItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Notify the adapter that the data has changed
        fragment.adapter.notifyDataSetChanged();
        fragment.isLoading = false;
        // Runs after both a full parse and a JSONException.
        fragment.progressDialog.dismiss();
    }
}
