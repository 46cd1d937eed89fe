/*
 * Binds a list item's model into a data-binding layout and exposes the holder itself to the layout
 * as the viewHolder variable. bindBaseItem takes the model and an optional Bundle payload from the
 * item. bindWithPayloads then chooses between a full bind and a partial payload bind. Subclasses
 * override bind or bindPayloads to fill the layout.
 */
package biz.i20.alridor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.BR;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class BindingViewHolder<Model, Binding extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private final Binding binding;

    public final Context getContext() {
        final View view = this.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        final Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        return context;
    }

    public void bind(Model model) {
        binding.setVariable(BR.viewHolder, this);
    }

    public void bindPayloads(Model model, Bundle payloads) {
        bind(model);
    }

    public final void bindWithPayloads(Model model, Bundle payloads) {
        // The variable is set here as well as in bind, so overrides of bind or bindPayloads that
        // skip super still expose the holder.
        binding.setVariable(BR.viewHolder, this);
        // An empty Bundle means a full rebind, and that includes the empty one bindBaseItem
        // creates when no Bundle payload arrives.
        if (payloads.isEmpty()) {
            bind(model);
        } else {
            bindPayloads(model, payloads);
        }
    }

    public final void bindBaseItem(ListItem<Model, ?> baseItem, List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(baseItem, "baseItem");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        final Model model = baseItem.getModel();
        // Only the first payload is read. For example, payloads [bundle, other] uses bundle, while
        // ["x"] or [] fall back to an empty Bundle.
        Object payload = CollectionsKt.firstOrNull(payloads);
        final Bundle payloadBundle;
        if (!(payload instanceof Bundle))
            payload = null;
        payloadBundle = (Bundle) payload;
        if (payloadBundle == null)
            bindWithPayloads(model, new Bundle());
        else
            bindWithPayloads(model, payloadBundle);
    }

    public final Binding getBinding() {
        return binding;
    }

    public BindingViewHolder(final Binding binding) {
        // binding.getRoot() is passed to super before the null check runs, so a null binding fails
        // before that check.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }
}
