/*
 * RecyclerView adapter that shows FavoriteItem rows using the item_favorit layout.
 * onCreateViewHolder inflates a row and keeps its image and text views in a FavoriteViewHolder.
 * onBindViewHolder sets the title, shows the item's type as a coloured badge, loads the image
 * through Glide with full disk caching and a center crop, and attaches a FavoriteClickListener.
 * The list is held by reference, so changes appear once the caller notifies the adapter.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.FavoriteItem;
import net.ixlalio.indonesiajaya.R;

public final class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public final List<FavoriteItem> items;
		public final Context context;

		public FavoriteAdapter(FragmentActivity context, ArrayList<FavoriteItem> items) {
				super();
				this.items = items;
				this.context = context;
		}

		@Override
		public final int getItemCount() {
				List<FavoriteItem> items = this.items;
				// A null list counts as empty, so no rows are bound.
				return items != null ? items.size() : 0;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
				// Safe cast: onCreateViewHolder returns only FavoriteViewHolder.
				FavoriteViewHolder holder = (FavoriteViewHolder)viewHolder;
				FavoriteItem item = this.items.get(position);
				holder.title.setText(item.title);
				TextView description = holder.description;
				String type = item.type;
				description.setText(type);
				Context context = this.context;
				// The badge colour depends on an exact, case-sensitive match of "Manga", "Manhua"
				// or "Manhwa". Any other type leaves the background as it was.
				if (type.equals("Manga")) description.setBackgroundColor(context.getResources().getColor(R.color.clrmanga));
				else if (type.equals("Manhua")) description.setBackgroundColor(context.getResources().getColor(R.color.clrmanhua));
				else if (type.equals("Manhwa")) description.setBackgroundColor(context.getResources().getColor(R.color.clrmanhwa));
				com.bumptech.glide.Glide.with(context).load(item.image).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).centerCrop().into(holder.thumbnail);
				// A new listener per bind keeps a recycled row pointing at its current item.
				holder.itemView.setOnClickListener(new FavoriteClickListener(this, item));
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorit, parent, false);
				return new FavoriteViewHolder(view);
		}

		public final class FavoriteViewHolder extends RecyclerView.ViewHolder {
				public final ImageView thumbnail;
				public final TextView description;
				public final TextView title;

				public FavoriteViewHolder(View view) {
						super(view);
						thumbnail = (ImageView)view.findViewById(R.id.img);
						description = (TextView)view.findViewById(R.id.tvdesc);
						title = (TextView)view.findViewById(R.id.tvtitle);
				}
		}
}
