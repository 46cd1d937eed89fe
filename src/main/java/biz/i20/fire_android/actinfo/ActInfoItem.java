/*
 * Wraps one ActInfoVm as an adapter item with a layout, a view holder built from a TextPairBinding
 * and a fixed identifier; its equality rests on the view model alone, which is what the diff
 * callback's content check uses.
 */
package biz.i20.fire_android.actinfo;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

import biz.talretix.fire_android.LayoutIds;
import biz.i20.fire_android.adapter.BaseAdapter;
import biz.i20.fire_android.binding.TextPairBinding;

public final class ActInfoItem extends BaseAdapter<ActInfoVm, ActInfoViewHolder> {
    private final ActInfoVm vm;
    private final int layoutId;
    private long identifier;


    public ActInfoItem(final ActInfoVm vm) {
        super(vm);
        Intrinsics.checkNotNullParameter(vm, "vm");
        this.vm = vm;
        this.layoutId = LayoutIds.item_broadcast_info;
        // Every instance starts with this same identifier, so a newly submitted item is matched to
        // the one already shown.
        this.setIdentifier(4236L);
    }

    @Override
    protected ActInfoViewHolder createHolder(final ViewDataBinding viewDataBinding) {
        Intrinsics.checkNotNullParameter(viewDataBinding, "binding");
        // The cast requires the item's layout to inflate into a TextPairBinding.
        return new ActInfoViewHolder((TextPairBinding)viewDataBinding);
    }

    public final ActInfoVm getVm() {
        return this.vm;
    }

    @Override
    public long getIdentifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(final Object o) {
        final ActInfoItem actInfoItem = ((o instanceof ActInfoItem) ? (ActInfoItem)o : null);
        final ActInfoVm vm = this.vm;
        ActInfoVm otherVm;
        if (actInfoItem != null) {
            otherVm = actInfoItem.vm;
        }
        else {
            otherVm = null;
        }
        // A non-ActInfoItem yields a null other vm, and this vm is non-null after construction, so
        // the result is then false.
        return Intrinsics.areEqual(otherVm, vm);
    }

    @Override
    public void setIdentifier(final long identifier) {
        this.identifier = identifier;
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }
}
