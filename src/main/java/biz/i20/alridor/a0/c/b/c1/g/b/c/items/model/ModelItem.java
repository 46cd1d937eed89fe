/*
 * Shows a component as a row. The component creates its own view and is handed that view again on
 * every bind, while the item supplies only a bare holder.
 */
package biz.i20.alridor.a0.c.b.c1.g.b.c.items.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.component.Component;

import java.util.List;

public final class ModelItem extends ListItem<Component, ModelViewHolder> {

    public ModelItem(Component model) {
        super(model);
    }

    @Override
    public void bindView(ModelViewHolder holder, List<? extends Object> payloads) {
        super.bindView(holder, payloads);
        getModel().onViewCreated(holder.itemView);
    }

    @Override
    public int getType() {
        // Rows share a view type when their component objects have the same type and version; for
        // example, type banner and version 3 hash the string banner_3.
        return (getModel().getComponentObject().getType() + "_" + getModel().getComponentObject().getVersion()).hashCode();
    }

    @Override
    public int getLayoutRes() {
        return 0;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        return getModel().createView(ctx, parent);
    }

    @Override
    public ModelViewHolder createViewHolder(View v) {
        return new ModelViewHolder(v);
    }


}
