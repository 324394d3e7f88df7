package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetOffsetHelper extends SheetOffsetCalculator {
    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetOffsetHelper(SideSheetBehavior<? extends View> sheetBehavior) {
        this.sheet = sheetBehavior;
    }

    public final int getSlideRange() {
        SideSheetBehavior<? extends View> sideSheetBehavior = this.sheet;
        // Clamped at zero: a hidden offset of 300 and an expanded offset of 320 give 0, not -20.
        return Math.max(0, sideSheetBehavior.hiddenOffset - sideSheetBehavior.expandedOffset);
    }
}
