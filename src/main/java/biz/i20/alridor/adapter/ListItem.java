package biz.i20.alridor.adapter;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import f.m.a.z.c_2;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem<Model, VH extends RecyclerView.d0> extends c_2<Model, VH> {

    public ListItem(Model model) {
        super(model);
    }

    /**
     * Uses z() as the item type, which lets subclasses choose the view type.
     */
    @Override
    public int c() {
        return z();
    }

    @Override
    public boolean equals(Object other) {
        // Two items are equal when their models are equal, whatever their subclass or view holder.
        if (other instanceof ListItem<?, ?>)
            return Intrinsics.c(B(), ((ListItem) other).B());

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
        return String.valueOf(B());
    }

}
