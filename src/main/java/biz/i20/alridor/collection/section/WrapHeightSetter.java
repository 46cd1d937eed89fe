/*
 * Kotlin function object whose shared INSTANCE SectionGapListComponent hands to editLayoutParams,
 * so the no-data container's layout params get a WRAP_CONTENT height.
 */
package biz.i20.alridor.collection.section;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Sets the layout height to wrap its content
final class WrapHeightSetter extends Lambda implements Function1 {
    public static final WrapHeightSetter INSTANCE = new WrapHeightSetter();

    WrapHeightSetter() {
        super(1);
    }

    public final void wrapHeight(ViewGroup.LayoutParams it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public Object invoke(Object obj) {
        // The generic entry point casts to LayoutParams, so any other argument fails with
        // ClassCastException, and returns Unit.
        wrapHeight((ViewGroup.LayoutParams) obj);
        return Unit.INSTANCE;
    }
}
