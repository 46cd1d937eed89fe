/*
 * Builds the QR rendering settings for a scanned-code card; QrScannerViewHolder runs it lazily the
 * first time its options are read.
 */
package biz.i20.alridor.ui.main.components.list.items.qrscan;

import android.content.Context;
import android.view.View;

import biz.alridor.ids.DimenRes;
import biz.i20.alridor.qrcode.QrConfig;

import app.ui.text.ViewExtensionsKt;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class QrOptionsInitializer extends Lambda<QrConfig> implements Function0<QrConfig> {
    final View root;

    @Override
    @NotNull
    public final QrConfig invoke() {
        Context context = root.getContext();
        // One dimension serves as both width and height, so the code is square. The margin is 4 dp
        // converted to pixels, and error correction uses ZXing's highest level, H.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(DimenRes.item_qr_scanned_size);
        return new QrConfig(dimensionPixelSize, dimensionPixelSize, ViewExtensionsKt.dpToPx(4), ErrorCorrectionLevel.H);
    }

    QrOptionsInitializer(View view) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.root = view;
    }
}
