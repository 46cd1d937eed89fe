/*
 * List item for the single add row. It carries an empty payload, a fixed layout and identifier 1,
 * and it creates an AddLoyaltyViewHolder for its view.
 */
package biz.i20.alridor.loyalty.repo.view;

import android.view.View;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddLoyaltyItemModel extends ListItem<String, AddLoyaltyViewHolder> {
    private final int layoutRes;
    private long identifier;

    public AddLoyaltyItemModel() {
        super("");
        this.layoutRes = LayoutIds.loyalty_add_social_link;
        // Because the identifier is fixed, the adapter sees every instance as the same row unless
        // setIdentifier changes it.
        this.identifier = 1;
    }

    @NotNull
    @Override
    public AddLoyaltyViewHolder getViewHolder(@NotNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        return new AddLoyaltyViewHolder(v);
    }

    @Override
    public long getIdentifier() {
        return this.identifier;
    }

    @Override
    public void setIdentifier(long identifier) {
        this.identifier = identifier;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Equal to any other add row, so the adapter treats every instance as the
        // same unchanged row.
        return other instanceof AddLoyaltyItemModel;
    }

    @Override
    public int hashCode() {
        // Constant for the class, which matches equals: all instances are equal, so all hash the
        // same.
        return AddLoyaltyItemModel.class.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }
}
