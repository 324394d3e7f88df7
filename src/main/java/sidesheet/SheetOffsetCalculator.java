package sidesheet;

/**
 * How far a side sheet slides between its places.
 */
public abstract class SheetOffsetCalculator {
    public abstract int getSlideRange();
}
