/*
 * Renders string content as a QR code image inside a data-bound list item and carries the flagged
 * and wrong validation state that ValidatedItem asks for. Each bind builds a fresh bitmap from
 * content, sized and hinted by qrConfig, and puts it in the binding's image view. Holders are
 * marked non-recyclable, so every item keeps its own view. The flagged state lives in a plain
 * field, while wrong is written through a BooleanObservable delegate keyed by the property
 * metadata in delegatedProperties.
 */
package biz.i20.alridor.qrcode;

import android.graphics.Bitmap;
import android.view.View;

import biz.i20.alridor.binding.ItemTextBinding;
import biz.i20.alridor.profile.edit.BindingViewHolder;
import biz.i20.alridor.profile.edit.BooleanObservable;
import biz.i20.alridor.profile.edit.DataBindingItem;
import biz.i20.alridor.profile.edit.ValidatedItem;

import com.google.zxing.EncodeHintType;

import net.glxn.qrgen.android.QRCode;

import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class QrCodeItem extends DataBindingItem<ItemTextBinding> implements ValidatedItem {

    // Property metadata handed to the delegate backing "wrong"
    static final KProperty<?>[] delegatedProperties = {
            Reflection.mutableProperty1(new MutablePropertyReference1Impl(QrCodeItem.class, "wrong", "getWrong()Z", 0))};

    /**
     * Backs the flagged state seen through setFlagged and isFlagged.
     */
    private boolean selected;
    private BooleanObservable observable;
    /**
     * Stores the wrong value; setWrong passes it delegatedProperties[0] to say which property is
     * written.
     */
    private BooleanObservable wrongDelegate;
    private int layoutId;
    private String content;
    private QrConfig qrConfig;

    /**
     * Regenerates the QR bitmap on every bind, after the base binding has run; qrConfig is
     * dereferenced here, so it must be set before the first bind.
     */
    @Override
    public void bindView(BindingViewHolder<ItemTextBinding> holder, List<? extends Object> payloads) {

        super.bindView(holder, payloads);

        ItemTextBinding binding = holder.getBinding();

        QRCode qrCode = QRCode.from(content);
        qrCode.withSize(qrConfig.getWidth(), qrConfig.getHeight());
        // The margin and the error correction level go to the encoder as hints, not as size
        // settings.
        qrCode.withHint(EncodeHintType.MARGIN, qrConfig.getMargin());
        qrCode.withHint(EncodeHintType.ERROR_CORRECTION, qrConfig.getErrorCorrectionLevel());

        Bitmap bitmap = qrCode.bitmap();

        binding.image.setImageBitmap(bitmap);
    }

    @Override
    public BindingViewHolder<ItemTextBinding> onCreateViewHolder(View view) {
        BindingViewHolder<ItemTextBinding> holder = super.onCreateViewHolder(view);
        // With recycling off, RecyclerView does not reuse this holder for another item.
        holder.setIsRecyclable(false);
        return holder;
    }

    public final BooleanObservable getObservable() {
        return observable;
    }

    @Override
    public void setFlagged(boolean flagged) {
        selected = flagged;
    }

    @Override
    public void setWrong(boolean wrong) {
        wrongDelegate.setValue(this, delegatedProperties[0], wrong);
    }

    @Override
    public boolean isFlagged() {
        return selected;
    }

    @Override
    public boolean hasAvatar() {
        // Always true for this item type, whatever its content.
        return true;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }
}
