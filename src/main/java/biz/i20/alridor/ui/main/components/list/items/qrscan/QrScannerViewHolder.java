/*
 * Caches the QR image view and title view of a scanned-code card. It also holds the card's QR
 * settings, which QrOptionsInitializer builds from the root view's resources on first access.
 */
package biz.i20.alridor.ui.main.components.list.items.qrscan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.qrcode.QrConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class QrScannerViewHolder extends CardViewHolder {
    /**
     * A Kotlin Lazy: the QrConfig is computed on the first getQrOptions call, and the same
     * instance is returned for this holder afterwards.
     */
    private final Lazy qrOptions$delegate;

    @NotNull
    private final ImageView qrImageView;

    @NotNull
    private final TextView titleView;

    public final QrConfig getQrOptions() {
        return (QrConfig) this.qrOptions$delegate.getValue();
    }

    public final ImageView getQrImageView() {
        return this.qrImageView;
    }

    public final TextView getTitleView() {
        return this.titleView;
    }

    /**
     * The layout must provide the qr and title ids; both views are found once here.
     */
    public QrScannerViewHolder(@NotNull View root) {
        super(root);
        ImageView qr = (ImageView) root.findViewById(ViewIds.qr);
        this.qrImageView = qr;
        TextView title = (TextView) root.findViewById(ViewIds.title);
        this.titleView = title;
        ImageView arrow = (ImageView) root.findViewById(ViewIds.arrow);
        this.qrOptions$delegate = LazyKt.lazy(new QrOptionsInitializer(root));
    }
}
