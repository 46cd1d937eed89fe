/*
 * A list entry component that behaves like EntityListComponent except that its view gets an opaque
 * white background once it has been created.
 */
package biz.i20.alridor.collection.list;

import android.view.View;

import biz.i20.alridor.component.Component;
import biz.i20.data.database.wrapper.ViewComponentObject;

import kotlin.jvm.internal.Intrinsics;

public final class WhiteBackgroundItem extends EntityListComponent {
    public WhiteBackgroundItem(ViewComponentObject obj, Component parentComponent) {
        super(obj, parentComponent);
        Intrinsics.checkNotNullParameter(obj, "obj");
    }

    @Override
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewCreated(v);
        // -1 is the ARGB int 0xFFFFFFFF, opaque white; set after super so it takes effect over any
        // background the parent's view setup applied.
        v.setBackgroundColor(-1);
    }
}
