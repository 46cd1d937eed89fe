/*
 * Binds a LinearLayout holding a QR-code image and an error text, both found by view id.
 * Construction tags the root and invalidates once, but the binding keeps no variables:
 * setViewModel ignores its argument and executeBindings only resets the dirty flags.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.qrcode.QrCodeItem;

public class QrCodeBinding extends ComponentListQrCodeBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Built at class load and filled by the static block below; mapBindings reads it to put
     * qr_code in slot 1 and error in slot 2.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final LinearLayout root;

    static {
        viewIdsMap.put(ViewIds.qr_code, 1);
        viewIdsMap.put(ViewIds.error, 2);
    }

    public QrCodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }

    private QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the text view first: slot 2 (error), then slot 1 (qr_code).
        super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set in this class, marking a full rebind.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            // A value that is not a QrCodeItem throws ClassCastException here; null is accepted.
            setViewModel((QrCodeItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(QrCodeItem viewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
