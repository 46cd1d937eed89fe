/*
 * Applies a per-level left margin to a view's layout parameters; NestedOptionItem passes it as the
 * function given to editLayoutParams.
 */
package biz.i20.alridor.filter.nested;

import app.ui.text.ViewExtensionsKt;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Sets the left margin to 24dp per nesting level.
final class NestingIndent extends Lambda implements Function1 {
    /**
     * Captured at construction; every invocation uses this same level.
     */
    final int $nestingLevel;

    NestingIndent(int nestingLevel) {
        super(1);
        this.$nestingLevel = nestingLevel;
    }

    public final void applyLeftMargin(@NonNull ViewGroup.LayoutParams it) {
        int nestingLevel = this.$nestingLevel;
        ViewGroup.MarginLayoutParams params;
        // Parameters without margins are left unchanged, so no indent is applied to them.
        if (it instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) it;
        } else {
            params = null;
        }

        if (params != null) {
            // ViewExtensionsKt.dpToPx(24) is multiplied by the level; for example level 2 gives twice that
            // value.
            params.leftMargin = ViewExtensionsKt.dpToPx(24) * nestingLevel;
        }

    }

    @Override
    public Object invoke(Object params) {
        this.applyLeftMargin((ViewGroup.LayoutParams) params);
        return Unit.INSTANCE;
    }
}
