package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Defers a settle to a fixed state until the runnable is run.
 */
public final class SettleRunnable implements Runnable {
    public final SideSheetBehavior sheet;
    public final int state;

    public SettleRunnable(SideSheetBehavior sheetBehavior, int state) {
        this.sheet = sheetBehavior;
        this.state = state;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SideSheetBehavior sheetBehavior = this.sheet;
        View view = (View) sheetBehavior.viewRef.get();
        // Runs only while viewRef still yields a view; otherwise the queued settle is dropped.
        if (view != null) {
            sheetBehavior.startSettling(view, this.state, false);
        }
    }
}
