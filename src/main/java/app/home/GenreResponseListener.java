/*
 * Parses the action-genre response, a JSON array of comic objects, into GenreItem rows for
 * HomeFragment's horizontal genre list. Each element is read in order and appended to
 * fragment.genreList, and genreAdapter is notified once after the whole array is read.
 */
package app.home;

import app.model.GenreItem;

import com.android.volley.Response;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GenreResponseListener implements Response.Listener<String> {
    public final HomeFragment fragment;

    public GenreResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // Any missing key, including a missing "genre" array, throws JSONException and ends
            // the loop. Items added before that stay in genreList, but the adapter is not notified
            // because the notify call sits inside the try.
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title = jsonObject.getString("title");
                String imageUrl = jsonObject.getString("img");
                String type = jsonObject.getString("type");
                String link = jsonObject.getString("url");
                String score = jsonObject.getString("score");
                String views = jsonObject.getString("views");
                String colorized = jsonObject.getString("colorized");
                String japan = jsonObject.getString("status");
                JSONArray genre = jsonObject.getJSONArray("genre");
                String[] genreArray = new String[genre.length()];
                // optString returns "" for a null entry rather than throwing. For
                // ["Action","Drama"], Arrays.toString yields "[Action, Drama]".
                for (int j = 0, max = genre.length(); j < max; j++) {
                    genreArray[j] = genre.optString(j);
                }
                String genreResult = Arrays.toString(genreArray);

                // The fourth argument here is the comic's type, not a chapter or a score.
                GenreItem genreItem = new GenreItem(title, imageUrl, link, type);
                fragment.genreList.add(genreItem);
            }
            fragment.genreAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
