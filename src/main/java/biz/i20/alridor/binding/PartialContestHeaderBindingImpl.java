/*
 * Binds a FrameLayout header holding an image (slot 1) and a title text view (slot 2), with the
 * FrameLayout itself in slot 0, and passes the two inner views to the parent binding. A dirty bit
 * field records pending work: construction and invalidateAll set it, executeBindings clears it,
 * and hasPendingBindings reports it. setVariable accepts only the viewModel variable, and no
 * observed fields exist, so onFieldChange always returns false.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.ui.header.partial.ContestHeaderComponent;

public class PartialContestHeaderBindingImpl extends ImageLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    @NonNull
    private final FrameLayout headerContainer;

    /**
     * No initializer here, so the field holds 0 until the constructor body sets it after the
     * parent constructor returns.
     */
    private long dirtyFlags;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.header_image, 1);
        VIEWS_WITH_IDS.put(ViewIds.title, 2);
    }

    public PartialContestHeaderBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three slots: the FrameLayout plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    private PartialContestHeaderBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        // All bits are set first, and invalidateAll then narrows them to the 0x2 full-rebind bit.
        this.dirtyFlags = -1L;
        this.headerContainer = (FrameLayout) bindings[0];
        // The container's binding tag is cleared after mapping, and setRootTag links this binding
        // to the root view.
        this.headerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; plain assignment before requestRebind schedules
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the only accepted id; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ContestHeaderComponent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final ContestHeaderComponent ViewModel) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings reports false.
            this.dirtyFlags = 0;
        }
    }
}
