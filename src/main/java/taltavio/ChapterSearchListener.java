package taltavio;

import androidx.appcompat.widget.SearchView;

import net.ixlalio.indonesiajaya.activity.ListChapterAllActivity;

/**
 * Declares no callbacks of its own; it only keeps the activity.
 */
public final class ChapterSearchListener implements SearchView.m_2 {

    public final ListChapterAllActivity activity;

    public ChapterSearchListener(ListChapterAllActivity activity) {
        this.activity = activity;
    }
}
