/*
 * RecyclerView adapter that shows GenreItem rows using the item_fantasy_home layout and accepts
 * any List rather than only an ArrayList. onCreateViewHolder inflates a row and keeps its image
 * and two text views in a HomeViewHolder. onBindViewHolder sets the title, shows the type as a
 * text badge coloured by type, loads the image through Glide with full disk caching and a center
 * crop, and attaches a HomeItemClickListener.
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

import java.util.List;

import app.model.GenreItem;
import net.ixlalio.indonesiajaya.R;

public final class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final List<GenreItem> items;
	public final Context context;

	public HomeAdapter(FragmentActivity context, List<GenreItem> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getItemCount() {
		List<GenreItem> items = this.items;
		// A null list is reported as having no rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// onCreateViewHolder returns only HomeViewHolder, so the cast holds.
		HomeViewHolder holder = (HomeViewHolder)viewHolder;
		GenreItem item = this.items.get(position);
		holder.title.setText(item.title);
		TextView description = holder.description;
		description.setText(item.type);
		Context context = this.context;
		// Exact, case-sensitive matches of "Manga", "Manhua" and "Manhwa" colour the badge. Any
		// other type leaves its background unchanged.
		if (item.type.equals("Manga")) description.setBackgroundColor(context.getResources().getColor(R.color.clrmanga));
		else if (item.type.equals("Manhua")) description.setBackgroundColor(context.getResources().getColor(R.color.clrmanhua));
		else if (item.type.equals("Manhwa")) description.setBackgroundColor(context.getResources().getColor(R.color.clrmanhwa));
		com.bumptech.glide.Glide.with(context).load(item.image).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).centerCrop().into(holder.thumbnail);
		// A new listener is set on each bind, so recycled rows open their current item.
		holder.itemView.setOnClickListener(new HomeItemClickListener(this, item));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fantasy_home, parent, false);
		return new HomeViewHolder(view);
	}
	
	public final class HomeViewHolder extends RecyclerView.ViewHolder {
		public final ImageView thumbnail;
		public final TextView description;
		public final TextView title;

		public HomeViewHolder(View view) {
			super(view);
			thumbnail = (ImageView)view.findViewById(R.id.img);
			description = (TextView)view.findViewById(R.id.tvdesc);
			title = (TextView)view.findViewById(R.id.tvtitle);
		}
	}
}
