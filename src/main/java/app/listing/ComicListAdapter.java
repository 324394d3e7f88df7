/*
 * RecyclerView adapter that shows ComicItem rows using the itemkomik1 layout. onCreateViewHolder
 * inflates a row and keeps its image and two text views in a ComicViewHolder. onBindViewHolder
 * fills in the title and description, loads the image through Glide with full disk caching and a
 * center crop, and attaches a ComicClickListener for that item. The list is held by reference, so
 * later changes to it show only after the caller notifies the adapter.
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

import app.model.ComicItem;
import net.ixlalio.indonesiajaya.R;

public final class ComicListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		public final List<ComicItem> items;
		public final Context context;

		public ComicListAdapter(FragmentActivity context, ArrayList<ComicItem> items) {
				super();
				this.items = items;
				this.context = context;
		}

		@Override
		public final int getItemCount() {
				List<ComicItem> items = this.items;
				// A null list counts as empty, so no rows are bound.
				return items != null ? items.size() : 0;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
				// The cast holds because onCreateViewHolder returns a ComicViewHolder for every
				// view type.
				ComicViewHolder holder = (ComicViewHolder)viewHolder;
				ComicItem item = this.items.get(position);
				holder.title.setText(item.title);
				holder.description.setText(item.description);
				com.bumptech.glide.Glide.with(context).load(item.image).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).centerCrop().into(holder.thumbnail);
				// A fresh listener is set on every bind, so a recycled row opens the item it
				// currently shows.
				holder.itemView.setOnClickListener(new ComicClickListener(this, item));
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemkomik1, parent, false);
				return new ComicViewHolder(view);
		}

		public final class ComicViewHolder extends RecyclerView.ViewHolder {
				public final ImageView thumbnail;
				public final TextView description;
				public final TextView title;

				public ComicViewHolder(View view) {
						super(view);
						thumbnail = (ImageView)view.findViewById(R.id.img);
						description = (TextView)view.findViewById(R.id.tvdesc);
						title = (TextView)view.findViewById(R.id.tvtitle);
				}
		}
}
