/*
 * Binds SearchItem results into item_search cards that show the chapter, title, score, genre, type
 * and a cover loaded through Glide, and tints a type badge according to the item's type. Taps go
 * to SearchClickListener, which opens InfoTaltavioActivity for the item's url. The
 * FragmentActivity passed in is kept as a plain Context for resources, Glide and the listener.
 */
package app.listing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.model.SearchItem;
import net.ixlalio.indonesiajaya.R;

public final class SearchAdapter extends RecyclerView.Adapter {
    public final List<SearchItem> items;
    public final Context context;

    public SearchAdapter(FragmentActivity context, ArrayList<SearchItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchItem item = items.get(position);
        SearchAdapter.ViewHolder viewHolder = (SearchAdapter.ViewHolder) holder;

        // The labels get a prefix, e.g. chapter "40" becomes "Chapter : 40" and score "7.9"
        // becomes "Score : 7.9".
        String manga_chapter = "Chapter : "+item.chapter;
        viewHolder.chapterText.setText(manga_chapter);
        viewHolder.titleText.setText(item.title);
        String score = "Score : "+item.score;
        viewHolder.scoreText.setText(score);
        viewHolder.genreText.setText(item.genre);

        // DiskCacheStrategy.ALL keeps both the fetched and the cropped image on disk; into
        // replaces any earlier load on this recycled cover view.
        RequestBuilder<Drawable> requestCreator = Glide.with(context).load(item.image);

        requestCreator.apply(new RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                .centerCrop()
                .into(viewHolder.cover);

        viewHolder.typeText.setText(item.type);

        // Only the exact, case-sensitive strings "Manga", "Manhua" and "Manhwa" set a badge
        // colour; any other type leaves the card with the colour it already had, which on a
        // recycled view comes from an earlier row.
        if (item.type.equals("Manga")){
            viewHolder.typeCard.setCardBackgroundColor(context.getResources().getColor(R.color.clrmanga));
        }

        else if (item.type.equals("Manhua")){
            viewHolder.typeCard.setCardBackgroundColor(context.getResources().getColor(R.color.clrmanhua));
        }

        else if (item.type.equals("Manhwa")){
            viewHolder.typeCard.setCardBackgroundColor(context.getResources().getColor(R.color.clrmanhwa));
        }

        holder.itemView.setOnClickListener(new SearchClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView chapterText;
        public final TextView titleText;
        public final TextView genreText;
        public final TextView scoreText;
        public final ImageView cover;
        public final TextView typeText;
        /**
         * The badge behind typeText whose background colour is chosen by type during the bind.
         */
        public final CardView typeCard;

        /**
         * Looks up all seven views once per inflated card, so binds only set their content.
         */
        public ViewHolder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.ivkomik);
            chapterText = (TextView) view.findViewById(R.id.tvchapter);
            titleText = (TextView) view.findViewById(R.id.tvtitle);
            genreText = (TextView) view.findViewById(R.id.tvgenre);
            scoreText = (TextView) view.findViewById(R.id.tvscore);
            typeText = (TextView) view.findViewById(R.id.tvtype);
            typeCard = (CardView) view.findViewById(R.id.cvtype);
        }
    }
}
