/*
 * Parses one page of the genre response, a JSON array of objects, into GenreItem entries appended
 * to the fragment's list. It then refreshes the grid, clears isLoading, adds an
 * EndlessScrollListener bound to this request's tab and slug, and dismisses the dialog. The steps
 * after the try block run both on success and after a JSON error.
 */
package app.ui.fragments;

import android.widget.TextView;

import com.android.volley.Response;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.GenreItem;

class GenreResponseListener implements Response.Listener<String> {

    final GenreFragment fragment;
    final TextView genreView;
    final String genre;

    GenreResponseListener(GenreFragment fragment, TextView genreView, String genre) {
        this.fragment = fragment;
        this.genreView = genreView;
        this.genre = genre;
    }

    @Override
    public final void onResponse(String response) {
        GenreFragment genreFragment = fragment;
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {


                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title, image, type, score, url;
                // getString and getJSONArray throw JSONException when a key is missing, which ends
                // the loop. Items already added from earlier objects stay in the list.
                title = jsonObject.getString("title");
                image = jsonObject.getString("img");
                type = jsonObject.getString("type");
                url = jsonObject.getString("url");
                score = jsonObject.getString("score");


                JSONArray genreArray = jsonObject.getJSONArray("genre");

                String[] genreNames = new String[genreArray.length()];

                int genreCount = genreArray.length();

                for (int j = 0; j < genreCount; j++) {

                    String genreName = genreArray.optString(j);

                    genreNames[j] = genreName;


                }

                String genreResult = Arrays.toString(genreNames);



                GenreItem genreItem = new GenreItem(title, image, url, type);
                genreFragment.genres.add(genreItem);
            }



        } catch (JSONException e) {
            e.printStackTrace();

        }

        genreFragment.genreAdapter.notifyDataSetChanged();
        genreFragment.isLoading = false;

        // A listener is added on every response, so several stack up. The first one whose genre
        // matches selectedGenre sets isLoading, and the rest skip in the same pass.
        genreFragment.genreList.addOnScrollListener(new EndlessScrollListener(this));


        genreFragment.loadingDialog.dismiss();

    }
}
