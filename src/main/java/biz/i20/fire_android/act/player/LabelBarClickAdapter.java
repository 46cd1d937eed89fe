/*
 * Forwards label-bar clicks to a Kotlin one-argument function, passing it only the clicked
 * FiregramLabel.
 */
package biz.i20.fire_android.act.player;

import biz.i20.fire_android.widget.firegram.labelbar.LabelContainer;
import biz.i20.fire_android.widget.firegram.model.FiregramLabel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class LabelBarClickAdapter implements LabelContainer.LabelClickListener {
    private final Function1 function;

    LabelBarClickAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onLabelClick(FiregramLabel firegramLabel, float relativePosition) {
        // relativePosition is dropped, so the function cannot tell where on the bar the click
        // landed; a null return from it fails the check.
        Intrinsics.checkNotNullExpressionValue(this.function.invoke(firegramLabel), "invoke(...)");
    }
}
