/*
 * Binds one EntityWrapper into an access list row and shows the entity's name string as the row's
 * text.
 */
package biz.i20.alridor.c0.access;

import android.widget.TextView;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.ViewAccessListItemBinding;
import biz.i20.data.database.wrapper.EntityWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class AccessListViewHolder
    extends BindingViewHolder<EntityWrapper, ViewAccessListItemBinding> {
    public AccessListViewHolder(ViewAccessListItemBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding,"binding");
    }

    @Override
    public void bind(EntityWrapper model) {
        Intrinsics.checkNotNullParameter(model,"model");
        super.bind(model);
        TextView textView = getBinding().text;
        Intrinsics.checkNotNullExpressionValue(textView,"binding.title");
        // Whatever getString returns for the "name" key goes straight to the text view, with no
        // formatting.
        textView.setText(model.getString("name"));
    }
}
