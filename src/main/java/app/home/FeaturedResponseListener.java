package app.home;

import app.model.ComicItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Handles the "latest" response. Element 0 fills the daily header and click target, and every
 * other element is added to dailyList.
 */
public final class FeaturedResponseListener implements Response.Listener<String> {
    public final HomeFragment fragment;

    public FeaturedResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            // These stay empty when the array is empty, so the header shows
            // blank text and the click passes an empty url.
            String comicTitle = "";
            String comicUrlImage = "";
            String comicUrlHref = "";
            String comicChapter = "";
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title = jsonObject.getString("title");
                String urlImage = jsonObject.getString("img");
                String type = jsonObject.getString("type");
                String score = jsonObject.getString("score");
                String views = jsonObject.getString("views");
                String colorized = jsonObject.getString("colorized");
                String status = jsonObject.getString("status");
                String urlHref = jsonObject.getString("url");
                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                String linkChapter = jsonObject2.getString("url");
                // Uses the "Chapter " prefix, giving "Chapter 12" where the other listeners give
                // "Ch. 12".
                String lastChapter = "Chapter " + jsonObject2.getString("chapter");
                String millis = jsonObject2.getString("time");
                // The first element, the newest update, is shown only in the header and is kept out
                // of the grid.
                if (i == 0) {
                    comicTitle = title;
                    comicUrlImage = urlImage;
                    comicUrlHref = urlHref;
                    comicChapter = lastChapter;
                } else {
                    ComicItem comicItem = new ComicItem(title, urlImage, urlHref, lastChapter);
                    fragment.dailyList.add(comicItem);
                }
            }
            fragment.dailyTitle.setText(comicTitle);
            fragment.dailyGenre.setText(comicChapter);
            // The image loads only while getActivity() is non-null. The text above and the click listener
            // below are set either way.
            if (fragment.getActivity() != null) {
                Glide.with(fragment.getActivity()).load(comicUrlImage).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop().into(fragment.dailyImage);
            }
            // Each response replaces the click listener, and the new one captures that response's
            // comicUrlHref.
            fragment.chapterUpdateLayout.setOnClickListener(new ComicClickListener(this, comicUrlHref));
            // The adapter is notified only after every append. A JSONException partway through
            // skips the header, the listener and this notify.
            fragment.dailyAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
