package biz.i20.alridor.c0.access;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ViewAccessListItemBinding;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * List row for one EntityWrapper; its stable id prefers the program id and falls back to the
 * entity id.
 */
public final class AccessListItem
    extends ListItem<EntityWrapper, AccessListViewHolder> {
    private final int layoutRes = LayoutIds.view_access_list_item;
    private long itemId;

    public AccessListItem(EntityWrapper entity) {
        super(entity);
        Intrinsics.checkNotNullParameter(entity,"entity");
        // A missing program id, or one of zero or below, is dropped, so for example a program id of 0 with entity id
        // 42 gives item id 42, while a program id of 7 gives 7.
        Integer num = getModel().getProgramId();
        if (num == null || !(num.intValue() > 0)) {
            num = null;
        }
        this.itemId = num != null ? num.intValue() : getModel().getEntityId();
    }

    @Override
    public void bindViewHolder(AccessListViewHolder holder, List<? extends Object> list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        super.bindViewHolder(holder, list);
        holder.bind(getModel());
    }

    @Override
    public AccessListViewHolder createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        ViewDataBinding binding = DataBindingUtil.bind(view);
        Intrinsics.checkNotNull(binding);
        return new AccessListViewHolder((ViewAccessListItemBinding) binding);
    }

    @Override
    public long getIdentifier() {
        return this.itemId;
    }

    @Override
    public int getLayoutRes() {
        return this.layoutRes;
    }

    /**
     * Two rows are equal when their models are equal, regardless of item id.
     */
    @Override
    public boolean equals(Object other) {
        return (other instanceof AccessListItem) &&
            Intrinsics.areEqual(((AccessListItem)other).getModel(), getModel());
    }

    @Override
    public void setIdentifier(long id) {
        this.itemId = id;
    }
}
