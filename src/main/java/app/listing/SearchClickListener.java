/*
 * Opens InfoTaltavioActivity for the tapped search result, passing only its url under the "url"
 * key and starting the activity from the adapter's context.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import app.model.SearchItem;
import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final SearchItem item;

    public SearchClickListener(SearchAdapter adapter, SearchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, InfoTaltavioActivity.class);
        intent.putExtra("url", item.url); // Anda juga dapat menambahkan data yang dibutuhkan di halaman tujuan
        adapter.context.startActivity(intent);
    }
}
