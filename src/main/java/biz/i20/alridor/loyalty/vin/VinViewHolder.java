/*
 * Holds the value text and cancel icon of a VIN row, looked up once when the holder is built so
 * binding does not search the view tree again.
 */
package biz.i20.alridor.loyalty.vin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import biz.alridor.ids.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class VinViewHolder extends RecyclerView.ViewHolder {
    private final TextView valueView;
    private final View cancelView;
    public VinViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        // Each lookup throws if the layout lacks the view, so a wrong layout fails when the holder
        // is created.
        TextView textView = (TextView) view.findViewById(ViewIds.value);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.value");
        this.valueView = textView;
        ImageView imageView = (ImageView) view.findViewById(ViewIds.cancel);
        Intrinsics.checkNotNullExpressionValue(imageView, "itemView.cancel");
        this.cancelView = imageView;
    }

    public final View getCancelView() {
        return this.cancelView;
    }

    public final TextView getValueView() {
        return this.valueView;
    }
}
