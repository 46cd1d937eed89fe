/*
 * Creates a vertical, full-width, content-height LinearLayout that uses a caller-chosen divider
 * drawable and show-divider flags. It also adds 16dp of top padding. Both values are fixed when
 * the factory is constructed and are reused for every layout it creates.
 */
package biz.i20.alridor.listpage.layout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.text.ViewExtensionsKt;

public final class CustomDividerLayoutFactory extends LayoutFactory {
    private final Drawable divider;
    private final int showDividers;


    public CustomDividerLayoutFactory(Drawable divider, int showDividers) {
        this.divider = divider;
        this.showDividers = showDividers;
    }

    public CustomDividerLayoutFactory(Drawable divider) {
        // When only a drawable is given, dividers appear between children only, not before the
        // first or after the last.
        this(divider, LinearLayout.SHOW_DIVIDER_MIDDLE);
    }


    @Override
    public LinearLayout createLayout(Context ctx, LayoutInflater inflater) {
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setDividerDrawable(divider);
        list.setShowDividers(showDividers);
        // The 16dp is converted to pixels and applied to the top edge only.
        list.setPadding(0,ViewExtensionsKt.dpToPx(16),0,0);
        return list;
    }

}
