/*
 * Binds one GroupSelectionItemVm to a picker row. The group's details go into the included
 * text-image view, and a checkbox both reflects and edits the checked state. Checking writes to
 * the model and to the interactor, and a tap anywhere on the row clicks the checkbox. Rows whose
 * model is not mutable hide the checkbox and are not clickable.
 */
package biz.i20.alridor.groups.picker.item;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.ui.text.ViewExtensionsKt;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.binding.ViewGroupPickerItemBinding;
import biz.i20.alridor.binding.TextImageTextBinding;
import biz.i20.alridor.ng.engine.component.list.entity.group.ListGroupVm;
import biz.i20.alridor.ui.groups.picker.GroupSelectionInteractor;

import kotlin.jvm.internal.Intrinsics;

public final class GroupSelectionViewHolder extends BindingViewHolder<GroupSelectionItemVm, ViewGroupPickerItemBinding> {
    private final GroupSelectionInteractor interactor;

    public GroupSelectionViewHolder(ViewGroupPickerItemBinding binding, GroupSelectionInteractor interactor) {
        super(binding);
        this.interactor = interactor;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void bind(GroupSelectionItemVm model) {
        super.bind(model);
        // The display model is rebuilt from the group on every bind, using the binding's context.
        final ListGroupVm groupVm = ListGroupVm.Companion.create(BindingExtensionsKt.getContext(getBinding()), model.getGroup());
        // A row tap is routed through performClick so that the checkbox listener below handles
        // both paths the same way.
        getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ((ViewGroupPickerItemBinding) GroupSelectionViewHolder.this.getBinding()).checkBox.performClick();
            }
        });
        TextImageTextBinding inner = ((ViewGroupPickerItemBinding) getBinding()).includedView;
        Intrinsics.checkNotNullExpressionValue(inner, "binding.inner");
        groupVm.bind(inner);
        ((ViewGroupPickerItemBinding) getBinding()).checkBox.setOnCheckedChangeListener(null);
        // The listener was removed just above, so restoring the state of a recycled row does not
        // reach the interactor as a user change for this model or a previous one.
        CheckBox checkBox = ((ViewGroupPickerItemBinding) getBinding()).checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
        checkBox.setChecked(model.isChecked());
        ((ViewGroupPickerItemBinding) getBinding()).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                model.setChecked(checked);
                GroupSelectionViewHolder.this.getInteractor().setGroupChecked(model.getGroup().getId(), checked);
            }
        });
        View view = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        // This must come after setOnClickListener, which makes a view clickable, so that a
        // non-mutable row ends up not clickable.
        view.setClickable(model.isMutable());
        CheckBox checkBox2 = ((ViewGroupPickerItemBinding) getBinding()).checkBox;
        Intrinsics.checkNotNullExpressionValue(checkBox2, "binding.checkbox");
        ViewExtensionsKt.setVisibleOrGone(checkBox2, model.isMutable());
    }

    public final GroupSelectionInteractor getInteractor() {
        return this.interactor;
    }
}
