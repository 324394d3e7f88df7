/*
 * Binds ChapterItem rows into item_list_chapter_all cards that show "Chapter " followed by the
 * chapter number. A card switches to the frame_sudahbaca style when its url is found in
 * latesturlhistory, the table ChapterClickListener adds a url to on each tap. Each bind opens a
 * new AppSetupHelper, runs one parameterised lookup, styles the card from the result, and then
 * closes the cursor and the helper. Taps go to a ChapterOpenListener built from this adapter, the
 * item, and the item's title, chapter, url, type and image strings.
 */
package app.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.database.AppSetupHelper;
import app.model.ChapterItem;
import net.ixlalio.indonesiajaya.R;

public final class ChapterAllAdapter extends RecyclerView.Adapter {
    /**
     * Read by position in onBindViewHolder; a null list makes getItemCount report zero rows.
     */
    public List<ChapterItem> items;
    /**
     * Replaced by a fresh helper on every bind and closed at the end of that bind, so no database
     * stays open between binds.
     */
    public AppSetupHelper dbHelper;
    public final Context context;

    public ChapterAllAdapter(Context context, ArrayList<ChapterItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_chapter_all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public  void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterItem item = items.get(position);
        ChapterAllAdapter.ViewHolder viewHolder = (ChapterAllAdapter.ViewHolder) holder;

        dbHelper = new AppSetupHelper(context);

        // The default frame and text colour are applied first because a recycled card may still
        // carry the other style from an earlier row; the lookup below overrides them only when the
        // url is found.
        viewHolder.frame.setBackground(context.getResources().getDrawable(R.drawable.frame_baca));
        viewHolder.readText.setTextColor(context.getResources().getColor(R.color.Text4));

        String title = "Chapter " + item.chapter;
        viewHolder.chapterText.setText(title);
        String manga_title = item.title;
        String chapter_number = item.chapter;
        String chapter_url = item.url;
        String chapter_type = item.type;
        String chapter_thumbnail = item.image;
        holder.itemView.setOnClickListener(new ChapterOpenListener(this, item,manga_title, chapter_number,chapter_url,chapter_type,chapter_thumbnail));

        SQLiteDatabase db_latest_url = dbHelper.getReadableDatabase();
        String query_latest_url = "SELECT * FROM latesturlhistory WHERE url = ?";
        // String.valueOf turns a null url into the text "null", so the query still gets a non-null
        // bind argument.
        Cursor cursor_latest_url = db_latest_url.rawQuery(query_latest_url, new String[]{String.valueOf(chapter_url)});

        // The card takes the alternate style only if a row exists and its url column is non-null;
        // e.g. after a tap stored url "a/1", the card for "a/1" gets frame_sudahbaca and
        // blueblack7 text.
        if (cursor_latest_url.moveToFirst() && cursor_latest_url.getString(cursor_latest_url.getColumnIndexOrThrow("url")) != null){
            @SuppressLint("UseCompatLoadingForDrawables") Drawable sudah_di_baca = context.getResources().getDrawable(R.drawable.frame_sudahbaca);
            viewHolder.frame.setBackground(sudah_di_baca);
            viewHolder.readText.setTextColor(context.getResources().getColor(R.color.blueblack7));
        }

        // Closing here, inside the bind, keeps each row's lookup from leaving a cursor or the
        // helper open.
        cursor_latest_url.close();
        dbHelper.close();

    }

    @Override
    public  int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Holds the three views found once per inflated card, so binds reuse them instead of searching
     * the layout again.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView chapterText;
        public final TextView readText;
        public final LinearLayout frame;

        public ViewHolder(View view) {
            super(view);
            chapterText = (TextView) view.findViewById(R.id.txt_chapter);
            frame = (LinearLayout) view.findViewById(R.id.framebaca);
            readText = (TextView) view.findViewById(R.id.txtbaca);
        }
    }

}
