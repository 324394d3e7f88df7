/*
 * RecyclerView adapter that shows GenreItem rows using the itemgenre layout. onCreateViewHolder
 * inflates a row and keeps its image, two text views and a CardView in a GenreViewHolder.
 * onBindViewHolder sets the title and colours the card by the item's type. It then writes the type
 * text, loads the image through Glide with full disk caching and a center crop, and attaches a
 * GenreClickListener. Unlike the favorite and home adapters, the colour goes on the card's
 * background, not the text view.
 */
package app.listing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.GenreItem;
import net.ixlalio.indonesiajaya.R;

public final class GenreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final List<GenreItem> items;
	public final Context context;

	public GenreAdapter(FragmentActivity context, ArrayList<GenreItem> items) {
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getItemCount() {
		List<GenreItem> items = this.items;
		// Treats a null list as zero rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast holds because onCreateViewHolder creates only GenreViewHolder instances.
		GenreViewHolder holder = (GenreViewHolder)viewHolder;
		GenreItem item = this.items.get(position);
		holder.title.setText(item.title);
		Context context = this.context;
		CardView cardView = holder.cardView;
		// Only an exact, case-sensitive "Manga", "Manhua" or "Manhwa" changes the card colour.
		// Other types leave the card's current colour in place.
		if (item.type.equals("Manga")) cardView.setCardBackgroundColor(context.getResources().getColor(R.color.clrmanga));
		else if (item.type.equals("Manhua")) cardView.setCardBackgroundColor(context.getResources().getColor(R.color.clrmanhua));
		else if (item.type.equals("Manhwa")) cardView.setCardBackgroundColor(context.getResources().getColor(R.color.clrmanhwa));
		holder.description.setText(item.type);
		com.bumptech.glide.Glide.with(context).load(item.image).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).centerCrop().into(holder.thumbnail);
		// A listener is created on each bind, so a recycled row opens the item it is now showing.
		holder.itemView.setOnClickListener(new GenreClickListener(this, item));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemgenre, parent, false);
		return new GenreViewHolder(view);
	}
		
	public final class GenreViewHolder extends RecyclerView.ViewHolder {
			public final ImageView thumbnail;
			public final TextView description;
			public final TextView title;
			public final CardView cardView;

			public GenreViewHolder(View view) {
					super(view);
					thumbnail = (ImageView)view.findViewById(R.id.img);
					description = (TextView)view.findViewById(R.id.tvdesc);
					title = (TextView)view.findViewById(R.id.tvtitle);
					// cvdesc is the card whose background carries the type colour.
					cardView = (CardView)view.findViewById(R.id.cvdesc);
			}
	}
}
