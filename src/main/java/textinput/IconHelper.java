package textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The start icon's small jobs: its first state, whether it takes clicks, its scale type and tint.
 */
public final class IconHelper {
    private static final ImageView.ScaleType[] SCALE_TYPES = {ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};

    private IconHelper() {
    }

    /** A new icon starts hidden, until a drawable shows it. */
    public static void prepareIcon(CheckableImageButton icon) {
        icon.setVisibility(View.GONE);
    }

    /** The icon takes clicks and focus only while it has a click or long-click listener. */
    public static void updateClickable(CheckableImageButton icon, View.OnLongClickListener longClickListener) {
        boolean clickable = icon.hasOnClickListeners();
        boolean longClickable = longClickListener != null;
        icon.setFocusable(clickable || longClickable);
        icon.setClickable(clickable);
        icon.setPressable(clickable);
        icon.setLongClickable(longClickable);
    }

    /** The scale type attribute's value (fitXY, fitStart, fitCenter, fitEnd, center, centerCrop, centerInside). */
    public static ImageView.ScaleType toScaleType(int value) {
        return value >= 0 && value < SCALE_TYPES.length ? SCALE_TYPES[value] : ImageView.ScaleType.CENTER;
    }

    /** Tints the icon's drawable with the list and mode that are set. */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tintList, PorterDuff.Mode tintMode) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || (tintList == null && tintMode == null)) return;
        drawable = DrawableCompat.wrap(drawable).mutate();
        if (tintList != null) DrawableCompat.setTintList(drawable, tintList);
        if (tintMode != null) DrawableCompat.setTintMode(drawable, tintMode);
        if (icon.getDrawable() != drawable) icon.setImageDrawable(drawable);
    }

    /** Gives the drawable the tint list's colour for the layout's current state, joined with the icon's. */
    public static void refreshIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tintList) {
        Drawable drawable = icon.getDrawable();
        if (drawable == null || tintList == null || !tintList.isStateful()) return;
        int[] layoutState = layout.getDrawableState();
        int[] iconState = icon.getDrawableState();
        int[] state = new int[layoutState.length + iconState.length];
        System.arraycopy(layoutState, 0, state, 0, layoutState.length);
        System.arraycopy(iconState, 0, state, layoutState.length, iconState.length);
        drawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(tintList.getColorForState(state, tintList.getDefaultColor())));
        icon.setImageDrawable(drawable);
    }
}
