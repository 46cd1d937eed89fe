/*
 * Standalone styler that does not build on body text. It centres the text and sets one fixed
 * saas_red colour instead of a state list. It also sets size 14 and equal 8dp padding on every
 * side.
 */
package biz.i20.alridor.widget.text.style;

import static app.ui.text.ViewExtensionsKt.dpToPx;

import android.view.Gravity;
import android.widget.TextView;

import biz.alridor.ids.ColorIds;

public final class CenteredTextStyler extends TextStyler {
    @Override
    public void apply(TextView tv) {
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(androidx.core.content.ContextCompat.getColor(tv.getContext(), ColorIds.saas_red));
        tv.setTextSize(14f);
        int padding = dpToPx(8);
        tv.setPadding(padding, padding, padding, padding);
    }
}
