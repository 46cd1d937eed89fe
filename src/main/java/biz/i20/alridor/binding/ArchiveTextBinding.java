/*
 * Binds a layout whose root view is the single TextView held as label, and applies one fixed
 * styling step to it. On a full rebind it passes an archive drawable and a colour resource to
 * setStartDrawableTint. No observable fields are tracked, and the model variable is accepted but
 * ignored, so the only dirty bit ever set is the one from invalidateAll.
 */
package biz.i20.alridor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.BR;
import biz.alridor.ids.R;
import biz.i20.alridor.archive.toggle.ArchiveTogglePresenter;
import biz.i20.alridor.util.ViewStyles;

public class ArchiveTextBinding extends TextOnlyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = null;
    }

    // bitset of pending changes; all bits set until the first binding pass
    private long mDirtyFlags = -1L;

    public ArchiveTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot: index 0 is the root, which is cast to TextView and becomes label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES,
                VIEWS_WITH_IDS));
    }

    private ArchiveTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                               @Nullable Object[] bindings) {

        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.label.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag this binding uses. The constructor's call to this method
            // also replaces the initial -1 straight away.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // No local fields are registered (count 0 passed to super), so no observable change can
        // reach here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // Returns true for BR.model even though setItem below stores nothing and marks nothing
            // dirty.
            setItem((ArchiveTogglePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ArchiveTogglePresenter Item) {}

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. setItem never sets this bit, so a model change does not
        // repeat the tint.
        if ((dirtyFlags & 0x2L) != 0) {

            // the decorator is invoked through a null reference of its type
            ((ViewStyles.ViewDecorator) null).setStartDrawableTint(this.label, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.label.getContext(), R.drawable.ic_archive_16dp), ViewDataBinding.getColorFromResource(this.label, R.color.saas_blue_selector));
        }
    }
}
