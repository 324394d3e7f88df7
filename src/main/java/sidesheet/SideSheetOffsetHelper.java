package sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetOffsetHelper extends SheetOffsetCalculator {
    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetOffsetHelper(SideSheetBehavior<? extends View> shetBehavior) {
        this.sheet = shetBehavior;
    }

    public final int getSlideRange() {
        SideSheetBehavior<? extends View> sideSheetBehavior = this.sheet;
        // Clamped at zero: m 300 and l_3 320 give 0, not -20.
        return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l_3);
    }
}
