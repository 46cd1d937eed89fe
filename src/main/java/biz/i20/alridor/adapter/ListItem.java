package biz.i20.alridor.adapter;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.items.ModelAbstractItem;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem<Model, VH extends RecyclerView.ViewHolder> extends ModelAbstractItem<Model, VH> {

    public ListItem(Model model) {
        super(model);
    }

    /**
     * Uses getType() as the layout resource, which lets subclasses choose the view type.
     */
    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    /** The view type; by default the layout (items name one of type, layout res or layout id). */
    @Override
    public int getType() {
        return getLayoutRes();
    }

    /** The layout of this item; by default its type. */
    public int getLayoutId() {
        return getType();
    }

    /** Subclasses build their view holder here, or override getViewHolder(View) itself. */
    public VH createViewHolder(View v) {
        throw new UnsupportedOperationException(getClass().getName() + " builds no view holder");
    }

    @Override
    public VH getViewHolder(View v) {
        return createViewHolder(v);
    }

    /** Subclasses bind here, or override bindView itself. */
    public void bindViewHolder(VH holder, List<? extends Object> payloads) {
        super.bindView(holder, (List) payloads);
    }

    @Override
    public void bindView(VH holder, List<? extends Object> payloads) {
        bindViewHolder(holder, payloads);
    }

    @Override
    public boolean equals(Object other) {
        // Two items are equal when their models are equal, whatever their subclass or view holder.
        if (other instanceof ListItem<?, ?>)
            return Intrinsics.areEqual(getModel(), ((ListItem) other).getModel());

        return false;
    }

    /**
     * Returns null by default, meaning no partial-update payload and a full rebind.
     */
    public Bundle createPayload(ListItem<?, ?> other) {
        return null;
    }

    @Override
    public String toString() {
        return String.valueOf(getModel());
    }

}
