/*
 * Opens InfoTaltavioActivity for the tapped ComicItem, passing only its url under the "url" key
 * and starting the activity from the adapter's context.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import app.model.ComicItem;
import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

public final class TaltavioClickListener implements View.OnClickListener {
    public final TaltavioAdapter adapter;
    public final ComicItem item;

    public TaltavioClickListener(TaltavioAdapter adapter, ComicItem item) {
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
