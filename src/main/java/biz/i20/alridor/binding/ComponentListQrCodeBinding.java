/*
 * Declares a QR code list item binding that keeps only its image view as a field; the text view
 * passed to the constructor is not stored.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ComponentListQrCodeBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;

    protected ComponentListQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
