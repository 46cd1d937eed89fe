/*
 * Exposes a ZXing scanner view and its enclosing FrameLayout as final fields for a QR-based
 * point-user search screen; the PointUserSearchByQrView setter is left to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.presentation.modules.components.pointuser.qrsearch.PointUserSearchByQrView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public abstract class ScannerBinding extends ViewDataBinding {

    // Variables
    public final ZXingScannerView componentUserPointSearchByQrScannerView;
    public final FrameLayout mFrameLayout;
    // Functions
    public abstract void setViewModel(PointUserSearchByQrView ViewModel);

    /**
     * The scanner argument is stored under the longer field name
     * componentUserPointSearchByQrScannerView, and the frame under its own name.
     */
    protected ScannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZXingScannerView mScannerView
        , FrameLayout mFrameLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentUserPointSearchByQrScannerView = mScannerView;
        this.mFrameLayout = mFrameLayout;
    }

}
