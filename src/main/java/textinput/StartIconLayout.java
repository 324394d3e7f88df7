/*
 * Builds a horizontal strip from the text input layout's styled attributes, holding a checkable
 * start icon followed by a prefix label, and keeps the two in step with that layout. Showing or
 * hiding the icon goes through setStartIconVisible, which re-aligns the prefix padding and
 * recomputes visibility. updateVisibility shows the whole strip when either child is visible and
 * asks the owning layout to relayout. The prefix padding is also refreshed after every measure, so
 * it follows the edit text's current compound paddings.
 */
package textinput;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import net.ixlalio.indonesiajaya.R;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ViewUtils;

import androidx.core.widget.TextViewCompat;

/**
 * This class holds the start icon and the prefix text of a text input layout
 */

@SuppressLint("ViewConstructor")
public final class StartIconLayout extends LinearLayout {

    public final TextInputLayout textInputLayout;
    public final AppCompatTextView prefixTextView;
    public final CheckableImageButton startIconView;
    /**
     * Stays null when the matching attribute is absent and is passed to the tint helpers as it is.
     */
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * Starts at 0, so the constructor's size check applies any positive minimum size.
     */
    public int startIconSize;
    public ImageView.ScaleType startIconScaleType;
    /**
     * Null whenever the attribute text is empty, which keeps the prefix label hidden.
     */
    public CharSequence prefixText;
    public View.OnLongClickListener startIconLongClickListener;
    /**
     * While this is true the prefix label is hidden even when prefixText is set.
     */
    public boolean hintEnabled;

    public StartIconLayout(TextInputLayout textInputLayout, TintTypedArray attributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;

        // Starts hidden; updateVisibility shows it once the icon or the prefix becomes visible.
        setVisibility(GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        // Start icon
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, this, false);
        IconHelper.prepareIcon(startIconView);

        // Prefix text
        prefixTextView = new AppCompatTextView(getContext(), null);
        // At a font scale of 1.3 or more, the icon's end margin is set to 0, so no margin
        // separates the icon from the prefix.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }

        // Clear the start icon's click listeners
        View.OnLongClickListener longClickListener = startIconLongClickListener;
        startIconView.setOnClickListener(null);
        IconHelper.updateClickable(startIconView, longClickListener);
        startIconLongClickListener = null;
        startIconView.setOnLongClickListener(null);
        IconHelper.updateClickable(startIconView, null);

        if (attributes.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            startIconTintList = MaterialResources.getColorStateList(getContext(), attributes, R.styleable.TextInputLayout_startIconTint);
        }
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            startIconTintMode = ViewUtils.parseTintMode(attributes.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(attributes.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (attributes.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                CharSequence contentDescription = attributes.getText(R.styleable.TextInputLayout_startIconContentDescription);
                // The check compares references, so any different CharSequence object is set even
                // when its text is equal.
                if (startIconView.getContentDescription() != contentDescription) {
                    startIconView.setContentDescription(contentDescription);
                }
            }
            // The icon is checkable unless the attribute explicitly says false.
            startIconView.setCheckable(attributes.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }

        // Falls back to the minimum touch target dimension when no size is given; a negative value
        // is rejected with IllegalArgumentException.
        int iconSize = attributes.getDimensionPixelSize(R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (iconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        // A size of 0 equals the field's starting value, so in that case the view's minimum width
        // and height are left unchanged.
        if (iconSize != startIconSize) {
            startIconSize = iconSize;
            startIconView.setMinimumWidth(iconSize);
            startIconView.setMinimumHeight(iconSize);
        }
        if (attributes.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            startIconScaleType = IconHelper.toScaleType(attributes.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            startIconView.setScaleType(startIconScaleType);
        }

        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        // A missing appearance attribute yields resource id 0.
        TextViewCompat.setTextAppearance(prefixTextView, attributes.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (attributes.hasValue(R.styleable.TextInputLayout_prefixTextColor)) prefixTextView.setTextColor(attributes.getColor(R.styleable.TextInputLayout_prefixTextColor, 0));
        CharSequence prefix = attributes.getText(R.styleable.TextInputLayout_prefixText);
        // An empty prefix is stored as null, so updateVisibility below hides the label. For
        // example, "" gives prefixText null, while the view's text is still set to the raw value.
        prefixText = (TextUtils.isEmpty(prefix)) ? null : prefix;
        prefixTextView.setText(prefix);
        updateVisibility();

        // The icon is added first, so it sits before the prefix in the horizontal row.
        addView(startIconView);
        addView(prefixTextView);
    }

    /**
     * Returns early, changing nothing, while textInputLayout.getEditText() is null.
     */
    public final void updatePrefixPadding() {
        TextView editText = textInputLayout.getEditText();
        if (editText == null) return;
        // With the icon showing, the prefix gets no start padding and follows the icon directly.
        // Otherwise it reuses the edit text's start padding so that it lines up with the typed
        // text.
        int startPadding = startIconView.getVisibility() == VISIBLE ? 0 : ViewCompat.getPaddingStart(editText);
        int topPadding = editText.getCompoundPaddingTop();
        // The end padding is a fixed dimension that separates the prefix from the input text.
        int suffixSpace = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int bottomPadding = editText.getCompoundPaddingBottom();
        // Align the prefix with the edit text's paddings
        ViewCompat.setPaddingRelative(prefixTextView, startPadding, topPadding, suffixSpace, bottomPadding);
    }

    public final void updateVisibility() {
        // For example, prefixText "Rp" with hintEnabled false gives VISIBLE. A null prefix, or
        // hintEnabled true, gives GONE.
        int prefixTextVisible = prefixText != null && !hintEnabled ? VISIBLE : GONE;
        // The strip stays visible as long as at least one child is visible; an INVISIBLE icon
        // counts as not visible.
        setVisibility(startIconView.getVisibility() == VISIBLE || prefixTextVisible == VISIBLE ? VISIBLE : GONE);
        prefixTextView.setVisibility(prefixTextVisible);
        // The owning layout is asked to relayout because the strip's visible content may have
        // changed.
        textInputLayout.requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refresh the prefix padding after each measure
        updatePrefixPadding();
    }

    public final void setStartIconDrawable(Drawable icon) {
        startIconView.setImageDrawable(icon);
        // A non-null icon is tinted, shown, and has its tint refreshed. A null icon hides the icon
        // and strips its click listeners and content description.
        if (icon != null) {
            IconHelper.applyIconTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            IconHelper.refreshIconTint(textInputLayout, startIconView, startIconTintList);
        } else {
            setStartIconVisible(false);
            // Clear the click listeners and the content description
            View.OnLongClickListener longClickListener = startIconLongClickListener;
            startIconView.setOnClickListener(null);
            IconHelper.updateClickable(startIconView, longClickListener);
            startIconLongClickListener = null;
            startIconView.setOnLongClickListener(null);
            IconHelper.updateClickable(startIconView, null);
            if (startIconView.getContentDescription() != null) {
                startIconView.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        // Acts only when the requested state differs from the current one, so repeated calls cause
        // no padding or layout work.
        if (startIconView.getVisibility() == VISIBLE != visible) {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }
}
