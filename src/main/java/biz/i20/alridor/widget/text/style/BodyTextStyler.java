/*
 * Sets the base body-text look: dark primary text colour state list, size 14, 16dp side and 8dp
 * top and bottom padding, and an 8dp gap for compound drawables.
 */
package biz.i20.alridor.widget.text.style;

import static app.ui.text.ViewExtensionsKt.dpToPx;

import android.widget.TextView;

import biz.alridor.ids.ColorIds;

public class BodyTextStyler extends TextStyler {

    @Override
    public void apply(TextView tv) {
        tv.setTextColor(androidx.core.content.ContextCompat.getColorStateList(tv.getContext(), ColorIds.text_dark_primary));
        tv.setTextSize(14f);
        tv.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8));
        tv.setCompoundDrawablePadding(dpToPx(8));
    }
}
