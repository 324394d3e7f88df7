/*
 * Binds ComicItem entries into itemkomik1 tiles that show the title, the description and a cover
 * loaded through Glide, and hands taps to TaltavioClickListener. The FragmentActivity passed in is
 * kept as a plain Context for Glide and the listener.
 */
package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.model.ComicItem;
import net.ixlalio.indonesiajaya.R;

public final class TaltavioAdapter extends RecyclerView.Adapter {
    /**
     * Read by position; a null list gives zero items.
     */
    public final List<ComicItem> items;
    public final Context context;

    public TaltavioAdapter(FragmentActivity context, ArrayList<ComicItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemkomik1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComicItem item = items.get(position);
        TaltavioAdapter.ViewHolder viewHolder = (TaltavioAdapter.ViewHolder) holder;

        viewHolder.titleText.setText(item.title);
        viewHolder.descText.setText(item.description);

        // DiskCacheStrategy.ALL keeps both the fetched and the cropped image on disk, so a rebound
        // tile can load from disk; into replaces any earlier request on this recycled view.
        RequestBuilder<Drawable> requestCreator = Glide.with(context).load(item.image);

        requestCreator.apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .centerCrop()
                .into(viewHolder.cover);
        holder.itemView.setOnClickListener(new TaltavioClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the tile's two text views and cover, looked up once when the tile is inflated.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView descText;
        public final TextView titleText;
        public final ImageView cover;

        public ViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.img);
            descText = (TextView) view.findViewById(R.id.tvdesc);
            titleText = (TextView) view.findViewById(R.id.tvtitle);
        }
    }
}
