/*
 * Binds ChapterItem rows into item_list_chapter rows that show the chapter text. A row switches to
 * the blueblack6 and blueblack7 colours when its url is in latesturlhistory. Each bind creates a
 * new AppSetupHelper, queries it, styles the row, and then closes the cursor and the helper. The
 * context, dbHelper and cursor fields are public because ChapterClickListener uses them after a
 * tap to start activities and to write the history tables.
 */
package app.listing;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

public final class ChapterListAdapter extends RecyclerView.Adapter {
    public final List<ChapterItem> items;
    /**
     * Reassigned on each bind; a click listener works with whichever helper the latest bind left
     * here.
     */
    public AppSetupHelper dbHelper;
    /**
     * Shared with ChapterClickListener, which stores its history and url cursors here; the bind
     * reuses latestCursor for its own lookup.
     */
    public Cursor historyCursor, latestCursor;
    public final Context context;

    public ChapterListAdapter(Context context, ArrayList<ChapterItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_chapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public  void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChapterItem item = items.get(position);
        ChapterListAdapter.ViewHolder viewHolder = (ChapterListAdapter.ViewHolder) holder;
        // The default colours are applied first so a recycled row that had the alternate colours
        // is reset before the lookup decides.
        viewHolder.parent.setBackgroundColor(context.getResources().getColor(R.color.blueblack3));
        viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.Text4));

        dbHelper = new AppSetupHelper(context);
        viewHolder.titleText.setText(item.chapter);
        String chapter_number = item.chapter;
        String chapter_url = item.url;
        String manga_title = item.title;
        String chapter_thumbnail = item.image;
        String chapter_type = item.type;
        holder.itemView.setOnClickListener(new ChapterClickListener(this, item, chapter_number, chapter_url, manga_title, chapter_type, chapter_thumbnail));

        SQLiteDatabase db_latest_url = dbHelper.getReadableDatabase();
        String query_latest_url = "SELECT * FROM latesturlhistory WHERE url = ?";
        latestCursor = db_latest_url.rawQuery(query_latest_url, new String[]{String.valueOf(chapter_url)});

        // The alternate colours are used only when a matching row exists with a non-null url, e.g.
        // once a tap on this chapter has inserted its url.
        if (latestCursor.moveToFirst() && latestCursor.getString(latestCursor.getColumnIndexOrThrow("url")) != null) {
            viewHolder.parent.setBackgroundColor(context.getResources().getColor(R.color.blueblack6));
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.blueblack7));
        }

        latestCursor.close();
        dbHelper.close();

    }

    @Override
    public  int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Caches the row's text view and container, looked up once when the row is inflated.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final LinearLayout parent;

        public ViewHolder(View view) {
            super(view);
            titleText = (TextView) view.findViewById(R.id.tvtitle);
            parent = (LinearLayout) view.findViewById(R.id.llparent);

        }
    }

}
