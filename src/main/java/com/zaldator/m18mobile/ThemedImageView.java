/*
 * An ImageView that takes the theme's selectable-item background as its touch feedback. It can be
 * tinted through a colour filter and drops to 10% opacity when disabled.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.TypedValue;
import android.widget.ImageView;

public class ThemedImageView extends ImageView {

    public ThemedImageView(Context context) {
        super(context);
        setBackgroundResource(getSelectableBackgroundRes(context));
    }

    // Resolves the theme's selectable item background, preferring the borderless variant
    public static int getSelectableBackgroundRes(Context context) {
        Resources resources = context.getResources();
        // An attribute of that name defined in the app's own package is tried first; getIdentifier
        // returns 0 when there is none.
        int identifier = resources.getIdentifier("selectableItemBackgroundBorderless", "attr",
                context.getPackageName());

        if (identifier == 0) {
            // The platform's borderless attribute exists only from API 21, so older devices fall
            // back to the bordered one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                identifier = android.R.attr.selectableItemBackgroundBorderless;
            } else {
                identifier = android.R.attr.selectableItemBackground;
            }
        }
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(identifier, typedValue, true);
        // resourceId stays 0 when the attribute does not resolve, and setBackgroundResource(0)
        // then leaves the view with no background.
        return typedValue.resourceId;
    }

    public void setTint(final int tint) {
        // SRC_ATOP paints the tint only over the image's opaque pixels and keeps its transparency.
        this.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling the view again restores full opacity.
        setAlpha(enabled ? 1f : 0.1f);
    }
}
