/*
 * List row for one LoyaltyVm, drawn with the item_vin_shassi layout through a VinViewHolder.
 * bindView writes the model's value into the text view and shows or hides the cancel icon, and the
 * layout id serves as the view type.
 */
package biz.i20.alridor.loyalty.vin;

import android.view.View;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VinItem extends ListItem<LoyaltyVm, VinViewHolder> {
    private final int layoutId = LayoutIds.item_vin_shassi;
    private long identifier;
    public VinItem(LoyaltyVm loyaltyVm) {
        super(loyaltyVm);
        Intrinsics.checkNotNullParameter(loyaltyVm, "model");
        // Starts as the id's String hashCode widened to long, so id "a" gives 97 and items with
        // equal ids share an identifier.
        identifier = loyaltyVm.getId().hashCode();
    }

    @Override
    public void bindView(VinViewHolder holder, List<?> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        // The base binding runs first, then the value text and cancel icon are set from the
        // current model.
        super.bindView(holder, list);
        holder.getValueView().setText(getModel().getValue());
        // The cancel icon is shown only for enabled entries
        ViewExtensionsKt.setVisibleOrGone(holder.getCancelView(), getModel().isEnabled());
    }

    @Override
    public VinViewHolder getViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        return new VinViewHolder(view);
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public boolean equals(Object obj) {
        // Items compare equal when their models are equal, whatever identifier was set through setIdentifier.
        VinItem vinItem = (VinItem) (!(obj instanceof VinItem) ? null : obj);
        LoyaltyVm vm = vinItem != null ? (LoyaltyVm) vinItem.getModel() : null;
        return Intrinsics.areEqual(vm, getModel());
    }

    @Override
    public void setIdentifier(long identifier) {
        // Overrides the id-derived identifier; getIdentifier() returns whatever was set last.
        this.identifier = identifier;
    }

    @Override
    public int getType() {
        // The layout id is the view type, so all VinItems share one view type and one kind of
        // holder.
        return layoutId;
    }
}
