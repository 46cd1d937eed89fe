/*
 * Edits the footer list's layout params. A fixed height in dp wins over a ratio. With only a
 * ratio, the height becomes 0 and the ratio is set as the ConstraintLayout dimension ratio. With
 * neither value, the params stay unchanged.
 */
package biz.i20.alridor.list.footer;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.text.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LayoutHeightSetter extends Lambda<Unit> implements Function1<ViewGroup.LayoutParams, Unit> {
    final Float height;
    final Float ratio;

    LayoutHeightSetter(final Float height, final Float ratio) {
        super(1);
        this.height = height;
        this.ratio = ratio;
    }

    public final void applyLayout(@NonNull final ViewGroup.LayoutParams it) {
        // Throws ClassCastException unless the params belong to a child of a ConstraintLayout.
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) it;
        if (height != null) {
            // intValue truncates before the dp conversion, so a height of 48.7 becomes dpToPx(48).
            params.height = ViewExtensionsKt.dpToPx(height.intValue());
        } else if (ratio != null) {
            params.height = 0;
            params.dimensionRatio = String.valueOf(ratio.floatValue());
        }
    }

    @Override
    public Unit invoke(final ViewGroup.LayoutParams it) {
        applyLayout(it);
        return Unit.INSTANCE;
    }
}
