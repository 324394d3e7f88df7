package taltavio;

import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.f_2;
import androidx.appcompat.view.menu.i_2;

import java.util.Collections;

import net.ixlalio.indonesiajaya.R;
import net.ixlalio.indonesiajaya.activity.ListChapterAllActivity;

import popup.PopupMenuBase;

public final class SortMenuClickListener implements View.OnClickListener {
    public final ListChapterAllActivity activity;

    public SortMenuClickListener(ListChapterAllActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ListChapterAllActivity activity = this.activity;

        f_2 menu = new f_2(activity);
        new MenuInflater(activity).inflate(R.menu.menu_sort_chapter, menu);

        i_2 popupHelper = new i_2(com.applovin.sdk.R.attr.popupMenuStyle, 0, activity, activity.sortButton, menu, false);
        popupHelper.h = true;

        PopupMenuBase popup = popupHelper.j;
        if (popup != null) {
            popup.setForceShowIcons(true);
        }

        // Drops to 0 only when the popup could not be shown.
        int check = 1;
        menu.e = new f_2.a_2() {
            // popupmenu

            @Override
            public final boolean a(f_2 menuBuilder, MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                // R.id.akhir sorts with AscendingComparator and R.id.awal with
                // DescendingComparator; any other item returns false and is left unhandled.
                if (itemId != R.id.akhir) {
                    if (itemId != R.id.awal) {
                        return false;
                    }
                    ListChapterAllActivity activity = SortMenuClickListener.this.activity;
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
            public final void b(f_2 menuBuilder) {
            }
        };
        // When b() returns false, d shows the popup only if f is set; a null f ends in
        // IllegalStateException.
        if (!popupHelper.b()) {
            if (popupHelper.f == null) {
                check = 0;
            } else {
                popupHelper.d(0, 0, false, false);
            }
        }

        if (check == 0) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
