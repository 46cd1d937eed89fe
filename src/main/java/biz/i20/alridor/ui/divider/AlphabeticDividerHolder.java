/*
 * View holder for an alphabetic divider row; it writes the model string into the binding's single
 * text view.
 */
package biz.i20.alridor.ui.divider;

import android.widget.TextView;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.binding.SingleTextBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AlphabeticDividerHolder extends BindingViewHolder<String, SingleTextBinding> {

    public AlphabeticDividerHolder(SingleTextBinding binding) {
        super(binding);
        Intrinsics.checkNotNullParameter(binding, "binding");
    }

    @Override
    public void bind(String model) {
        Intrinsics.checkNotNullParameter(model, "model");

        // The base bind runs first, then the label text is set from the model.
        super.bind(model);

        TextView tv = (getBinding()).text;
        Intrinsics.checkNotNullExpressionValue(tv, "binding.text");
        tv.setText(model);
    }
}
