/*
 * Bundles the root view of the QR scanner component with its ZXing scanner view and a container
 * for extra controls. The nested Factory inflates the component layout and finds both child views
 * by id, then passes them to the constructor, which limits the scanner to QR codes. Callers share
 * the single static factory instance instead of creating their own.
 */
package biz.i20.alridor.qrscanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.ViewIds;

import app.ui.base.BaseViewHolder;
import app.ui.base.ViewBinder;

import com.google.zxing.BarcodeFormat;

import kotlin.collections.CollectionsKt;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class QrScannerViewHolder extends BaseViewHolder {


    private final ViewGroup additionalFunctionsWrapper;
    private final ZXingScannerView scanner;

    public QrScannerViewHolder(View root, ZXingScannerView scanner, ViewGroup additionalFunctionsWrapper) {
        super(root);
        this.scanner = scanner;
        this.additionalFunctionsWrapper = additionalFunctionsWrapper;

        // Restricts decoding to QR codes, so the scanner ignores other barcode formats it could
        // otherwise read.
        scanner.setFormats(CollectionsKt.listOf(BarcodeFormat.QR_CODE));
    }

    public final ViewGroup getAdditionalFunctionsWrapper() {
        return additionalFunctionsWrapper;
    }

    public final ZXingScannerView getScanner() {
        return scanner;
    }


    public static final class Factory extends ViewBinder<QrScannerViewHolder> {
        @Override
        public View inflateView(Context ctx, ViewGroup parent) {
            // Passing false for attachToRoot returns the inflated view without adding it to
            // parent; the caller attaches it.
            return LayoutInflater.from(ctx).inflate(LayoutIds.component_qr_scanner, parent, false);
        }

        @Override
        public QrScannerViewHolder holderFromView(View v) {
            ZXingScannerView scanner = (ZXingScannerView) v.findViewById(ViewIds.scanner);
            // The wrapper is cast to FrameLayout here but stored as a plain ViewGroup, so callers
            // can only rely on ViewGroup behaviour.
            FrameLayout additionalFuncWrapper = (FrameLayout) v.findViewById(ViewIds.additional_functions_wrapper);

            return new QrScannerViewHolder(v, scanner, additionalFuncWrapper);
        }
    }

    public static final Factory factory = new Factory();

}
