/*
 * Click handler for a home row. It opens InfoTaltavioActivity with the item's url as the "url"
 * extra, using the owning adapter's context.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import app.model.GenreItem;
import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

public final class HomeItemClickListener implements View.OnClickListener {
	public final HomeAdapter adapter;
	public final GenreItem item;

	public HomeItemClickListener(HomeAdapter adapter, GenreItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.context, InfoTaltavioActivity.class);
		intent.putExtra("url", item.url);
		adapter.context.startActivity(intent);
	}
}
