/*
 * A Kotlin lambda passed to editLayoutParams that sets a section header's margins based on its
 * holder's position.
 */
package biz.i20.alridor.sectionheader;

import android.view.ViewGroup;

import app.ui.text.ViewExtensionsKt;
import biz.i20.alridor.cardholder.CardViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MarginAdjuster extends Lambda implements Function1 {
    private final CardViewHolder parentHolder;

    MarginAdjuster(CardViewHolder cardViewHolder) {
        super(1);
        this.parentHolder = cardViewHolder;
    }

    public final void applyMargins(ViewGroup.LayoutParams layoutParams) {
        // 8 dp in pixels, used for both margins. Position 0 gets a top of 0 and a bottom of 8 dp;
        // any other position gets 8 dp above and below.
        int adjustment = ViewExtensionsKt.dpToPx(8);
        // the first header gets no top margin; the bottom margin always stays
        int top = adjustment;
        if (parentHolder.getPosition() == 0) {
            top = 0;
        }
        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, top, 0, adjustment);
    }

    @Override
    public Object invoke(Object params) {
        applyMargins((ViewGroup.LayoutParams) params);
        return Unit.INSTANCE;
    }
}
