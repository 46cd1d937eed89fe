/*
 * Supplies the one-argument Kotlin function that SpacingBlock passes to editLayoutParams to set a
 * fixed top margin in pixels.
 */
package biz.i20.alridor.filterblock;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Replaces the top margin of margin-aware layout params; other params are left untouched. */
final class TopMarginSetter extends Lambda implements Function1 {
    final int topMargin;

    TopMarginSetter(int topMargin) {
        super(1);
        this.topMargin = topMargin;
    }

    public final void setTopMargin(ViewGroup.LayoutParams it) {
        // A null or non-margin argument becomes null and is skipped; left, right and bottom
        // margins are rewritten with their own current values.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) (!(it instanceof ViewGroup.MarginLayoutParams) ? null : it);
        if (params != null) {
            params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin);
        }
    }

    @Override
    public Object invoke(Object o) {
        setTopMargin((ViewGroup.LayoutParams) o);
        return Unit.INSTANCE;
    }
}
