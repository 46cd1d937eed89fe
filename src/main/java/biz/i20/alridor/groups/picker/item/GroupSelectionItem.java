/*
 * Wraps one GroupSelectionItemVm as a row of the group picker. Its identifier is the group id, and
 * its equality compares the wrapped models; a diff of old and new rows relies on both.
 * createViewHolder binds the inflated layout and passes the interactor on, so check changes made
 * in a row reach the shared selection.
 */
package biz.i20.alridor.groups.picker.item;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ViewGroupPickerItemBinding;
import biz.i20.alridor.ui.groups.picker.GroupSelectionInteractor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GroupSelectionItem extends ListItem<GroupSelectionItemVm, GroupSelectionViewHolder> {
    private final int layoutId;
    private final GroupSelectionInteractor interactor;
    /**
     * Starts as the group id; setIdentifier can overwrite it.
     */
    private long itemId;

    public GroupSelectionItem(GroupSelectionItemVm model, GroupSelectionInteractor interactor) {
        super(model);
        this.interactor = interactor;
        this.layoutId = LayoutIds.view_group_picker_item;
        itemId = model.getGroup().getId();
    }

    @Override
    public void bindView(GroupSelectionViewHolder holder, List<?> payloads) {
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }


    @Override
    public GroupSelectionViewHolder createViewHolder(View v) {
        // checkNotNull throws NullPointerException when DataBindingUtil finds no binding, so the
        // view must come from a data-binding layout.
        ViewDataBinding binding = DataBindingUtil.bind(v);
        Intrinsics.checkNotNull(binding);
        ViewGroupPickerItemBinding checkBinding = (ViewGroupPickerItemBinding) binding;
        GroupSelectionInteractor interactor = this.interactor;
        return new GroupSelectionViewHolder(checkBinding, interactor);
    }

    @Override
    public long getIdentifier() {
        return itemId;
    }

    @Override
    public void setIdentifier(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public boolean equals(Object other) {
        // Two rows are equal when their models are equal, meaning the same group, checked state
        // and mutability.
        return other instanceof GroupSelectionItem && Intrinsics.areEqual((Object) ((GroupSelectionItemVm) ((GroupSelectionItem) other).getModel()), (Object) ((GroupSelectionItemVm) getModel()));
    }
}
