/*
 * Abstract data-binding base holding an image and a label text view, with a protected QrCodeItem
 * field and no setter declared here.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.qrcode.QrCodeItem;

public abstract class ItemTextBinding
extends ViewDataBinding {
    public final ImageView image;
    protected QrCodeItem item;
    public final TextView factoryLabel;

    /**
     * The order is text view first, then image, which is the reverse of the field order.
     */
    protected ItemTextBinding(Object object, View view, int n, TextView textView, ImageView imageView) {
        super(object, view, n);
        this.factoryLabel = textView;
        this.image = imageView;
    }
}
