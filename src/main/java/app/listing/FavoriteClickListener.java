/*
 * Click handler for a favorite row. It opens InfoTaltavioActivity with the item's url as the "url"
 * extra, using the owning adapter's context.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import app.model.FavoriteItem;
import net.ixlalio.indonesiajaya.activity.InfoTaltavioActivity;

public final class FavoriteClickListener implements View.OnClickListener {
	public final FavoriteAdapter adapter;
	public final FavoriteItem item;

	public FavoriteClickListener(FavoriteAdapter adapter, FavoriteItem item) {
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
