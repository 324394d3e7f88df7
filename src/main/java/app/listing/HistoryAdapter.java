/*
 * RecyclerView adapter that shows HistoryItem rows using the item_history layout.
 * onCreateViewHolder inflates a row and keeps its image, chapter and title views in a
 * HistoryViewHolder. onBindViewHolder loads the image through Glide with full disk caching and a
 * center crop, and sets the title and chapter label. It then attaches a HistoryClickListener that
 * reopens the chapter directly.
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

import app.model.HistoryItem;
import net.ixlalio.indonesiajaya.R;

public final class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final List<HistoryItem> items;
	public final Context context;

	public HistoryAdapter(FragmentActivity context, ArrayList<HistoryItem> items) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public final int getItemCount() {
		List<HistoryItem> items = this.items;
		// Returns zero rows when the list is null.
		return items != null ? items.size() : 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		// The cast is valid since onCreateViewHolder returns only HistoryViewHolder.
		HistoryViewHolder holder = (HistoryViewHolder)viewHolder;
		HistoryItem item = this.items.get(position);
		com.bumptech.glide.Glide.with(context).load(item.image).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).centerCrop().into(holder.thumbnail);
		holder.title.setText(item.title);
		// Chapter "12" shows as "Chapter 12"; a null chapter shows as "Chapter null" through
		// string concatenation.
		String chapterText = "Chapter " + item.chapter;
		holder.chapter.setText(chapterText);
		// Rebinding replaces the listener, so a recycled row opens its current item.
		holder.itemView.setOnClickListener(new HistoryClickListener(this, item));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
		return new HistoryViewHolder(view);
	}
	
	public final class HistoryViewHolder extends RecyclerView.ViewHolder {
		public final ImageView thumbnail;
		public final TextView chapter;
		public final TextView title;

		public HistoryViewHolder(View view) {
			super(view);
			thumbnail = (ImageView)view.findViewById(R.id.ivimage);
			chapter = (TextView)view.findViewById(R.id.tvchapter);
			title = (TextView)view.findViewById(R.id.tvjudul);
		}
	}
}
