/*
 * Builds a list component that shows a QR code for the user URI produced by QrUriFactory with its
 * default arguments. createView inflates component_list_qr_code and renders a square bitmap using
 * the margin and error-correction level from QrConfig. It then sets that bitmap on the image view.
 * The bitmap is generated again on each createView call, on the calling thread.
 */
package biz.i20.alridor.ng.engine.component.access;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.qrcode.QrConfig;
import biz.i20.alridor.binding.ComponentListQrCodeBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.util.QrUriFactory;
import biz.i20.data.database.wrapper.PageViewModel;

import com.google.zxing.EncodeHintType;

import app.ui.text.ViewExtensionsKt;

import net.glxn.qrgen.android.QRCode;

public final class QrCodeItem extends ViewComponentBase {
    public QrCodeItem(PageViewModel<?, ?> pageViewModel, Component component) {
        super(pageViewModel, component);
    }

    @Override
    public View createView(Context context, ViewGroup viewGroup) {
        ComponentListQrCodeBinding binding = (ComponentListQrCodeBinding) DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(context), R.layout.component_list_qr_code, viewGroup, false);
        String uri = QrUriFactory.buildUserUriWithDefaults(QrUriFactory.INSTANCE, null, 0, null, 7, null);
        // The side length in pixels comes from 120 dp, so the code keeps the same physical size
        // across screen densities; width and height share it.
        int size = ViewExtensionsKt.dpToPx(120);
        QrConfig qrConfig = new QrConfig(size, size, 0, null, 12, null);
        QRCode qrCode = QRCode.from(uri);
        qrCode.withSize(qrConfig.getWidth(), qrConfig.getHeight());
        qrCode.withHint(EncodeHintType.MARGIN, qrConfig.getMargin());
        qrCode.withHint(EncodeHintType.ERROR_CORRECTION, qrConfig.getErrorCorrectionLevel());
        Bitmap bitmap = qrCode.bitmap();
        binding.imageView.setImageBitmap(bitmap);
        View root = binding.getRoot();
        return root;
    }
}
