/*
 * Binds a verified badge, a single TextView whose visibility follows the enabled flag. setEnabled
 * stores the flag, marks bit 0x1 and requests a rebind, and executeBindings then passes the flag
 * to CompoundDrawableTinter.setVisibleOrGone. On a full refresh, bit 0x2, it also loads
 * ic_badge_verified_check and hands it to ViewStyles.ViewDecorator.setStartDrawableTint, so the
 * drawable is applied once rather than on each flag change.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.util.ViewStyles;
import biz.talretix.fire_android.CompoundDrawableTinter;

public class VerifiedBadgeBinding extends UserVerifiedBadgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedBindings;
    @Nullable
    private static final SparseIntArray sViewIdSparseArray;
    static {
        sIncludedBindings = null;
        sViewIdSparseArray = null;
    }
    /**
     * Starts at -1 so hasPendingBindings is true until the constructor's invalidateAll sets only
     * 0x2.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView mBadgeView;

    public VerifiedBadgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludedBindings, sViewIdSparseArray));
    }
    private VerifiedBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The badge view is the root itself, the single slot that mapBindings fills.
        super(bindingComponent, root, 0
            );
        this.mBadgeView = (TextView) bindings[0];
        this.mBadgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enabled == variableId) {
            // The Boolean is unboxed for setEnabled, so passing null throws NullPointerException;
            // any other id returns false.
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabledVar = enabled;

        // 0x3 is enabled or full refresh, so the first bind sets visibility from whatever enabled
        // holds, even before setEnabled is called.
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundDrawableTinter.setVisibleOrGone(this.mBadgeView, enabledVar);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The drawable is loaded through AppCompatResources with the badge view's own context.
            ViewStyles.ViewDecorator.setStartDrawableTint(this.mBadgeView, AppCompatResources.getDrawable(this.mBadgeView.getContext(), DrawableIds.ic_badge_verified_check), 0);
        }
    }
}
