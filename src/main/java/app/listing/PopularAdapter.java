/*
 * Binds PopularItem entries into itempopuler tiles that show the title, a rating line and a cover
 * loaded through Glide, and hands taps to PopularClickListener. The FragmentActivity passed in is
 * kept as a plain Context, which both Glide and the click listener use.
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

import java.util.List;

import app.model.PopularItem;
import net.ixlalio.indonesiajaya.R;

public final class PopularAdapter extends RecyclerView.Adapter {
    /**
     * Read by position; a null list gives zero items.
     */
    public final List<PopularItem> items;
    public final Context context;

    public PopularAdapter(FragmentActivity context, List<PopularItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itempopuler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopularItem item = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.titleText.setText(item.title);
        // E.g. rating "8.5" is shown as "Rtg 8.5".
        String manga_rating = "Rtg "+item.rating;
        viewHolder.descText.setText(manga_rating);

        // DiskCacheStrategy.ALL keeps both the fetched and the cropped image on disk; into
        // replaces any earlier load on this recycled image view.
        RequestBuilder<Drawable> requestCreator = Glide.with(context).load(item.image);

        requestCreator.apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .centerCrop()
                .into(viewHolder.image);

        holder.itemView.setOnClickListener(new PopularClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the tile's image and two text views, looked up once when the tile is inflated.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView descText;
        public final TextView titleText;

        public ViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.img);
            descText = (TextView) view.findViewById(R.id.tvdesc);
            titleText = (TextView) view.findViewById(R.id.tvtitle);
        }
    }
}
