/*
 * Abstract binding for a list item with a title label and a subtitle label. A concrete subclass
 * implements setViewModel to fill them from an AddresseeItem held in the protected
 * SubtitledItemAddresseeItem field. The image view passed to the constructor is not kept, so only
 * the two labels are reachable.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.rolepicker.addressee.AddresseeItem;

public abstract class SubtitledItemBinding extends ViewDataBinding {
    // variables
    protected AddresseeItem SubtitledItemAddresseeItem;
    // Property setters
    public abstract void setViewModel(@Nullable AddresseeItem viewModel);
    // views
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    protected SubtitledItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @Nullable ImageView imageView
        , @Nullable TextView subtitleText
        , @Nullable TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
