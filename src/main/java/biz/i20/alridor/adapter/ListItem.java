package biz.i20.alridor.adapter;

import android.os.Bundle;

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
        return getType();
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
