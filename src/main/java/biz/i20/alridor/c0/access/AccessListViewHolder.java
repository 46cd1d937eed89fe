package biz.i20.alridor.c0.access;

import android.widget.TextView;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ViewAccessListItemBinding;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.h0.d.l_2;

public final class AccessListViewHolder
    extends BindingViewHolder<EntityWrapper, ViewAccessListItemBinding> {
    public AccessListViewHolder(ViewAccessListItemBinding binding) {
        super(binding);
        l_2.g(binding,"binding");
    }

    @Override
    public void bindItem(EntityWrapper model) {
        l_2.g(model,"model");
        super.bindItem(model);
        TextView textView = getBinding().title;
        l_2.f(textView,"binding.title");
        textView.setText(model.getString("name"));
    }
}
