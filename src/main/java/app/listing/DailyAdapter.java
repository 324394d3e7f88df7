/*
 * Binds DailyItem entries into item_seriesdaily cards that show a cover loaded through Glide, the
 * title, "Chapter " plus the chapter, the type and the time. Taps go to DailyClickListener, which
 * opens InfoTaltavioActivity for the item's url. Apart from the list and the context, the adapter
 * holds no state.
 */
package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.model.DailyItem;
import net.ixlalio.indonesiajaya.R;

public final class DailyAdapter extends RecyclerView.Adapter {
    /**
     * Read by position; a null list gives zero items.
     */
    public final List<DailyItem> items;
    public final Context context;

    public DailyAdapter(android.content.Context context, ArrayList<DailyItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seriesdaily, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DailyItem item = items.get(position);
        DailyAdapter.ViewHolder viewHolder = (DailyAdapter.ViewHolder) holder;

        // Glide is tied to the adapter's context; DiskCacheStrategy.ALL caches both the fetched
        // and the transformed image, so a rebound card can be served from disk.
        RequestBuilder<Drawable> requestCreator = Glide.with(context).load(item.image);

        // centerCrop fills the cover view and crops the overflow; into starts the load and
        // replaces any earlier request on this recycled view.
        requestCreator.apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .centerCrop()
                .into(viewHolder.cover);

        viewHolder.titleText.setText(item.title);
        // E.g. chapter "12" is shown as "Chapter 12".
        String manga_chapter = "Chapter "+item.chapter;
        viewHolder.chapterText.setText(manga_chapter);
        viewHolder.typeText.setText(item.type);
        viewHolder.timeText.setText(item.time);

        holder.itemView.setOnClickListener(new DailyClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the five views of one card, looked up once when the card is inflated.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView chapterText;
        public final TextView titleText;
        public final TextView typeText;
        public final TextView timeText;
        public final ImageView cover;

        public ViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.ivimage);
            chapterText = (TextView) view.findViewById(R.id.tvchapter);
            titleText = (TextView) view.findViewById(R.id.tvjudul);
            typeText = (TextView) view.findViewById(R.id.tvtype);
            timeText = (TextView) view.findViewById(R.id.tvtime);
        }
    }
}
