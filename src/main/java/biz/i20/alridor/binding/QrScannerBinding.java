/*
 * Binds a QR scanning screen: a ConstraintLayout root with a ZXingScannerView and a progress
 * FrameLayout, both passed to the ScannerBinding superclass. A PointUserSearchByQrView can be set
 * as viewModel, but no view reads it, so each binding pass only resets the dirty flags.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.Nullable;

import biz.i20.alridor.presentation.modules.components.pointuser.qrsearch.PointUserSearchByQrView;

public class QrScannerBinding extends ScannerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The scanner view goes to slot 1 and the progress frame to slot 2; slot 0 is the root.
        sViewsWithIds.put(biz.alridor.ids.ViewIds.component_user_point_search_by_qr_scanner_view, 1);
        sViewsWithIds.put(biz.alridor.ids.ViewIds.progress_root, 2);
    }
    private long dirtyFlags = -1L;
    /**
     * The root is held here, since only the scanner and progress views go to the superclass.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @Override
    public void setViewModel(@Nullable PointUserSearchByQrView value) {
    }

    public QrScannerBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private QrScannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (me.dm7.barcodescanner.zxing.ZXingScannerView) bindings[1]
                , (android.widget.FrameLayout) bindings[2]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared; the children are located through the id map.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only bit used; the starting value of -1 also counts as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Accepts only BR.viewModel. A null value is passed through, a value of another type
        // throws ClassCastException, and other ids return false.
        if (biz.alridor.ids.BR.viewModel == variableId) {
            setViewModel((biz.i20.alridor.presentation.modules.components.pointuser.qrsearch.PointUserSearchByQrView) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
