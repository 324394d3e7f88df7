package taltavio;

import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import app.model.ChapterItem;
import net.ixlalio.indonesiajaya.activity.ListChapterAllActivity;

/**
 * Filters the chapter list as the text changes: the adapter shows the chapters whose number holds
 * the text, and an empty text shows them all.
 */
public final class ChapterSearchListener implements SearchView.OnQueryTextListener {
    public final ListChapterAllActivity activity;

    public ChapterSearchListener(ListChapterAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        onQueryTextChange(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        ArrayList<ChapterItem> shown = new ArrayList<>();
        for (Object chapter : activity.chapters) {
            ChapterItem item = (ChapterItem) chapter;
            if (item.chapter.toLowerCase().contains(text.toLowerCase())) shown.add(item);
        }
        activity.chapterAdapter.items = text.isEmpty() ? activity.chapters : shown;
        activity.chapterAdapter.notifyDataSetChanged();
        return true;
    }
}
