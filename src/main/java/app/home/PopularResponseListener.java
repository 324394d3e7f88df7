/*
 * Parses the "terpopuler" response into PopularItem rows for the two-column popular grid. Each
 * JSON element gives a title, image, url and score, and the items are appended to
 * fragment.popularList in array order before popularAdapter is notified.
 */
package app.home;

import app.model.PopularItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PopularResponseListener implements Response.Listener<String> {
    public final HomeFragment fragment;

    public PopularResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            // A missing key throws JSONException and stops the loop. Earlier items stay in the
            // list, and the adapter is still notified after the catch.
            JSONArray jsonArray = new JSONArray(response);
            // Each element must also hold a "data" object with url, chapter and time strings. If
            // any of these is missing, the loop ends before that element is added.
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title = jsonObject.getString("title");
                String imageUrl = jsonObject.getString("img");
                String type = jsonObject.getString("type");
                String link = jsonObject.getString("url");
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                String linkChapter = jsonObject2.getString("url");
                String lastChapter = "Ch. " + jsonObject2.getString("chapter");
                String millis = jsonObject2.getString("time");

                // The score is read only here, after the data fields, so a missing "score" key
                // also drops the item. The fourth argument is the score, not lastChapter.
                PopularItem popularItem = new PopularItem(title, imageUrl, link, jsonObject.getString("score"));
                // Items are appended to the list, which is never cleared here.
                fragment.popularList.add(popularItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        fragment.popularAdapter.notifyDataSetChanged();
    }
}
