/*
 * Wraps a collection-flow component whose view is built by an arrangement from
 * Arrangement.ArrangementFactory. createView hands inflation to the arrangement; onViewCreated
 * then sets a top margin and calls the arrangement's release, so createView must run first.
 */
package biz.i20.alridor.filterblock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.collection.rx.CollectionFlowComponent;
import biz.i20.alridor.filterblock.arrangement.Arrangement;
import biz.i20.data.database.wrapper.PageViewModel;

import app.ui.util.ViewGroupUtilsKt;
import app.ui.text.ViewExtensionsKt;

public final class SpacingBlock extends CollectionFlowComponent {

    private final int spacing;
    private final Arrangement arrangement;

    public SpacingBlock(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        this.spacing = obj.getInt("spacing");
        this.arrangement = Arrangement.ArrangementFactory.create(this);
    }

    @Override
    public void onViewCreated(View v) {
        super.onViewCreated(v);
        int spacing = this.spacing;
        // The "spacing" value is treated as dp and converted before it becomes the top margin.
        ViewGroupUtilsKt.editLayoutParams(v, new TopMarginSetter(ViewExtensionsKt.dpToPxScaled(spacing)));
        this.arrangement.release();
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return this.arrangement.inflate(ctx, parent);
    }
}
