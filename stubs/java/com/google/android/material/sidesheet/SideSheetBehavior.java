// Stand-in, for code that no registry serves in the form these helpers call: material's own keeps these members private and needs a newer
// stack. It keeps the sheet view, its expanded and hidden left edges, and its state.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_HIDDEN = 5;

    public WeakReference<V> viewRef;
    public int hiddenOffset;
    public int expandedOffset;
    public int state = STATE_HIDDEN;

    /** Moves the view to the left edge of the state's place and records the state. */
    public void startSettling(View view, int state, boolean animate) {
        view.offsetLeftAndRight((state == STATE_EXPANDED ? expandedOffset : hiddenOffset) - view.getLeft());
        this.state = state;
    }
}
