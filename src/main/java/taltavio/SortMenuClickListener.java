/*
 * Opens a sort popup anchored on the chapter list's sort button and reorders the activity's
 * chapters when an item is picked. The menu comes from menu_sort_chapter; awal sorts with
 * DescendingComparator and akhir with AscendingComparator, each followed by an adapter refresh.
 * Any other item id is left unhandled.
 */
package taltavio;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

import java.util.Collections;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.activity.ListChapterAllActivity;


public final class SortMenuClickListener implements View.OnClickListener {
    public final ListChapterAllActivity activity;

    public SortMenuClickListener(ListChapterAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ListChapterAllActivity activity = this.activity;

        MenuBuilder menu = new MenuBuilder(activity);
        new MenuInflater(activity).inflate(R.menu.menu_sort_chapter, menu);

        // false marks the popup as not overflow-only, the style attribute gives the standard popup
        // menu look, and 0 means no extra style resource; icons are then forced to show.
        MenuPopupHelper popupHelper = new MenuPopupHelper(activity, menu, activity.sortButton, false, androidx.appcompat.R.attr.popupMenuStyle, 0);
        popupHelper.setForceShowIcon(true);

        menu.setCallback(new MenuBuilder.Callback() {
            // popupmenu

            @Override
            public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // Returning false for unknown ids lets the menu treat the selection as not
                // handled.
                if (itemId != R.id.akhir) {
                    if (itemId != R.id.awal) {
                        return false;
                    }
                    ListChapterAllActivity activity = SortMenuClickListener.this.activity;
                    // Sorting changes activity.chapters in place; the adapter refresh after it
                    // redraws the list in the new order.
                    Collections.sort(activity.chapters, new ListChapterAllActivity.DescendingComparator());
                    activity.chapterAdapter.notifyDataSetChanged();
                    return true;
                }
                ListChapterAllActivity activity2 = SortMenuClickListener.this.activity;
                Collections.sort(activity2.chapters, new ListChapterAllActivity.AscendingComparator());
                activity2.chapterAdapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public final void onMenuModeChange(MenuBuilder menuBuilder) {
            }
        });
        // Shows the popup at its anchor; without one, show() throws IllegalStateException.
        popupHelper.show();
    }
}
